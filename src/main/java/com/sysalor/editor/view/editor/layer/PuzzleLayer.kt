/*
 * Draws one photo as a puzzle piece: a matrix places the bitmap to cover frameRect, the result is
 * clipped to that frame and cut by maskBitmap's alpha, and while the layer is touched an orbit, a
 * centre mark and rotate/zoom handles are drawn over it. init fits the bitmap and sets
 * locationRect, the padded box whose centre is the pivot for every user rotation and scaling.
 * translate, the two rotateAndScale overloads and scale then move the matrix, locationRect,
 * rotateAngle and the accumulated scale in step. draw must run before the handle hit tests and
 * scale(), because only draw lays out orbitRect, rotateRect and zoomRect. detectInTouchRect stores
 * the handle that was hit in touchIndex, which draw reads to pick the highlighted icon.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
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
import com.sysalor.editor.view.editor.model.PuzzleData
import com.sysalor.editor.view.editor.util.EditorUtil

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Takes its frameRect, bitmaps and mask from the given PuzzleData; no method here changes
 * frameRect, so only the bitmap moves inside a fixed cell.
 */
class PuzzleLayer(
    var editorView: EditorView,
    puzzleData: PuzzleData
) : Layer() {

    companion object {
        /**
         * Scaling that would make the layer smaller than this on screen is ignored. It is divided
         * by allScale so the limit holds in screen pixels.
         */
        private const val MIN_ZOOM_SIZE = 80f//Minimum scaling pixel value
    }

    override var layerName: String
    override var layerType: Int
    override var sourceBitmap: Bitmap
    override var bitmap: Bitmap
    /**
     * Its alpha decides which pixels of the bitmap stay visible, through the DST_IN pass in draw.
     */
    override var maskBitmap: Bitmap
    private val frameRect: RectF
    private val paint: Paint

    /**
     * Handle bounds in unrotated layer coordinates, filled in by draw and read by the hit tests.
     */
    private val zoomRect: Rect
    private val rotateRect: Rect
    private val orbitRect: RectF//旋转轨道矩形

    private val rotateIcon: Bitmap//旋转
    private val zoomIcon: Bitmap//缩放
    private val rotateSelectedIcon: Bitmap//旋转（选择状态）
    private val zoomSelectedIcon: Bitmap//缩放（选择状态）

    /**
     * Zoom factor accumulated since the last init; it sizes the orbit and is clamped by
     * rotateAndScale.
     */
    private var scale = 1f
    /**
     * Set by the most recent detect call; draw shows the indicator only while it is true.
     */
    private var touched = false
    /**
     * Reused scratch point, so the hit tests allocate nothing per touch event.
     */
    private val touchPoint = PointF(0f, 0f)

    init {
        // The shared counter is bumped first, so names count up per view: a layerIndex of 2 gives
        // "PuzzleLayer-3".
        editorView.layerIndex++
        layerName = "PuzzleLayer-${editorView.layerIndex}"
        layerType = -9
        sourceBitmap = puzzleData.sourceBitmap
        bitmap = puzzleData.bitmap
        maskBitmap = puzzleData.maskBitmap
        frameRect = puzzleData.frameRect
        paint = Paint()
        zoomRect = Rect()
        rotateRect = Rect()
        orbitRect = RectF()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#FF9501")
        rotateIcon =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate)
        zoomIcon =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom)
        rotateSelectedIcon = BitmapFactory.decodeResource(
            editorView.context.resources,
            R.drawable.e_ic_layer_rotate_select
        )
        zoomSelectedIcon = BitmapFactory.decodeResource(
            editorView.context.resources,
            R.drawable.e_ic_layer_zoom_select
        )
    }

    /**
     * Makes the bitmap cover frameRect with no gaps and centres it. The shorter bitmap side is set
     * to the longer frame side, so parts of the bitmap may overflow and are clipped in draw.
     */
    override fun init(): PuzzleLayer {
        matrix.reset()
        this.scale = 1f

        var bitmapWidth: Float
        var bitmapHeight: Float
        val frameRectWidth = frameRect.width()
        val frameRectHeight = frameRect.height()
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        // Example: a 200x100 frame and a 400x200 bitmap take the else branch, giving 400x200. The
        // offsets come out as -100 and -50 from the frame corner, so the overflow is split evenly
        // on both sides.
        if (frameRectWidth > frameRectHeight) {
            if (width < height) {
                bitmapWidth = frameRectWidth
                bitmapHeight = frameRectWidth / width * (height * 1f)
            } else {
                bitmapWidth = frameRectWidth / height * (width * 1f)
                bitmapHeight = frameRectWidth
            }
        } else {
            if (height < width) {
                bitmapWidth = frameRectHeight / height * (width * 1f)
                bitmapHeight = frameRectHeight
            } else {
                bitmapWidth = frameRectHeight
                bitmapHeight = frameRectHeight / width * (height * 1f)
            }
        }
        val bitmapX = (frameRectWidth - bitmapWidth) / 2f + frameRect.left
        val bitmapY = (frameRectHeight - bitmapHeight) / 2f + frameRect.top

        // Width and height keep the bitmap's aspect ratio, so one uniform factor is enough.
        val scale = bitmapWidth / bitmap.width

        // Translating first and then scaling about that same point keeps the top-left corner at
        // (bitmapX, bitmapY).
        matrix.postTranslate(bitmapX, bitmapY)
        matrix.postScale(scale, scale, bitmapX, bitmapY)
        // The padding is in dp, converted and divided by allScale, so the tool box margin stays
        // the same size on screen at any zoom.
        val tbPadding =
            DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(
            bitmapX - tbPadding,
            bitmapY - tbPadding,
            bitmapX + bitmapWidth + tbPadding,
            bitmapY + bitmapHeight + tbPadding
        )
        // perspectiveFlag is passed once with the new box and then set to -1.
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }

    /**
     * Refits from scratch. The matrix and accumulated scale are reset, but rotateAngle is left as
     * it was.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        init()
    }

    /**
     * Reports a hit when (x, y) lies inside frameRect, and stores the result in touched so that
     * draw shows the indicator.
     */
    override fun detectInLocationRect(x: Float, y: Float): Boolean {
        touchPoint.set(x, y)
        EditorUtil.rotatePoint(
            touchPoint,
            locationRect.centerX(),
            locationRect.centerY(),
            -rotateAngle
        )
        touched = frameRect.contains(x, y)
        return touched
    }

    /**
     * The handles are laid out on the rotated canvas, so the touch is first turned back by
     * -rotateAngle around the same centre before it is compared.
     */
    override fun detectInRotateRect(x: Float, y: Float): Boolean {
        if (!editorView.indicator) return false
        touchPoint.set(x, y)
        EditorUtil.rotatePoint(
            touchPoint,
            locationRect.centerX(),
            locationRect.centerY(),
            -rotateAngle
        )
        // The radius is 40 divided by allScale, so the grab area stays 40 screen pixels whatever
        // the view zoom.
        touched = EditorUtil.pointToPoint(
            touchPoint.x,
            touchPoint.y,
            rotateRect.centerX().toFloat(),
            rotateRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
        return touched
    }

    /**
     * Same test as the rotate handle, measured against the zoom handle's centre.
     */
    override fun detectInZoomRect(x: Float, y: Float): Boolean {
        if (!editorView.indicator) return false
        touchPoint.set(x, y)
        EditorUtil.rotatePoint(
            touchPoint,
            locationRect.centerX(),
            locationRect.centerY(),
            -rotateAngle
        )
        touched =
            EditorUtil.pointToPoint(
                touchPoint.x,
                touchPoint.y,
                zoomRect.centerX().toFloat(),
                zoomRect.centerY().toFloat()
            ) <= 40 / editorView.allScale
        return touched
    }

    /**
     * The rotate handle is tested first, so it wins where the two overlap. Each call also
     * overwrites touched with the result of the last test it ran.
     */
    override fun detectInTouchRect(x: Float, y: Float) {
        touchIndex = when {
            detectInRotateRect(x, y) -> 7
            detectInZoomRect(x, y) -> 8
            else -> -1
        }
    }

    /**
     * Applies one gesture step: a relative scale factor and a rotation taken from the slope of the
     * start-to-end line.
     */
    override fun rotateAndScale(start: PointF, end: PointF, scale: Float) {
        var newScale = scale

        val minZoomSize = MIN_ZOOM_SIZE / editorView.allScale

        when {
            // A NaN factor or a box at or below the minimum on-screen size replaces the factor
            // with 1. The postScale and scaleRect calls then leave the state unchanged.
            newScale.isNaN() || locationRect.width() * newScale <= minZoomSize || locationRect.height() * newScale <= minZoomSize -> {
                newScale = 1f
                matrix.postScale(
                    newScale,
                    newScale,
                    locationRect.centerX(),
                    locationRect.centerY()
                )
                this.scale *= newScale
                EditorUtil.scaleRect(locationRect, newScale)
            }
            else -> {
                // Keep the accumulated scale within (0.5, 5)
                val targetScale = this.scale * newScale
                // Example: an accumulated 4.8 times 1.1 gives 5.28, so this step is dropped and
                // the scale stays at 4.8.
                if (!(targetScale < 5f && targetScale > 0.5f)) {
                    newScale = 1f
                }
                this.scale *= newScale
                matrix.postScale(
                    newScale,
                    newScale,
                    locationRect.centerX(),
                    locationRect.centerY()
                )
                EditorUtil.scaleRect(locationRect, newScale)
            }
        }

        // atan gives the line's angle in (-90, 90) degrees, cut to a whole degree. It jumps by
        // about 180 when the line passes vertical.
        val angle =
            (atan((start.y - end.y).toDouble() / (start.x - end.x)) * 180 / Math.PI).toInt().toFloat()

        val mActionDownAngle = this.rotateAngle

        // A change of more than 45 degrees comes from that jump, not from real motion, so a fixed
        // 5-degree step is used in its place.
        val deltaRotateAngle = if (angle - lastAngle > 45) {
            -5f
        } else if (angle - lastAngle < -45) {
            5f
        } else {
            angle - lastAngle
        }

        this.rotateAngle = mActionDownAngle + deltaRotateAngle

        lastAngle = angle

        //正负角度
        if (this.rotateAngle < 0) {
            // Adding 360 once maps angles in (-360, 0) into (0, 360).
            this.rotateAngle = 360 + this.rotateAngle
        }

        //多个90度
        if (abs(this.rotateAngle % 360) <= 2.5f || abs(this.rotateAngle % 360) >= 357.5f) {
            // Angles within 2.5 degrees of a right angle snap to it; for example 92 becomes 90.
            this.rotateAngle = 0f
        } else if (abs(this.rotateAngle % 360 - 90) <= 2.5f) {
            this.rotateAngle = 90f
        } else if (abs(this.rotateAngle % 360 - 180) <= 2.5f) {
            this.rotateAngle = 180f
        } else if (abs(this.rotateAngle % 360 - 270) <= 2.5f) {
            this.rotateAngle = 270f
        }
    }

    /**
     * Scales by the ratio of the touch's distances from the centre. Both points are first turned
     * back into the unrotated frame.
     */
    override fun scale(start: PointF, end: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)

        val original = EditorUtil.pointToPoint(start.x, start.y, centerX, centerY)
        val current = EditorUtil.pointToPoint(end.x, end.y, centerX, centerY)

        // cos(acos(r)) gives back r, so the factor reduces to current / original. For example,
        // going from 100 to 150 gives 1.5. If the start lies inside the orbit's radius, r is above
        // 1, acos gives NaN and the check below drops the step.
        var scale =
            (cos(acos(orbitRect.height() / 2f / original)) * current * 2) / orbitRect.height()

        val minZoomSize = MIN_ZOOM_SIZE / editorView.allScale

        when {
            (scale.isNaN() || orbitRect.width() * scale <= minZoomSize || orbitRect.height() * scale <= minZoomSize) -> scale = 1f
        }

        // Matrix, accumulated scale and locationRect get the same factor about the same centre, so
        // they stay aligned.
        matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())
        this.scale *= scale
        EditorUtil.scaleRect(locationRect, scale)
    }

    /**
     * Only rotateAngle changes here. It grows by the signed angle swept around the centre between
     * the start and end touches.
     */
    override fun rotateAndScale(start: PointF, end: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)

        val centerPoint2 = PointF(centerX, centerY)

        val centerPointX = centerPoint2.x
        val centerPointY = centerPoint2.y

        val p0x = start.x - centerPointX
        val p0y = start.y - centerPointY
        val p1x = end.x - centerPointX
        val p1y = end.y - centerPointY
        val p2x = end.x - start.x
        val p2y = end.y - start.y
        // lc, c2 and c1 are the squared lengths of the three sides of the triangle formed by the
        // centre, start and end. They are used in the law of cosines.
        val lc = p2y * p2y + p2x * p2x
        val c2 = p0y * p0y + p0x * p0x
        val c1 = p1y * p1y + p1x * p1x
        // Sign of the cross product gives the rotation direction
        val flag = if (p1x * p0y - p1y * p0x < 0) 1 else 0
        // Angle between the two touch vectors by the law of cosines
        var a = (c2 + c1 - lc).toDouble() / (sqrt(c2.toDouble()) * 2 * sqrt(c1.toDouble()))
        // Rounding can push the cosine slightly outside [-1, 1], where acos would return NaN.
        if (a > 1) {
            a = 1.0
        } else if (a < -1) {
            a = -1.0
        }
        a = Math.toDegrees(acos(a))
        // The unsigned angle from acos gets its direction from the cross-product flag.
        val v = (if (flag == 0) {
            -a
        } else {
            a
        }).toFloat()
        //正负角度
        if (this.rotateAngle < 0) {
            this.rotateAngle = 360 + this.rotateAngle
        }

        //多个90度
        if (abs((this.rotateAngle + v) % 360) <= 2.5f || abs((this.rotateAngle + v) % 360) >= 357.5f) {
            // The snap uses the angle after the step and replaces rather than adds. At 90, any
            // step under 2.5 degrees snaps straight back, so leaving a right angle takes a larger
            // single move.
            this.rotateAngle = 0f
        } else if (abs((this.rotateAngle + v) % 360 - 90) <= 2.5f) {
            this.rotateAngle = 90f
        } else if (abs((this.rotateAngle + v) % 360 - 180) <= 2.5f) {
            this.rotateAngle = 180f
        } else if (abs((this.rotateAngle + v) % 360 - 270) <= 2.5f) {
            this.rotateAngle = 270f
        } else {
            this.rotateAngle += v
        }
    }

    /**
     * Moves the matrix and locationRect by the same delta, so the pivot used later follows the
     * image.
     */
    override fun translate(start: PointF, end: PointF) {
        val dx = end.x - start.x
        val dy = end.y - start.y
        matrix.postTranslate(dx, dy)
        locationRect.offset(dx, dy)
    }

    /**
     * Rebuilds the placement for a new canvas size. The box keeps its centre as a fraction of the
     * canvas, and its width is converted through calcScale and allScale.
     */
    override fun updateCoordinateSystem(
        sourceCanvasWidth: Float,
        sourceCanvasHeight: Float,
        calcScale: Float
    ) {
        // Example: a centre at x = 300 on a 600-wide source is 0.5, so on a 1000-wide canvas it
        // lands at 500.
        val centerX = locationRect.centerX() / sourceCanvasWidth
        val centerY = locationRect.centerY() / sourceCanvasHeight
        val tbPadding =
            DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / calcScale

        val srcWodth = locationRect.width()
        // The old padding, computed with calcScale, is removed first so that only the image width
        // is converted.
        val x = (srcWodth - 2 * tbPadding) * calcScale / editorView.allScale

        matrix.reset()

        val canvasWidth = editorView.canvasWidth.toFloat()
        val canvasHeight = editorView.canvasHeight.toFloat()

        val targetWidth = x
        // The height follows from the width and the bitmap's aspect ratio.
        val targetHeight = bitmap.height * x / bitmap.width

        val scale = targetWidth / bitmap.width
        matrix.postScale(scale, targetHeight / bitmap.height, 0f, 0f)

        val left = canvasWidth * centerX - targetWidth / 2f
        val top = canvasHeight * centerY - targetHeight / 2f
        matrix.postTranslate(left, top)
        // The new box gets padding for the current allScale, the same way init does.
        val tbPadding2 =
            DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(
            left - tbPadding2,
            top - tbPadding2,
            left + targetWidth + tbPadding2,
            top + targetHeight + tbPadding2
        )

        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
    }

    /**
     * Swaps the drawn bitmap and asks the view to redraw. The matrix, locationRect and mask are
     * kept as they are.
     */
    fun updateBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        editorView.refresh()
    }

    /**
     * Composites the layer through blendPaint and layerPaint, then draws the indicator on top,
     * outside those layers.
     */
    override fun draw(canvas: Canvas) {
        if (isHide) return
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1

        // The layer is drawn offscreen, so blendPaint applies to its result as a whole.
        val blendLayer = canvas.saveLayer(null, blendPaint, Canvas.ALL_SAVE_FLAG)
        // When blendMode equals 13, the canvas area is first filled white inside the blend layer,
        // below the image.
        if (blendMode == 13) {
            val clearSave = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            val clearRect = Rect(
                0,
                0,
                editorView.canvasWidth,
                editorView.canvasHeight
            )
            canvas.clipRect(clearRect)
            updateMatrix(canvas)
            canvas.drawColor(Color.WHITE)
            canvas.restoreToCount(clearSave)
        }

        // A separate layer lets DST_IN below cut only this layer's pixels, not whatever is already
        // under it.
        val edit = canvas.saveLayer(null, layerPaint, Canvas.ALL_SAVE_FLAG)

        // 先draw底图
        canvas.save()
        canvas.clipRect(frameRect)
        // Rotation is applied on the canvas about the box centre rather than in the matrix; the
        // clip set just before stays unrotated.
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
        canvas.drawBitmap(bitmap, matrix, null)
        canvas.restore()

        // 再draw蒙版
        canvas.save()
        canvas.clipRect(frameRect)
        // DST_IN keeps the bitmap's pixels only where the mask has alpha, which shapes the piece.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(maskBitmap, null, frameRect, maskPaint)
        canvas.restore()

        canvas.restoreToCount(edit)

        canvas.restoreToCount(blendLayer)

        // Draw indicator
        if (editorView.indicator && touched) {
            // Drawn after the layers are restored, so neither the mask nor the blend affects the
            // handles.
            val indicatorSave = canvas.save()

            // The canvas is rotated here, so the rects below are stored in unrotated coordinates.
            // This is why the hit tests turn the touch back first.
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())

            val centerX = locationRect.centerX()
            val centerY = locationRect.centerY()

            val radio =
                DimenUtil.dp2px(editorView.context, 8f) / editorView.allScale

            val orbitRadius = DimenUtil.dp2px(editorView.context, 50f) / editorView.allScale
            val strokeWidth =
                DimenUtil.dp2px(editorView.context, 5f) / editorView.allScale
            //画轨道
            paint.strokeWidth = strokeWidth
            // The orbit is 50dp at view scale 1 and grows with the layer's accumulated scale.
            canvas.drawCircle(centerX, centerY, orbitRadius * scale, paint)
            //画中心点
            paint.strokeWidth = strokeWidth / 2f
            canvas.drawCircle(centerX, centerY, radio, paint)
            //画旋转和缩放
            val iconSize =
                (DimenUtil.dp2px(editorView.context, 20)/ editorView.allScale).toInt()

            // orbitRect is the orbit's bounding square. scale() reads its height as the reference
            // size.
            val orbitScaleRadius = orbitRadius * scale

            //画轨道矩形
            orbitRect.set(
                centerX - orbitScaleRadius,
                centerY - orbitScaleRadius,
                centerX + orbitScaleRadius,
                centerY + orbitScaleRadius
            )

            //画缩放旋转矩形
            rotateRect.set(0, 0, iconSize, iconSize)
            //画缩放旋转矩形
            rotateRect.offsetTo(
                (orbitRect.right - iconSize / 2).toInt(),
                (orbitRect.top - iconSize / 2).toInt()
            )

            //画缩放矩形
            zoomRect.set(0, 0, iconSize, iconSize)
            // Each icon is centred on a corner of the orbit square: rotate at top-right, zoom at
            // bottom-right.
            zoomRect.offsetTo(
                (orbitRect.right - iconSize / 2).toInt(),
                (orbitRect.bottom - iconSize / 2).toInt()
            )

            // touchIndex 8 is set by detectInTouchRect when the zoom handle is hit, and it selects
            // the highlighted icon.
            canvas.drawBitmap(
                if (touchIndex == 8) zoomSelectedIcon else zoomIcon,
                null,
                zoomRect,
                null
            )

            canvas.drawBitmap(
                if (touchIndex == 7) {
                    rotateSelectedIcon
                } else {
                    rotateIcon
                }, null, rotateRect, null
            )
            canvas.restoreToCount(indicatorSave)
        }
    }

    /**
     * Recycles the source, the drawn bitmap and the mask, so the layer must not be drawn after
     * this.
     */
    override fun release() {
        BitmapUtil.recycle(sourceBitmap)
        BitmapUtil.recycle(bitmap)
        BitmapUtil.recycle(maskBitmap)
    }

    /**
     * Puts the layer at the top of the view's order and turns on isShowLocation.
     */
    override fun select() {
        editorView.moveLayerToTop(this)
        isShowLocation = true
    }
}
