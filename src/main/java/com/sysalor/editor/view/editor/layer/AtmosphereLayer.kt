/*
 * Draws an editor layer that puts a hue-shifted bitmap over the canvas through a SCREEN blend by
 * default, with adjustable opacity and an optional DST_OUT mask, and handles drag, rotate and zoom
 * gestures for it. The inherited matrix holds only scale, translation and flip. Rotation is kept
 * in rotateAngle and applied by rotating the canvas about locationRect's centre in draw, so every
 * hit test first turns the touch point back by -rotateAngle. init fits the bitmap to the canvas
 * and runs again on a size change or a bitmap swap, which resets rotation and zoom. draw also
 * places the indicator circle and handles, filling boundsRect, rotateRect and zoomRect, and scale
 * and the handle hit tests read what the last such draw left there.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.data.AtmosphereLayerData
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.util.EditorUtil
import com.sysalor.editor.view.editor.util.MatrixUtil

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.sqrt

class AtmosphereLayer(var editorView: EditorView,
                      override var bitmap: Bitmap) : Layer() {

    override var layerName = ""
    override var layerType = 0
    var isVipMaterial = false

    var materialId: String = ""

    private val pMaskPaint = Paint()
    var pMaskBitmap: Bitmap? = null
    /**
     * pMaskValue is a percentage: the setter maps 0..100 onto paint alpha 0..255, so 50 gives 127
     * and the mask erases at about half strength.
     */
    var pMaskValue = 0F
        set(value) {
            field = value
            pMaskPaint.alpha = (value * 2.55F).toInt()
        }

    private val strokePaint = Paint()

    /**
     * hueValue is multiplied by 180, so ±1 is a half turn either way; at 0, c = 1, s = 0 and d =
     * 0, which gives the identity matrix.
     */
    var hueValue = 0F
        set(value) {
            field = value
            val degrees = value * 180F
            // Rotation about the grey axis (1, 1, 1): greys stay, and red turns to green at 120.
            val c = cos(Math.toRadians(degrees.toDouble())).toFloat()
            val s = (sin(Math.toRadians(degrees.toDouble())) / sqrt(3.0)).toFloat()
            val d = (1 - c) / 3
            colorMatrix.set(floatArrayOf(
                c + d, d - s, d + s, 0f, 0f,
                d + s, c + d, d - s, 0f, 0f,
                d - s, d + s, c + d, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            ))
            hueFilterPaint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }

    private val hueFilterPaint = Paint()

    private val colorMatrix = ColorMatrix()

    /**
     * This uses the same percentage-to-alpha mapping as pMaskValue; the default 100 gives 255,
     * fully opaque.
     */
    var alphaValue = 100f
        set(value) {
            field = value
            layerPaint.alpha = (alphaValue * 2.55F).toInt()
        }

    private val rotateRect = Rect()
    private val zoomRect = Rect()
    private val boundsRect = RectF()
    private val rotateIcon: Bitmap
    private val zoomIcon: Bitmap

    /**
     * Cumulative zoom since the last init, starting at 1. It multiplies the indicator radius, and
     * the three-argument rotateAndScale keeps it strictly between 0.5 and 5.
     */
    private var scale = 1F

    init {
        // The shared counter is bumped before the name is built, so each new layer gets a fresh
        // suffix, which is also recorded in editorView.layerNames.
        editorView.layerIndex++
        layerName = "AtmosphereLayer-${editorView.layerIndex}"
        layerType = -7

        editorView.layerNames.add(layerName)

        // SCREEN is the default way this layer combines with what lies beneath; setBlendMode
        // replaces it.
        blendPaint.isDither = true
        blendPaint.isAntiAlias = true
        blendPaint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.SCREEN)

        pMaskPaint.isDither = true
        pMaskPaint.isAntiAlias = true
        // Alpha starts at 0, so an assigned mask has no effect until pMaskValue is set.
        pMaskPaint.alpha = 0
        pMaskPaint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        strokePaint.isDither = true
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.parseColor("#FF9501")

        rotateIcon = BitmapFactory.decodeResource(
            editorView.context.resources,
            R.drawable.e_ic_layer_rotate
        )
        zoomIcon = BitmapFactory.decodeResource(
            editorView.context.resources,
            R.drawable.e_ic_layer_zoom
        )
    }

    override fun draw(canvas: Canvas) {
        if (isHide) {
            return
        }

        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1

        // Outer layer: everything drawn until its restore is combined with the canvas below
        // through blendPaint's xfermode in one step.
        val saveLayer = canvas.saveLayer(null, blendPaint, Canvas.ALL_SAVE_FLAG)

        // When blendMode is 13, the clip is filled with white inside the outer layer first, so the
        // bitmap is then drawn over white instead of over transparent pixels.
        if (blendMode == 13) {
            val saveLayer1 = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)

            updateMatrix(canvas)
            canvas.drawColor(Color.WHITE)

            canvas.restoreToCount(saveLayer1)
        }

        // The inner layer applies layerPaint's alpha from alphaValue, and it confines the mask's
        // erasing to this layer's own pixels.
        val le = canvas.saveLayer(null, layerPaint, Canvas.ALL_SAVE_FLAG)

        val drawBitmapCount = canvas.save()
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        // Rotation is applied here, about the centre of locationRect, and not stored in matrix.
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())

        updateMatrix(canvas)
        canvas.drawBitmap(bitmap, matrix, hueFilterPaint)
        canvas.restoreToCount(drawBitmapCount)

        // The mask is drawn after the bitmap, at the origin, in unrotated canvas coordinates.
        // DST_OUT removes bitmap pixels where the mask is opaque, weighted by pMaskPaint's alpha.
        pMaskBitmap?.apply {
            canvas.drawBitmap(this, 0F, 0F, pMaskPaint)
        }

        // The restore order matters: the inner layer applies the opacity first, then the outer
        // layer applies the blend mode.
        canvas.restoreToCount(le)
        canvas.restoreToCount(saveLayer)

        // Every indicator size below is a dp value divided by editorView.allScale.
        if (editorView.indicator) {
            val refresh = canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())

            val cx = locationRect.centerX()
            val cy = locationRect.centerY()

            val center =
                DimenUtil.dp2px(editorView.context, 8F) / editorView.allScale
            val radius =
                DimenUtil.dp2px(editorView.context, 50F) / editorView.allScale
            strokePaint.strokeWidth =
                DimenUtil.dp2px(editorView.context, 5F) / editorView.allScale
            canvas.drawCircle(cx, cy, radius * scale, strokePaint)
            strokePaint.strokeWidth =
                DimenUtil.dp2px(editorView.context, 5F) / editorView.allScale / 2F
            canvas.drawCircle(cx, cy, center, strokePaint)


            // Example: with radius 100, scale 1.2 and centre x 500, max is 120 and boundsRect's
            // right edge is 620. A 40-pixel icon is then centred on the top-right corner (rotate)
            // and the bottom-right corner (zoom), with its left edge at 600.
            val indicatorSize =
                (DimenUtil.dp2px(editorView.context, 20) / editorView.allScale).toInt()
            val max = radius * scale
            val boundsRectTop = cy - max
            val boundsRectRight = cx + max
            val boundsRectBottom = cy + max
            boundsRect.set(cx - max, boundsRectTop, boundsRectRight, boundsRectBottom)

            // These rects are in the unrotated frame because the canvas is rotated at this point;
            // the detect methods turn touches back to match.
            rotateRect[0, 0, indicatorSize] = indicatorSize
            rotateRect.offsetTo((boundsRectRight - indicatorSize / 2).toInt(), (boundsRectTop - indicatorSize / 2).toInt())

            zoomRect[0, 0, indicatorSize] = indicatorSize
            zoomRect.offsetTo((boundsRectRight - indicatorSize / 2).toInt(), (boundsRectBottom - indicatorSize / 2).toInt())

            canvas.drawBitmap(zoomIcon, null, zoomRect, null)
            canvas.drawBitmap(rotateIcon, null, rotateRect, null)

            canvas.restoreToCount(refresh)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A size change throws away any move, zoom or rotation the user made, because init refits
        // from scratch.
        init()
    }

    override fun release() {
        // Both bitmaps are recycled, so the layer cannot be drawn afterwards.
        BitmapUtil.recycle(bitmap)
        BitmapUtil.recycle(pMaskBitmap)
    }

    /**
     * Refits the layer to a new canvas size. The centre keeps its fractional position: centre x
     * 300 on a width of 600 gives 0.5 and lands at 400 on an 800-wide canvas. The new width is the
     * old locationRect width minus padding on both sides, times scale over allScale.
     */
    override fun updateCoordinateSystem(width: Float, height: Float, scale: Float) {
        val centerX = locationRect.centerX() / width
        val centerY = locationRect.centerY() / height
        val padding = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / scale
        val rectWidth = locationRect.width()

        matrix.reset()

        val bitmapWidth = (rectWidth - padding * 2F) * scale / editorView.allScale
        // Height follows the bitmap's aspect ratio, so the image is not stretched.
        val bitmapHeight = bitmapWidth * bitmap.height / bitmap.width
        matrix.postScale(bitmapWidth / bitmap.width, bitmapHeight / bitmap.height, 0f, 0f)

        val x = editorView.canvasWidth.toFloat() * centerX - bitmapWidth / 2F
        val y = editorView.canvasHeight.toFloat() * centerY  - bitmapHeight / 2F
        matrix.postTranslate(x, y)

        val padding1 = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(x - padding1, y - padding1, x + bitmapWidth + padding1, y + bitmapHeight + padding1)

        // Flip is reapplied about the new centre after the translation, so mirroring does not move
        // the layer.
        matrix.postScale(flipScale[0], flipScale[1], locationRect.centerX(), locationRect.centerY())

        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
    }

    /**
     * Fits the bitmap to the canvas along the canvas's longer side and centres it, which can
     * overflow the other side. For example, a 1080x1920 canvas with a 1000x500 bitmap gives height
     * 1920, width 3840 and translateX -1380. Rotation and zoom are reset, flipScale is left alone,
     * and the method returns this for chaining.
     */
    override fun init(): AtmosphereLayer {
        rotateAngle = 0F
        lastAngle = 0F
        scale = 1F
        matrix.reset()

        val canvasWidth = editorView.canvasWidth.toFloat()
        val canvasHeight = editorView.canvasHeight.toFloat()
        val bitmapWidth: Float
        val bitmapHeight: Float

        if (canvasWidth > canvasHeight) {
            bitmapWidth = canvasWidth
            bitmapHeight = 1.0f * bitmap.height / bitmap.width * bitmapWidth
        } else {
            bitmapHeight = canvasHeight
            bitmapWidth = 1.0f * bitmap.width / bitmap.height * bitmapHeight
        }

        val translateX: Float =
            (canvasWidth - bitmapWidth) / 2f
        val translateY: Float =
            (canvasHeight - bitmapHeight) / 2f

        matrix.postTranslate(translateX, translateY)
        val scaleX = bitmapWidth / bitmap.width
        val scaleY = bitmapHeight / bitmap.height
        // Scaling about the translated top-left corner keeps that corner at (translateX,
        // translateY) while the bitmap grows.
        matrix.postScale(scaleX, scaleY, translateX, translateY)

        // locationRect is the bitmap bounds grown by the padding on every side.
        val padding1 = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(translateX - padding1, translateY - padding1,
            translateX + bitmapWidth + padding1, translateY + bitmapHeight + padding1)

        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1

        return this
    }

    override fun transform(): LayerData {
        // Copies name, type, blend mode and geometry, with the matrix flattened through
        // MatrixUtil; hue, opacity and mask values are not part of the record.
        val layerData = AtmosphereLayerData()
        layerData.layerName = layerName
        layerData.layerType = layerType
        layerData.blendMode = blendMode

        layerData.rotateAngle = rotateAngle
        layerData.lastAngle = lastAngle
        layerData.matrix = MatrixUtil.matrixToArray(matrix)
        layerData.perspectiveFlag = perspectiveFlag
        layerData.locationRect.set(locationRect)

        return layerData
    }

    override fun select() {
        isShowLocation = true
    }

    /**
     * Moves matrix and locationRect by the same delta so the two stay aligned.
     */
    override fun translate(centerPoint: PointF, nowCenterPoint: PointF) {
        val offsetX = nowCenterPoint.x - centerPoint.x
        val offsetY = nowCenterPoint.y - centerPoint.y
        matrix.postTranslate(offsetX, offsetY)
        locationRect.offset(offsetX, offsetY)
    }

    override fun rotateAndScale(centerPoint: PointF,
                                nowEventPoint: PointF,
                                scale: Float) {
        var scale = scale
        // Minimum size in canvas units: a NaN step, or one that would shrink either side of
        // locationRect to 80/allScale or less, is replaced by 1 and leaves the size unchanged.
        val limit = 80 / editorView.allScale
        if (scale.isNaN()
            || locationRect.width() * scale <= limit
            || locationRect.height() * scale <= limit
        ) {
            scale = 1f
            matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())
            this.scale *= scale
            EditorUtil.scaleRect(locationRect, scale)
        } else {
            // The running scale must also stay strictly between 0.5 and 5. At 4.8, a step of 1.1
            // would give 5.28, so the step is dropped.
            if (!(this.scale * scale < 5f && this.scale * scale > .5f)) {
                scale = 1f
            }
            this.scale *= scale
            matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, scale)
        }

        val pointX = centerPoint.x - nowEventPoint.x
        val pointY = centerPoint.y - nowEventPoint.y
        // atan only returns -90..90, and the result is truncated to whole degrees, so crossing the
        // vertical makes the angle jump by nearly 180.
        val newLastAngle = (atan(pointY.toDouble() / pointX) * 180 / Math.PI).toInt().toFloat()
        var addAngle = newLastAngle - lastAngle
        // Such jumps show up as deltas larger than 45 and are replaced by a fixed 5-degree step
        // the other way. For example, lastAngle 88 and a new angle of -89 give -177, which becomes
        // 5.
        addAngle = if (addAngle > 45) {
            -5F
        } else addAngle
        addAngle = if (addAngle < -45) {
            5F
        } else addAngle

        lastAngle = newLastAngle
        // A negative angle is normalised once before the modulo tests; rotateAngle itself can grow
        // past 360, since only the tests use % 360.
        if (rotateAngle < 0F) {
            rotateAngle += 360F
        }

        // Snap to the nearest right angle when within 2.5 degrees of it
        if (abs((rotateAngle + addAngle) % 360F) <= 2.5F || abs((rotateAngle + addAngle) % 360F) >= 357.5F) {
            rotateAngle = 0F
        } else
            if (abs((rotateAngle + addAngle) % 360F - 90F) <= 2.5F) {
                rotateAngle = 90F
            } else
                if (abs((rotateAngle + addAngle) % 360F - 180F) <= 2.5F) {
                    rotateAngle = 180F
                } else
                    if (abs((rotateAngle + addAngle) % 360F - 270F) <= 2.5F) {
                        rotateAngle = 270F
                    } else {
                        rotateAngle += addAngle
                    }

    }

    /**
     * Rotates by the angle the pointer sweeps around the layer centre, after both points are taken
     * back into the unrotated frame.
     */
    override fun rotateAndScale(p1: PointF, p2: PointF) {
        val degrees: Float

        val cx = locationRect.centerX()
        val cy = locationRect.centerY()

        // 旋转点返回原点
        EditorUtil.rotatePoint(p1, cx, cy, -rotateAngle)
        EditorUtil.rotatePoint(p2, cx, cy, -rotateAngle)

        // 以旋转矩形中心点为坐标系原点对点坐标进行变化
        val rectCenterPoint = PointF(cx, cy)
        val newLastEvent1 = PointF(p1.x - rectCenterPoint.x, p1.y - rectCenterPoint.y)
        val newNowEvent1 = PointF(p2.x - rectCenterPoint.x, p2.y - rectCenterPoint.y)

        // 计算两点间距离
        val pointPointDistance = hypot(p2.x - p1.x, p2.y - p1.y)
        val value1 = newLastEvent1.x * newLastEvent1.x +
                newLastEvent1.y * newLastEvent1.y
        val value2 = newNowEvent1.x * newNowEvent1.x +
                newNowEvent1.y * newNowEvent1.y
        val cross = (p2.x - rectCenterPoint.x) *
                (p1.y - rectCenterPoint.y) -
                (p2.y - rectCenterPoint.y) *
                (p1.x - rectCenterPoint.x)
        // The sign of the cross product picks the direction. With centre (0,0), p1 (100,0) and p2
        // (0,100), cos is 0, so the angle is 90, and cross is -10000, so the result is +90.
        val angle = cross < 0

        // Law of cosines on the triangle formed by the centre, p1 and p2, clamped to [-1, 1]
        // because float rounding can push it just outside acos's domain.
        val cos =
            (value1 + value2 - pointPointDistance * pointPointDistance) /
                    (2 * Math.sqrt(value1.toDouble()) * Math.sqrt(value2.toDouble()))

        val fAngle: Double =
            Math.toDegrees(acos(if (cos > 1) 1.0 else if (cos < -1) -1.0 else cos))
        degrees = (if (!angle) -fAngle else fAngle).toFloat()

        if (rotateAngle < 0) {
            rotateAngle += 360f
        }

        if (abs((rotateAngle + degrees) % 360f) <= 2.5f || abs((rotateAngle + degrees) % 360f) >= 357.5f) {
            rotateAngle = 0f
        } else if (abs((rotateAngle + degrees) % 360f - 90f) <= 2.5f) {
            rotateAngle = 90f
        } else if (abs((rotateAngle + degrees) % 360f - 180f) <= 2.5f) {
            rotateAngle = 180f
        } else if (abs((rotateAngle + degrees) % 360f - 270f) <= 2.5f) {
            rotateAngle = 270f
        } else {
            rotateAngle += degrees
        }
    }

    /**
     * The trigonometry reduces to a ratio: move is (height/2)/distance1 × distance2, so scale is
     * distance2/distance1. Distances of 100 and 120 give 1.2, whatever boundsRect's height is.
     */
    override fun scale(p1: PointF, p2: PointF) {
        val cx = locationRect.centerX()
        val cy = locationRect.centerY()

        // 旋转点返回原点
        EditorUtil.rotatePoint(p1, cx, cy, -rotateAngle)
        EditorUtil.rotatePoint(p2, cx, cy, -rotateAngle)

        // 两点间距离
        val distance1 = EditorUtil.pointToPoint(p1.x, p1.y, cx, cy)
        val distance2 = EditorUtil.pointToPoint(p2.x, p2.y, cx, cy)


        // If the half-height exceeds distance1, acos returns NaN, and the NaN check below turns
        // the step into 1.
        val r = acos(boundsRect.height() / 2F / distance1)
        val move = cos(r) * distance2

        var scale = move * 2F / boundsRect.height()
        val limit = 80 / editorView.allScale
        // Only the minimum size applies here; the 0.5 to 5 band used by the other gesture is not
        // checked.
        if (scale.isNaN()
            || boundsRect.width() * scale <= limit
            || boundsRect.height() * scale <= limit
        ) {
            scale = 1f
        }
        this.scale *= scale
        matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())
        EditorUtil.scaleRect(locationRect, scale)
    }

    override fun detectInLocationRect(pointX: Float, pointY: Float): Boolean {
        // tempPoint is reused for every hit test, so no point is allocated per touch event.
        tempPoint.set(pointX, pointY)
        EditorUtil.rotatePoint(tempPoint,
            locationRect.centerX(),
            locationRect.centerY(), -rotateAngle
        )
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    /**
     * Hits when the turned-back touch lies within 40/allScale of the rotate icon's centre as
     * placed by the last indicator draw; returns false whenever the indicator is hidden.
     */
    override fun detectInRotateRect(pointX: Float, pointY: Float): Boolean {
        if (!editorView.indicator) {
            return false
        }

        tempPoint.set(pointX, pointY)

        EditorUtil.rotatePoint(
            tempPoint,
            locationRect.centerX(),
            locationRect.centerY(),
            -rotateAngle
        )

        val x = tempPoint.x
        val y = tempPoint.y

        return EditorUtil.pointToPoint(
            x, y,
            rotateRect.centerX().toFloat(),
            rotateRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    /**
     * Same test as detectInRotateRect, against the zoom icon.
     */
    override fun detectInZoomRect(pointX: Float, pointY: Float): Boolean {
        if (!editorView.indicator) {
            return false
        }

        tempPoint.set(pointX, pointY)

        EditorUtil.rotatePoint(
            tempPoint,
            locationRect.centerX(),
            locationRect.centerY(),
            -rotateAngle
        )

        val x = tempPoint.x
        val y = tempPoint.y

        return EditorUtil.pointToPoint(
            x, y,
            zoomRect.centerX().toFloat(),
            zoomRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    private val tempPoint = PointF(0F, 0F)

    /**
     * Only blendPaint changes; the integer blendMode that draw checks for 13 stays as it is.
     */
    fun setBlendMode(porterDuffMode: PorterDuff.Mode) {
        blendPaint.xfermode = PorterDuffXfermode(porterDuffMode)
        editorView.refresh()
    }

    /**
     * The new bitmap is refitted through init, so rotation and zoom reset before the redraw is
     * requested.
     */
    fun updateBitmap(newBp: Bitmap) {
        bitmap = newBp
        init()
        editorView.refresh()
    }
}
