package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

import com.sysalor.editor.view.editor.params.AdjustParams


interface ILayer {
    fun delete()

    /**
     * Gesture methods take the previous and the current touch point of one move step. Callers pass
     * both points, not a precomputed delta.
     */
    fun translate(last: PointF, cur: PointF)

    fun scale(last: PointF, cur: PointF)

    fun ghost(last: PointF, cur: PointF)

    fun flip()

    fun rotate(last: PointF, cur: PointF)

    fun rotateAndScale(last: PointF, cur: PointF)

    /**
     * Same as the two-point form, but the caller supplies the touchSlop threshold instead of
     * leaving it to the implementation.
     */
    fun rotateAndScale(last: PointF, cur: PointF, touchSlop: Float)

    /**
     * The intelligent flag selects a second scaling behaviour; the two-point overload leaves the
     * choice to the implementation.
     */
    fun scale(last: PointF, cur: PointF, intelligent: Boolean)

    fun stretch(last: PointF, cur: PointF)

    fun translateShape(last: PointF, cur: PointF)

    fun scaleShape(last: PointF, cur: PointF, intelligent: Boolean)

    fun scaleShape(last: PointF, cur: PointF)

    fun rotateAndScaleShape(last: PointF, cur: PointF)

    fun auto(bitmap: Bitmap)

    fun edit()

    fun editMask()

    fun deleteShape()

    fun changePerspective(leftTop: PointF, rightBottom: PointF)

    fun detectInEditMaskRect(x: Float, y: Float): Boolean

    fun detectInLocationRect(x: Float, y: Float): Boolean

    fun detectInTouchRect(x: Float, y: Float)

    /**
     * Returns an int rather than a boolean, so callers must follow the implementation's encoding
     * of which point, if any, was hit.
     */
    fun detectInControlPoint(x: Float, y: Float): Int

    fun detectInFlipRect(x: Float, y: Float): Boolean

    fun detectInRotateRect(x: Float, y: Float): Boolean

    fun detectInStretchHandle(x: Float, y: Float): Boolean

    fun detectInEditRect(x: Float, y: Float): Boolean

    fun detectInDoubleClickRect(x: Float, y: Float): Boolean

    fun detectInDeleteRect(x: Float, y: Float): Boolean

    fun detectInDeleteWatermarkRect(x: Float, y: Float): Boolean

    fun detectInCopyRect(x: Float, y: Float): Boolean

    fun detectInQuadrilateral(x: Float, y: Float): Boolean

    fun detectInZoomRect(x: Float, y: Float): Boolean

    fun detectInShapeRect(x: Float, y: Float): Boolean

    fun detectInShapeDeleteRect(x: Float, y: Float): Boolean

    fun detectInShapeScaleXHandle(x: Float, y: Float): Boolean

    fun detectInShapeScaleYHandle(x: Float, y: Float): Boolean

    fun detectInShapeRotateRect(x: Float, y: Float): Boolean

    fun detectInShapeZoomRect(x: Float, y: Float): Boolean

    fun detectInShapeReverse(x: Float, y: Float): Boolean

    fun detectInScaleHandle(x: Float, y: Float): Boolean

    fun detectInScaleXHandle(x: Float, y: Float): Boolean

    fun detectInScaleYHandle(x: Float, y: Float): Boolean

    /**
     * Takes both the down point and the current point, so the check can depend on the whole
     * gesture rather than on one position.
     */
    fun inLimitArea(down: PointF, cur: PointF): Boolean

    fun select()

    fun detectInToolBoxCopy(x: Float, y: Float): Boolean

    fun detectInToolBoxFlip(x: Float, y: Float): Boolean

    var adjustParams: AdjustParams

    fun draw(canvas: Canvas)

    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)

    var isShowQuadrilateral: Boolean

    var isShowLocation: Boolean

    var locationRect: RectF

    var canvas: Canvas

    var layerPaint: Paint

    var maskPaint: Paint

    var locationPaint: Paint


    var quadrilateral: Quadrilateral

    var shapeRect: RectF

    var rotateAngle: Float

    var shapePaint: Paint

    var lastAngle: Float

    var shapeRotateAngle: Float

    var shapeMaskPaint: Paint

    var blendMode: Int

    var blendPaint: Paint

    var tonePaint: Paint
}
