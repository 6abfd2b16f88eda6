/*
 * Draws one editable photo layer onto the editor canvas and turns touch gestures into changes to
 * its placement, rotation and scale, with an optional shape mask that can be edited on its own.
 * Each transform method updates matrix and locationRect together, and draw reads both when it
 * paints the bitmap, the mask bitmap and the shape. draw also places the handle rectangles, and
 * the detect methods hit-test against those rectangles, so handle tests only work after at least
 * one draw. init and updateBitmap fit the bitmap to cover the canvas, and updateCoordinateSystem
 * moves that fit when the canvas or editorView.allScale changes.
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
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.view.editor.util.EditorUtil
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sqrt

class FusionLayer : Layer {

    /**
     * Owning view. It supplies canvas size, allScale, context and the indicator flag, and
     * refresh() on it is how every change here gets repainted.
     */
    var editorView: EditorView

    override var layerType: Int                                     //layer类型
    override var layerName: String                                  //图层名称
    /**
     * Integer code for the blend mode. The setter converts it through BlendUtil into blendPaint's
     * xfermode, which draw applies when the outer saveLayer is restored.
     */
    override var blendMode = 0                                      //混合模式
        set(value) {
            field = value
            blendPaint.xfermode = BlendUtil.intToXfermode(value)
            editorView.refresh()
        }

    override var bitmap: Bitmap                                     //图层图片
    /**
     * Same size as bitmap and drawn with the same matrix, so each mask pixel covers the bitmap
     * pixel at the same coordinates.
     */
    override var maskBitmap: Bitmap                                 //图层蒙版图片


    private val paint = Paint()
    /**
     * Handle hit areas in canvas units, laid out again on each draw. The detect methods measure
     * against their centers, so a hit test uses the positions from the last frame drawn.
     */
    private val zoomRect = Rect()
    private val rotateRect = Rect()
    private val flipRect = Rect()
    private val deleteRect = Rect()
    private val shapeRotateRect = Rect()
    private val shapeZoomRect = Rect()
    private val shapeScaleXRect = Rect()
    private val shapeScaleYRect = Rect()
    /**
     * Bounding box of the large indicator circle, set in draw. scale() reads its height as the
     * reference diameter.
     */
    private val circleRect = RectF()

    private val closeIcon: Bitmap
    private val rotateIcon: Bitmap
    private val zoomIcon: Bitmap
    private val horizontalIcon: Bitmap
    private val verticalIcon: Bitmap
    private val flipIcon: Bitmap
    private val closeSelectedIcon: Bitmap
    private val rotateSelectedIcon: Bitmap
    private val zoomSelectedIcon: Bitmap
    private val horizontalSelectedIcon: Bitmap
    private val verticalSelectedIcon: Bitmap
    private val flipSelectedIcon: Bitmap

    /**
     * Product of all accepted scale steps. It sets the indicator circle radii in draw, and
     * rotateAndScale keeps it between 0.5 and 5. init and updateBitmap reset it to 1.
     */
    private var scaleFactor = 1f                       //缩放倍数[相对于初始大小的倍数]

    /**
     * Scratch point shared by every hit test. Each call overwrites it, so a result computed from
     * it must be used before the next hit test.
     */
    private val tempPoint = PointF(0f, 0f)


    constructor(editorView: EditorView, bitmap: Bitmap) {
        this.editorView = editorView
        // Raising layerIndex before building the name gives every layer built on the same view a
        // distinct numbered name, which is then added to layerNames.
        this.editorView.layerIndex = this.editorView.layerIndex + 1
        layerName = "FusionLayer-" + this.editorView.layerIndex
        layerType = -15
        this.bitmap = bitmap
        // The mask starts at the bitmap's size and is bound to the shared canvas. auto() later
        // paints into it through that binding.
        this.maskBitmap = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_8888
        )
        this@FusionLayer.editorView.layerNames.add(layerName)
        canvas.setBitmap(maskBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        paint.isDither = true
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        // Orange stroke paint used only for the two indicator circles in draw.
        paint.color = Color.parseColor("#FF9501")
        flipIcon = BitmapFactory.decodeResource(this@FusionLayer.editorView.context.resources, R.drawable.e_ic_layer_flip)
        closeIcon = BitmapFactory.decodeResource(this@FusionLayer.editorView.context.resources, R.drawable.e_ic_layer_close)
        rotateIcon = BitmapFactory.decodeResource(this@FusionLayer.editorView.context.resources, R.drawable.e_ic_layer_rotate)
        zoomIcon = BitmapFactory.decodeResource(this@FusionLayer.editorView.context.resources, R.drawable.e_ic_layer_zoom)
        horizontalIcon = BitmapFactory.decodeResource(this@FusionLayer.editorView.context.resources, R.drawable.e_ic_layer_h)
        verticalIcon = BitmapFactory.decodeResource(this@FusionLayer.editorView.context.resources, R.drawable.e_ic_layer_v)
        closeSelectedIcon =
                BitmapFactory.decodeResource(this@FusionLayer.editorView.context.resources, R.drawable.e_ic_layer_close_select)
        rotateSelectedIcon =
                BitmapFactory.decodeResource(this@FusionLayer.editorView.context.resources, R.drawable.e_ic_layer_rotate_select)
        zoomSelectedIcon =
                BitmapFactory.decodeResource(this@FusionLayer.editorView.context.resources, R.drawable.e_ic_layer_zoom_select)
        horizontalSelectedIcon =
                BitmapFactory.decodeResource(this@FusionLayer.editorView.context.resources, R.drawable.e_ic_layer_h_select)
        verticalSelectedIcon = BitmapFactory.decodeResource(
                this@FusionLayer.editorView.context.resources,
                R.drawable.e_ic_layer_v_select
        )
        flipSelectedIcon =
                BitmapFactory.decodeResource(this@FusionLayer.editorView.context.resources, R.drawable.e_ic_layer_flip_select)
    }

    /**
     * Resets rotation, the scale product and the matrix, then fits the bitmap to cover the whole
     * canvas and centers it. For example, a 1000x500 bitmap on a 1080x1920 canvas gives drawWidth
     * 1080 and drawHeight 540. That is shorter than 1920, so both grow by 1920/540 to 3840x1920,
     * and x = (1080-3840)/2 = -1380 with y = 0. locationRect is then padded on every side, and the
     * quadrilateral is rebuilt from it.
     */
    override fun init(): FusionLayer {
        rotateAngle = 0f
        lastAngle = 0f
        scaleFactor = 1f
        matrix.reset()
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val canvasW = editorView.canvasWidth
        val canvasH = editorView.canvasHeight
        var drawWidth = canvasW * 1.0f
        var drawHeight = drawWidth / (bitmapWidth * 1.0f / bitmapHeight)
        // Scaling the width to the canvas first and growing only when the height falls short makes
        // the picture cover the canvas. It never leaves empty bands.
        if (drawHeight < canvasH) {
            drawWidth *= canvasH / drawHeight
            drawHeight = canvasH * 1.0f
        }
        matrix.postScale(
                drawWidth * 1.0f / bitmapWidth, drawHeight * 1.0f / bitmapHeight
        )
        locationRect.set(0f, 0f, drawWidth, drawHeight)
        // Negative when the fitted size is larger than the canvas, so the overflow is split evenly
        // on both sides.
        val x = (canvasW - drawWidth) / 2
        val y = (canvasH - drawHeight) / 2
        matrix.postTranslate(x, y)
        locationRect.offset(x, y)
        val left = locationRect.left
        val top = locationRect.top
        // The padding is given in dp and divided by allScale, so the frame around the picture
        // keeps the same on-screen thickness at any zoom.
        val padding =
                DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(
                left - padding, top - padding, left + locationRect.width() + padding,
                top + locationRect.height() + padding
        )
        // Rebuilds the hit-test quadrilateral from the new box and then sets perspectiveFlag to
        // -1. draw does the same each frame.
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }

    /**
     * Swaps in a new bitmap with a fresh transparent mask of its size, and refits it exactly as
     * init does. Unlike init, it does not rebuild the quadrilateral here; draw rebuilds it on the
     * next frame. It ends with a refresh.
     */
    fun updateBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        maskBitmap = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(maskBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        rotateAngle = 0f
        lastAngle = 0f
        scaleFactor = 1f
        matrix.reset()
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val canvasW = editorView.canvasWidth
        val canvasH = editorView.canvasHeight
        var drawWidth = canvasW * 1.0f
        var drawHeight = drawWidth / (bitmapWidth * 1.0f / bitmapHeight)
        if (drawHeight < canvasH) {
            drawWidth *= canvasH / drawHeight
            drawHeight = canvasH * 1.0f
        }
        matrix.postScale(
                drawWidth * 1.0f / bitmapWidth, drawHeight * 1.0f / bitmapHeight
        )
        locationRect.set(0f, 0f, drawWidth, drawHeight)
        val x = (canvasW - drawWidth) / 2
        val y = (canvasH - drawHeight) / 2
        matrix.postTranslate(x, y)
        locationRect.offset(x, y)
        val padding =
                DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        // A negative inset grows the box by padding on each side, which gives the same result as
        // the explicit set in init.
        locationRect.inset(-padding, -padding)
        editorView.refresh()
    }

    /**
     * Moves the current placement into a resized canvas. The box center keeps its fraction of the
     * canvas width and height, and the picture keeps its on-screen width. The rotation angle is
     * left as it is, and flipScale is applied again because matrix.reset clears the earlier flip.
     */
    override fun updateCoordinateSystem(
            oldCanvasW: Float, oldCanvasH: Float,
            oldAllScale: Float
    ) {
        // Fractions of the old canvas size. For example, a center at x 500 on a 1000-wide canvas
        // gives xRate 0.5, which lands at x 400 on an 800-wide canvas.
        val xRate = locationRect.centerX() / oldCanvasW
        val yRate = locationRect.centerY() / oldCanvasH
        val padding = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / oldAllScale
        var drawWidth = locationRect.width()
        matrix.reset()
        val canvasW = editorView.canvasWidth
        val canvasH = editorView.canvasHeight
        // Removes the old padding and converts the width to the new scale. For example, a box 620
        // wide with padding 10 and oldAllScale 1 becomes (620-20)*1/2 = 300 when allScale is 2.
        drawWidth = (drawWidth - padding * 2) * oldAllScale / editorView.allScale
        // Height comes from the bitmap's aspect ratio, not from the old box, so the picture cannot
        // become distorted.
        val drawHeight =
                bitmap.height * drawWidth / bitmap.width
        matrix.postScale(
                drawWidth / bitmap.width,
                drawHeight / bitmap.height, 0f, 0f
        )
        val x = canvasW * xRate - drawWidth / 2
        val y = canvasH * yRate - drawHeight / 2
        matrix.postTranslate(x, y)
        // Padding is worked out again with the new allScale, so the frame stays the same on-screen
        // thickness.
        val padding2 = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(
                x - padding2,
                y - padding2, x + drawWidth + padding2,
                y + drawHeight + padding2
        )
        // Flip is applied about the center of the new box after the translate, so flipping does
        // not move the picture.
        matrix.postScale(
                flipScale[0], flipScale[1], locationRect.centerX(), locationRect.centerY()
        )
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
    }


    /**
     * Sets the xfermode straight from the mode, then stores its integer code, and then swaps the
     * bitmap. Assigning blendMode runs its setter, which sets blendPaint.xfermode again from the
     * integer through BlendUtil and refreshes.
     */
    fun updateBitmapWithBlendMode(bitmap: Bitmap, blendMode: PorterDuff.Mode?) {
        if (blendMode == null) {
            blendPaint.xfermode = null
        } else {
            blendPaint.xfermode = PorterDuffXfermode(blendMode)
        }
        this.blendMode = BlendUtil.modeToInt(blendMode)
        updateBitmap(bitmap)
    }

    /**
     * Same blend handling as updateBitmapWithBlendMode, but it keeps the current bitmap and
     * placement. A null mode gives a null xfermode first.
     */
    fun updateBlendMode(blendMode: PorterDuff.Mode?) {
        if (blendMode == null) {
            blendPaint.xfermode = null
        } else {
            blendPaint.xfermode = PorterDuffXfermode(blendMode)
        }
        this.blendMode = BlendUtil.modeToInt(blendMode)
        editorView.refresh()
    }

    /**
     * Rebuilds the mask from another bitmap: it fills the mask with white, then DST_OUT removes
     * white wherever the source has alpha. The mask ends up opaque where the source is
     * transparent. The source is drawn at the origin without scaling, so it lines up with the mask
     * only when the two have the same dimensions. This depends on canvas still being bound to
     * maskBitmap.
     */
    override fun auto(bitmap: Bitmap) {
        val erasePaint = Paint()
        erasePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, erasePaint)
        editorView.refresh()
    }

    /**
     * Tests the point against the layer's quadrilateral. The point is first passed through
     * EditorUtil.rotatePoint about the box center with -rotateAngle, which matches draw rotating
     * the picture by rotateAngle about that same center.
     */
    override fun detectInLocationRect(touchX: Float, touchY: Float): Boolean {
        tempPoint[touchX] = touchY
        EditorUtil.rotatePoint(
            tempPoint, locationRect.centerX(), locationRect.centerY(),
            -rotateAngle
        )
        return quadrilateral.inQuadrilateral(
            tempPoint.x,
            tempPoint.y
        )
    }

    /**
     * Chooses the active handle. With a shape present, it hands off to the four-argument overload
     * using 20dp and 24dp thicknesses divided by allScale. Without a shape, it sets touchIndex to
     * 7 for the rotate handle, 8 for the zoom handle, or -1. draw highlights the icon whose index
     * matches.
     */
    override fun detectInTouchRect(touchX: Float, touchY: Float) {
        val selectThickness1: Float
        val selectThickness2: Float
        if (shapeBitmap != null) {
            selectThickness1 =
                DimenUtil.dp2px(editorView.context, 20) / editorView.allScale
            selectThickness2 =
                DimenUtil.dp2px(editorView.context, 24) / editorView.allScale
            detectInTouchRect(
                touchX,
                touchY,
                selectThickness1,
                selectThickness2
            )
        } else {
            // Rotate is tested before zoom, so when the two hit areas overlap the rotate handle
            // wins.
            if (detectInRotateRect(touchX, touchY)) {
                touchIndex = 7
            } else if (detectInZoomRect(touchX, touchY)) {
                touchIndex = 8
            } else {
                touchIndex = -1
            }
        }
    }

    /**
     * Paints nothing when hidden. Otherwise it paints in nested offscreen layers: an outer layer
     * that blendPaint composites, an inner layer drawn with layerPaint that holds the bitmap, the
     * mask and the shape, and then, outside both, the shape frame, the handles and the indicator.
     * The handles therefore never take part in the blend.
     */
    override fun draw(canvas: Canvas) {
        if (isHide) {
            return
        }
        // The quadrilateral is rebuilt from locationRect every frame, so hit tests follow the
        // latest transform even when a gesture changed only the box.
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        val saveCount =
                canvas.saveLayer(null, blendPaint, Canvas.ALL_SAVE_FLAG)

        // For blend code 13 only, a white fill is laid into the outer layer first, clipped to the
        // canvas and set up by updateMatrix, so the blended picture composites onto white.
        if (blendMode == 13) {
            val saveCount1 = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
            updateMatrix(canvas)
            canvas.drawColor(Color.WHITE)
            canvas.restoreToCount(saveCount1)
        }

        // The mask and the shape draw inside this layer, so their paints act only on this layer's
        // own pixels and never on the canvas beneath.
        val saveCount1 = canvas.saveLayer(null, layerPaint, Canvas.ALL_SAVE_FLAG)
        canvas.save()
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
        updateMatrix(canvas)
        canvas.drawBitmap(bitmap, matrix, null)
        canvas.restore()
        canvas.save()
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
        updateMatrix(canvas)
        // Uses the same clip, rotation and matrix as the bitmap draw just above, so the mask stays
        // pixel-aligned with the picture.
        canvas.drawBitmap(maskBitmap, matrix, maskPaint)
        canvas.restore()
        // The shape is drawn with its own matrix and angle about shapeRect's center, independent
        // of the layer's rotation.
        if (shapeBitmap != null) {
            shapeBitmap?.let {
                canvas.save()
                canvas.rotate(shapeRotateAngle, shapeRect.centerX(), shapeRect.centerY())
                canvas.drawBitmap(it, shapeMatrix, shapePaint)
                canvas.restore()
            }
        }
        // Restores the inner layer and then the outer layer, in that order. Restoring the outer
        // one is the step that applies blendPaint's xfermode to the result.
        canvas.restoreToCount(saveCount1)
        canvas.restoreToCount(saveCount)
        // Shape frame and handles are drawn after the layers are restored, rotated by
        // shapeRotateAngle so they sit on the rotated shape.
        if (shapeBitmap != null) {
            val shapeSaveCount = canvas.save()
            canvas.rotate(
                shapeRotateAngle, shapeRect.centerX(),
                shapeRect.centerY()
            )
            // Stroke widths and sizes are divided by allScale so they look the same on screen at
            // every zoom.
            locationPaint.strokeWidth = 1 / editorView.allScale
            canvas.drawRoundRect(
                shapeRect, 10f, 10f,
                locationPaint
            )
            // For example, with selectSize 40 and deletePadding 8 around a shapeRect of
            // (100,100,300,300), deleteRect sits at (52,52) and flipRect at (52,308).
            val selectSize = (DimenUtil.dp2px(editorView.context, 20) / editorView.allScale).toInt()
            val deletePadding = (DimenUtil.dp2px(editorView.context, 4f) / editorView.allScale).toInt()
            flipRect[0, 0, selectSize] = selectSize
            flipRect.offsetTo(
                (shapeRect.left - selectSize - deletePadding).toInt(),
                (shapeRect.bottom + deletePadding).toInt()
            )
            deleteRect[0, 0, selectSize] = selectSize
            deleteRect.offsetTo(
                (shapeRect.left - selectSize - deletePadding).toInt(),
                (shapeRect.top - selectSize - deletePadding).toInt()
            )
            shapeZoomRect[0, 0, selectSize] = selectSize
            shapeZoomRect.offsetTo(
                (shapeRect.right + deletePadding).toInt(),
                (shapeRect.bottom + deletePadding).toInt()
            )
            shapeRotateRect[0, 0, selectSize] = selectSize
            shapeRotateRect.offsetTo(
                (shapeRect.right + deletePadding).toInt(),
                (shapeRect.top - selectSize - deletePadding).toInt()
            )
            // The horizontal-scale handle is placed halfway between deleteRect and flipRect, at
            // the middle of the left edge. With the numbers above it sits at (52,180).
            shapeScaleXRect[0, 0, selectSize] = selectSize
            shapeScaleXRect.offsetTo(
                ((deleteRect.left + flipRect.left) / 2f).toInt(),
                ((deleteRect.top + flipRect.top) / 2f).toInt()
            )
            // The vertical-scale handle is placed halfway between deleteRect and shapeRotateRect,
            // at the middle of the top edge.
            shapeScaleYRect[0, 0, selectSize] = selectSize
            shapeScaleYRect.offsetTo(
                ((deleteRect.left + shapeRotateRect.left) / 2f).toInt(),
                ((deleteRect.top + shapeRotateRect.top) / 2f).toInt()
            )
            // Each icon switches to its selected version when touchIndex matches its handle: 5
            // delete, 16 zoom, 15 rotate, 9 horizontal, 10 vertical.
            canvas.drawBitmap(
                if (touchIndex == 5) closeSelectedIcon else closeIcon, null, deleteRect,
                null
            )
            canvas.drawBitmap(
                if (touchIndex == 16) zoomSelectedIcon else zoomIcon, null, shapeZoomRect, null
            )
            canvas.drawBitmap(
                if (touchIndex == 15) rotateSelectedIcon else rotateIcon, null, shapeRotateRect, null
            )
            canvas.drawBitmap(
                if (touchIndex == 9) horizontalSelectedIcon else horizontalIcon, null, shapeScaleXRect, null
            )
            canvas.drawBitmap(
                if (touchIndex == 10) verticalSelectedIcon else verticalIcon, null, shapeScaleYRect,
                null
            )
            canvas.restoreToCount(shapeSaveCount)
        }
        // Indicator: two circles around the box center whose radii grow with scaleFactor, with
        // rotate and zoom handles at the top-right and bottom-right corners of the big circle's
        // bounds.
        if (editorView.indicator) {
            val indicatorSaveCount = canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            val cx = locationRect.centerX()
            val cy = locationRect.centerY()
            val smallCircleRadius = DimenUtil.dp2px(editorView.context, 8f)
            val bigCircleRadius = DimenUtil.dp2px(editorView.context, 50f)
            val selectThickness = DimenUtil.dp2px(editorView.context, 5f) / editorView.allScale
            paint.strokeWidth = selectThickness
            canvas.drawCircle(cx, cy, bigCircleRadius * scaleFactor, paint)
            paint.strokeWidth = selectThickness / 2
            canvas.drawCircle(cx, cy, smallCircleRadius * scaleFactor, paint)
            val selectSize = (DimenUtil.dp2px(editorView.context, 20) / editorView.allScale).toInt()
            // This bounding box is what scale() later uses as its reference. It is only updated
            // while the indicator is drawn.
            circleRect[cx - bigCircleRadius * scaleFactor, cy - bigCircleRadius * scaleFactor, cx + bigCircleRadius * scaleFactor] =
                    cy + bigCircleRadius * scaleFactor
            // selectSize / 2 is integer division, so for an odd size the handle sits half a pixel
            // off center.
            rotateRect[0, 0, selectSize] = selectSize
            rotateRect.offsetTo(
                (circleRect.right - selectSize / 2).toInt(),
                (circleRect.top - selectSize / 2).toInt()
            )
            zoomRect[0, 0, selectSize] = selectSize
            zoomRect.offsetTo(
                (circleRect.right - selectSize / 2).toInt(),
                (circleRect.bottom - selectSize / 2).toInt()
            )
            canvas.drawBitmap(
                if (touchIndex == 8) zoomSelectedIcon else zoomIcon, null, zoomRect, null
            )
            canvas.drawBitmap(
                if (touchIndex == 7) rotateSelectedIcon else rotateIcon, null, rotateRect, null
            )
            canvas.restoreToCount(indicatorSaveCount)
        }
    }

    /**
     * Recycles both bitmaps through BitmapUtil. The layer must not be drawn after this call.
     */
    override fun release() {
        bitmap.let { BitmapUtil.recycle(it) }
        maskBitmap.let { BitmapUtil.recycle(it) }
    }

    /**
     * The listener runs while shapeBitmap is still set, and only after that is the shape cleared
     * and the view refreshed.
     */
    override fun deleteShape() {
        onShapeDeleteListener?.invoke()
        shapeBitmap = null
        editorView.refresh()
    }

    /**
     * Places or replaces the shape mask. The first shape is centered at a width of canvasW/3.5,
     * for example 300 on a 1050-wide canvas, with the height taken from its aspect ratio. Passing
     * null only clears shapeBitmap and leaves the shape geometry as it was.
     */
    override fun setShapeMask(bitmap: Bitmap?) {
        if (shapeBitmap == null) {
            shapeBitmap = bitmap
            bitmap?.let {
                shapeMatrix.reset()
                shapeRotateAngle = 0f
                val canvasW = editorView.canvasWidth.toFloat()
                val canvasH = editorView.canvasHeight.toFloat()
                val drawWidth = canvasW / 3.5f
                val drawHeight = drawWidth / bitmap.width * (bitmap.height * 1f)
                val x = (canvasW - drawWidth) / 2
                val y = (canvasH - drawHeight) / 2
                // Translating first and then scaling about (x,y) keeps the top-left corner fixed
                // at (x,y), so the result matches shapeRect.
                shapeMatrix.postTranslate(x, y)
                shapeMatrix.postScale(
                    drawWidth / bitmap.width,
                    drawHeight / bitmap.height, x, y
                )
                shapeRect.set(x, y, x + drawWidth, y + drawHeight)
            }
        } else {
            // Replacing a shape keeps the current center fraction and width and takes the height
            // from the new bitmap's aspect ratio. shapeRotateAngle is kept.
            shapeBitmap = bitmap
            bitmap?.let {
                val xRate = shapeRect.centerX() / editorView.canvasWidth
                val yRate = shapeRect.centerY() / editorView.canvasHeight
                val drawWidth = shapeRect.width()
                shapeMatrix.reset()
                val canvasW = editorView.canvasWidth.toFloat()
                val canvasH = editorView.canvasHeight.toFloat()
                val drawHeight = bitmap.height * drawWidth / bitmap.width
                shapeMatrix.postScale(
                    drawWidth / bitmap.width,
                    drawHeight / bitmap.height, 0f, 0f
                )
                val x = canvasW * xRate - drawWidth / 2
                val y = canvasH * yRate - drawHeight / 2
                shapeMatrix.postTranslate(x, y)
                shapeRect.set(x, y, x + drawWidth, y + drawHeight)
            }
        }
        editorView.refresh()
    }

    /**
     * Any size change refits from scratch through init, which drops the user's current placement,
     * rotation and scale.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        init()
    }

    /**
     * Moves matrix and locationRect by the same delta so that the drawn picture and its hit box
     * stay in step.
     */
    public override fun translate(from: PointF, to: PointF) {
        val dx = to.x - from.x
        val dy = to.y - from.y
        matrix.postTranslate(dx, dy)
        locationRect.offset(dx, dy)
    }

    public override fun translateShape(from: PointF, to: PointF) {
        val dx = to.x - from.x
        val dy = to.y - from.y
        shapeMatrix.postTranslate(dx, dy)
        shapeRect.offset(dx, dy)
    }

    /**
     * Scales about the box center by the ratio of the touch's distance from that center, with both
     * points first rotated through EditorUtil.rotatePoint by -rotateAngle. It depends on
     * circleRect as draw last set it.
     */
    override fun scale(from: PointF, to: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()
        EditorUtil.rotatePoint(
            from, centerX, centerY,
            -rotateAngle
        )
        EditorUtil.rotatePoint(to, centerX, centerY, -rotateAngle)
        val rFrom =
                EditorUtil.pointToPoint(
                    from.x,
                    from.y, centerX, centerY
                )
        val rTo =
                EditorUtil.pointToPoint(to.x, to.y, centerX, centerY)
        // When yy lies between -1 and 1, cos(acos(yy)) returns yy, so the factor reduces to
        // rTo/rFrom. For example, a height of 200, rFrom 150 and rTo 180 give yy 0.667 and a
        // factor of 2*180*0.667/200 = 1.2. If rFrom is less than half the height, yy goes above 1,
        // acos gives NaN, and the check below turns that into 1.
        val yy = circleRect.height() / 2 / rFrom
        val y = acos(yy.toDouble()).toFloat()
        val j = cos(y.toDouble())
        var scaleFactor = 2 * rTo * j.toFloat() / circleRect.height()
        // The minimum size is 80 screen units converted to canvas units. Any step that would
        // shrink the circle to that size or less is dropped by setting the factor to 1.
        val selectMinSize = 80 / editorView.allScale
        //限定最小缩放
        if (scaleFactor.isNaN() || circleRect.width() * scaleFactor <= selectMinSize || circleRect.height() * scaleFactor <= selectMinSize) {
            scaleFactor = 1f
        }
        // The step is applied to the running scaleFactor, the matrix and locationRect together, so
        // all three stay consistent.
        this.scaleFactor *= scaleFactor
        matrix.postScale(
                scaleFactor, scaleFactor, locationRect.centerX(),
                locationRect.centerY()
        )
        EditorUtil.scaleRect(
                locationRect, scaleFactor
        )
    }

    /**
     * Same distance-ratio scaling as scale(), but measured against shapeRect's own height, and
     * scaleFactor is left untouched.
     */
    override fun scaleShape(from: PointF, to: PointF) {
        val centerX = shapeRect.centerX()
        val centerY = shapeRect.centerY()
        EditorUtil.rotatePoint(
            from, centerX, centerY,
            -shapeRotateAngle
        )
        EditorUtil.rotatePoint(to, centerX, centerY, -shapeRotateAngle)
        //计算圆的斜线长度
        val rFrom =
                EditorUtil.pointToPoint(
                    from.x,
                    from.y, centerX, centerY
                )
        //计算3角形的一条直边的长度
        val rTo =
                EditorUtil.pointToPoint(to.x, to.y, centerX, centerY)
        val yy = shapeRect.height() / 2 / rFrom
        val y = acos(yy.toDouble()).toFloat()
        val j = cos(y.toDouble())
        var scaleFactor = 2 * rTo * j.toFloat() / shapeRect.height()
        val selectMinSize = 80 / editorView.allScale
        //限定最小缩放
        if (scaleFactor.isNaN() || shapeRect.width() * scaleFactor <= selectMinSize || shapeRect.height() * scaleFactor <= selectMinSize) {
            scaleFactor = 1f
        }
        shapeMatrix.postScale(
            scaleFactor, scaleFactor, shapeRect.centerX(),
            shapeRect.centerY()
        )
        EditorUtil.scaleRect(shapeRect, scaleFactor)
    }

    /**
     * Applies a pinch factor and a rotation from the gesture. A factor that is NaN, or that would
     * shrink the box to 80/allScale or less, leaves the size unchanged. Otherwise a step is
     * accepted only if it keeps scaleFactor strictly between 0.5 and 5. For example, scaleFactor
     * 4.5 with a factor of 1.2 would give 5.4, so the factor becomes 1.
     */
    override fun rotateAndScale(from: PointF, to: PointF, factorThatScale: Float) {
        var mFactorThatScale = factorThatScale
        val selectMinSize = 80 / editorView.allScale
        //缩放解决方案-android修改为ios样式
        if (mFactorThatScale.isNaN() || locationRect.width() * mFactorThatScale <= selectMinSize || locationRect.height() * mFactorThatScale <= selectMinSize) {
            matrix.postScale(
                    1f,
                    1f, locationRect.centerX(),
                    locationRect.centerY()
            )
            scaleFactor *= 1f
            EditorUtil.scaleRect(locationRect, 1f)
        } else {
            if (scaleFactor * mFactorThatScale >= 5) {
                mFactorThatScale = 1f
            }
            if (!(scaleFactor * mFactorThatScale < 5 && scaleFactor * mFactorThatScale > 0.5f)) {
                mFactorThatScale = 1.0f
            }
            scaleFactor *= mFactorThatScale
            matrix.postScale(
                    mFactorThatScale, mFactorThatScale,
                    locationRect.centerX(), locationRect.centerY()
            )
            EditorUtil.scaleRect(
                    locationRect, mFactorThatScale
            )
        }
        // The angle comes from the slope between the two points, truncated to whole degrees. atan
        // returns values between -90 and 90, so a line from (0,0) to (10,10) gives 45.
        val rotateAngle = ((atan(
                (from.y - to.y).toDouble()
                        /
                        (from.x - to.x)
        ) * 180 / PI).toInt()).toFloat()
        //Android马尔旋转修改为过渡样式
        val tempRotateAngle: Float
        // A jump of more than 45 degrees from the previous sample, such as the sign flip when the
        // line passes vertical, is replaced by a fixed step of 5 degrees in the opposite
        // direction. For example, lastAngle -80 and a new 85 give a difference of 165, so the step
        // is -5.
        if (rotateAngle - lastAngle > 45) {
            tempRotateAngle = -5f
        } else {
            tempRotateAngle = if (rotateAngle - lastAngle < -45) {
                5f
            } else {
                rotateAngle - lastAngle
            }
        }
        // The raw angle is stored even when the step was replaced, so the next difference is
        // measured from this sample.
        lastAngle = rotateAngle
        // Bringing a negative angle up into 0..360 before the snap tests lets the % 360
        // comparisons find the targets. If the sum lands within 2.5 of 0, 90, 180 or 270, the
        // angle snaps to that value. For example, 88 plus a step of 3 gives 91, which snaps to 90.
        if (this.rotateAngle < 0) {
            this.rotateAngle += 360f
        }
        //并将角度吸附到90、180、270、360
        if (abs(((this.rotateAngle + tempRotateAngle) % 360)) <= 2.5f || abs(((this.rotateAngle + tempRotateAngle) % 360)) >= 357.5f) {
            this.rotateAngle = 0f
        } else if (abs(((this.rotateAngle + tempRotateAngle) % 360) - 90) <= 2.5f) {
            this.rotateAngle = 90f
        } else if (abs(((this.rotateAngle + tempRotateAngle) % 360) - 180) <= 2.5f) {
            this.rotateAngle = 180f
        } else if (abs(((this.rotateAngle + tempRotateAngle) % 360) - 270) <= 2.5f) {
            this.rotateAngle = 270f
        } else {
            this.rotateAngle += tempRotateAngle
        }
    }

    /**
     * Rotates the shape by the angle between the from and to vectors measured from shapeRect's
     * center. It uses the same cosine-law and snap rules as the two-argument rotateAndScale,
     * applied to shapeRotateAngle.
     */
    override fun rotateAndScaleShape(from: PointF, to: PointF) {
        //计算旋转角度,求出反余弦
        //此方法计算的是最小弧度
        val smallLocationRectCenterX = shapeRect.centerX()
        val smallLocationRectCenterY = shapeRect.centerY()
        EditorUtil.rotatePoint(
            from, smallLocationRectCenterX,
            smallLocationRectCenterY, -shapeRotateAngle
        )
        EditorUtil.rotatePoint(
            to, smallLocationRectCenterX,
            smallLocationRectCenterY, -shapeRotateAngle
        )
        val smallCenter = PointF(
            smallLocationRectCenterX,
            smallLocationRectCenterY
        )
        // Both points are rotated back by the current shape angle first, then turned into vectors
        // from the center. The result is the angle between those vectors.
        val smallF1x = from.x - smallCenter.x
        val smallF1y = from.y - smallCenter.y
        val smallF2x = to.x - smallCenter.x
        val smallF2y = to.y - smallCenter.y
        //余弦约束定理，三个点已知，但是两两组合的边有两条,均计算出相应的边
        val smallF1F2Square = (to.y - from.y) * (to.y - from.y) + (to.x - from.x) * (to.x - from.x)
        val smallF1Square = smallF1y * smallF1y + smallF1x * smallF1x
        val smallF2Square = smallF2y * smallF2y + smallF2x * smallF2x
        //叉积的符号决定旋转方向
        val crossProductPositive = smallF2x * smallF1y - smallF2y * smallF1x > 0
        //获取c点的相应的边
        var angleBigC = (smallF1Square + smallF2Square - smallF1F2Square).toDouble() /
                (sqrt(smallF1Square.toDouble()) * 2 * sqrt(smallF2Square.toDouble()))
        // Rounding can push the cosine a little outside -1..1, where acos would return NaN, so it
        // is clamped first.
        if (angleBigC > 1) {
            angleBigC = 1.0
        } else if (angleBigC < -1) {
            angleBigC = -1.0
        }
        val angleC = Math.toDegrees(acos(angleBigC))
        // The sign of the cross product decides the direction. For example, from (10,0) to (0,10)
        // relative to the center gives a cosine of 0 and a cross product of -100, so c is +90.
        val c = (if (crossProductPositive) -angleC else angleC).toFloat()

        // Brings a negative angle into 0..360 before snapping, then snaps within 2.5 degrees of 0,
        // 90, 180 or 270, as for the layer.
        if (shapeRotateAngle < 0) {
            shapeRotateAngle += 360f
        }
        if (abs((shapeRotateAngle + c) % 360) <= 2.5f || abs((shapeRotateAngle + c) % 360) >= 357.5f) {
            shapeRotateAngle = 0F
        } else if (abs((shapeRotateAngle + c) % 360 - 90) <= 2.5f) {
            shapeRotateAngle = 90F
        } else if (abs((shapeRotateAngle + c) % 360 - 180) <= 2.5f) {
            shapeRotateAngle = 180F
        } else if (abs((shapeRotateAngle + c) % 360 - 270) <= 2.5f) {
            shapeRotateAngle = 270F
        } else {
            shapeRotateAngle += c
        }
    }

    /**
     * Stretches the shape along a single axis by the ratio of the touch's offsets from the center
     * along that axis, after both points are rotated back by the shape angle. For example, an
     * offset of 50 growing to 75 gives 1.5. The ratio turns negative if the touch crosses the
     * center line.
     */
    override fun scaleShape(from: PointF, to: PointF, horizontal: Boolean) {
        val centerX = shapeRect.centerX()
        val centerY = shapeRect.centerY()
        EditorUtil.rotatePoint(
            from, centerX, centerY,
            -shapeRotateAngle
        )
        EditorUtil.rotatePoint(to, centerX, centerY, -shapeRotateAngle)
        val scaleX: Float
        val scaleY: Float
        if (horizontal) {
            scaleX = (to.x - centerX) * 1.0f / (from.x - centerX)
            scaleY = 1f
        } else {
            scaleX = 1f
            scaleY = (to.y - centerY) * 1.0f / (from.y - centerY)
        }
        // Applies the same per-axis factors to shapeMatrix and shapeRect about the shape center,
        // so they stay matched.
        shapeMatrix.postScale(
            scaleX, scaleY, shapeRect.centerX(),
            shapeRect.centerY()
        )
        EditorUtil.scaleRect(shapeRect, scaleX, scaleY)
    }

    /**
     * Rotates the layer by the angle between the from and to vectors measured from the box center.
     * The angle is found with the law of cosines, its direction comes from the sign of the cross
     * product, and it snaps within 2.5 degrees of a right angle. The size is not changed.
     */
    override fun rotateAndScale(from: PointF, to: PointF) {
        //计算旋转角度,求出反余弦
        //此方法计算的是最小弧度
        val smallLocationRectCenterX = locationRect.centerX()
        val smallLocationRectCenterY = locationRect.centerY()
        EditorUtil.rotatePoint(
            from, smallLocationRectCenterX,
            smallLocationRectCenterY, -rotateAngle
        )
        EditorUtil.rotatePoint(to, smallLocationRectCenterX, smallLocationRectCenterY, -rotateAngle)
        val smallCenter = PointF(
            smallLocationRectCenterX,
            smallLocationRectCenterY
        )
        // Both points were rotated back by rotateAngle, so the angle found here is a change
        // relative to the current rotation.
        val smallF1x = from.x - smallCenter.x
        val smallF1y = from.y - smallCenter.y
        val smallF2x = to.x - smallCenter.x
        val smallF2y = to.y - smallCenter.y
        //余弦约束定理，三个点已知，但是两两组合的边有两条,均计算出相应的边
        val smallF1F2Square = (to.y - from.y) * (to.y - from.y) + (to.x - from.x) * (to.x - from.x)
        val smallF1Square = smallF1y * smallF1y + smallF1x * smallF1x
        val smallF2Square = smallF2y * smallF2y + smallF2x * smallF2x
        //叉积的符号决定旋转方向
        val crossProductPositive = smallF2x * smallF1y - smallF2y * smallF1x > 0
        //获取c点的相应的边
        var angleBigC = (smallF1Square + smallF2Square - smallF1F2Square).toDouble() /
                (sqrt(smallF1Square.toDouble()) * 2 * sqrt(smallF2Square.toDouble()))
        // Clamped to -1..1 so that acos never receives a value outside its domain because of
        // rounding.
        if (angleBigC > 1) {
            angleBigC = 1.0
        } else if (angleBigC < -1) {
            angleBigC = -1.0
        }
        val angleC = Math.toDegrees(acos(angleBigC))
        val c = (if (crossProductPositive) -angleC else angleC).toFloat()

        // Normalizing a negative angle first lets 350 + 8 = 358 land in the 0 snap, since it falls
        // within 2.5 of 360.
        if (rotateAngle < 0) {
            rotateAngle += 360f
        }
        //并将角度吸附到90、180、270、360
        if (abs((rotateAngle + c) % 360) <= 2.5f || abs((rotateAngle + c) % 360) >= 357.5f) {
            rotateAngle = 0F
        } else if (abs((rotateAngle + c) % 360 - 90) <= 2.5f) {
            rotateAngle = 90F
        } else if (abs((rotateAngle + c) % 360 - 180) <= 2.5f) {
            rotateAngle = 180F
        } else if (abs((rotateAngle + c) % 360 - 270) <= 2.5f) {
            rotateAngle = 270F
        } else {
            rotateAngle += c
        }
    }

    /**
     * Always false while the indicator is hidden, because rotateRect is only updated when the
     * indicator is drawn. Otherwise the touch counts as a hit within 40 canvas units, divided by
     * allScale, of the handle center.
     */
    override fun detectInRotateRect(touchX: Float, touchY: Float): Boolean {
        if (!editorView.indicator) {
            return false
        }
        tempPoint[touchX] = touchY
        EditorUtil.rotatePoint(
            tempPoint, locationRect.centerX(), locationRect.centerY(),
            -rotateAngle
        )
        val pointToPoint =
                EditorUtil.pointToPoint(
                    tempPoint.x,
                    tempPoint.y, rotateRect.centerX().toFloat(),
                    rotateRect.centerY().toFloat()
                )
        // The radius of 40/allScale is larger than half of the 20dp icon, so the touch target is
        // bigger than the drawn icon.
        return pointToPoint <= 40 / editorView.allScale
    }

    override fun detectInZoomRect(touchX: Float, touchY: Float): Boolean {
        if (!editorView.indicator) {
            return false
        }
        tempPoint[touchX] = touchY
        EditorUtil.rotatePoint(
            tempPoint, locationRect.centerX(), locationRect.centerY(),
            -rotateAngle
        )
        val pointToPoint =
                EditorUtil.pointToPoint(
                    tempPoint.x,
                    tempPoint.y, zoomRect.centerX().toFloat(),
                    zoomRect.centerY().toFloat()
                )
        return pointToPoint <= 40 / editorView.allScale
    }

    /**
     * The shape body is hit-tested as an axis-aligned shapeRect, after the touch has been rotated
     * back by -shapeRotateAngle.
     */
    override fun detectInShapeRect(touchX: Float, touchY: Float): Boolean {
        tempPoint[touchX] = touchY
        EditorUtil.rotatePoint(
            tempPoint, shapeRect.centerX(),
            shapeRect.centerY(), -shapeRotateAngle
        )
        return shapeRect.contains(tempPoint.x, tempPoint.y)
    }

    /**
     * The shape corner handles accept touches within 15dp of their centers, converted to canvas
     * units by allScale.
     */
    override fun detectInShapeZoomRect(touchX: Float, touchY: Float): Boolean {
        tempPoint[touchX] = touchY
        EditorUtil.rotatePoint(
            tempPoint, shapeRect.centerX(),
            shapeRect.centerY(), -shapeRotateAngle
        )
        val selectThickness = DimenUtil.dp2px(editorView.context, 15) / editorView.allScale
        val pointToPoint =
                EditorUtil.pointToPoint(
                        tempPoint.x,
                        tempPoint.y, shapeZoomRect.centerX().toFloat(),
                        shapeZoomRect.centerY().toFloat()
                )
        // Uses the handle position from the last draw, so it gives no usable result before the
        // shape has been drawn once.
        return pointToPoint <= selectThickness
    }

    /**
     * Same 15dp radius test as the zoom handle, measured against the center of the shape's rotate
     * handle.
     */
    override fun detectInShapeRotateRect(touchX: Float, touchY: Float): Boolean {
        tempPoint[touchX] = touchY
        EditorUtil.rotatePoint(
            tempPoint, shapeRect.centerX(), shapeRect.centerY(),
            -shapeRotateAngle
        )
        val rotateRectThickness = DimenUtil.dp2px(editorView.context, 15) / editorView.allScale
        val BC =
                EditorUtil.pointToPoint(
                        tempPoint.x, tempPoint.y,
                        shapeRotateRect.centerX().toFloat(),
                        shapeRotateRect.centerY().toFloat()
                )
        return BC <= rotateRectThickness
    }

    /**
     * The delete handle is the top-left icon. A hit here is what callers would pair with
     * deleteShape.
     */
    override fun detectInShapeDeleteRect(touchX: Float, touchY: Float): Boolean {
        tempPoint[touchX] = touchY
        EditorUtil.rotatePoint(
            tempPoint, shapeRect.centerX(), shapeRect.centerY(),
            -shapeRotateAngle
        )
        val selectThickness = DimenUtil.dp2px(editorView.context, 15) / editorView.allScale
        val distance =
                EditorUtil.pointToPoint(
                        tempPoint.x,
                        tempPoint.y, deleteRect.centerX().toFloat(),
                        deleteRect.centerY().toFloat()
                )
        return distance <= selectThickness
    }

    /**
     * The edge handles use a fixed radius of 40/allScale rather than the 15dp radius used for the
     * corner handles.
     */
    override fun detectInShapeScaleXHandle(touchX: Float, touchY: Float): Boolean {
        tempPoint[touchX] = touchY

        EditorUtil.rotatePoint(
            tempPoint, shapeRect.centerX(), shapeRect.centerY(),
            -shapeRotateAngle
        )
        val currentDistance =
                EditorUtil.pointToPoint(
                        tempPoint.x,
                        tempPoint.y, shapeScaleXRect.centerX()
                        .toFloat(), shapeScaleXRect.centerY().toFloat()
                )
        return currentDistance <= 40 / editorView.allScale
    }

    /**
     * Tests the top-edge handle, which is placed midway between the delete and rotate handles,
     * with the same 40/allScale radius.
     */
    override fun detectInShapeScaleYHandle(touchX: Float, touchY: Float): Boolean {
        tempPoint[touchX] = touchY

        EditorUtil.rotatePoint(
            tempPoint, shapeRect.centerX(), shapeRect.centerY(),
            -shapeRotateAngle
        )
        val currentDistance =
                EditorUtil.pointToPoint(
                        tempPoint.x,
                        tempPoint.y, shapeScaleYRect.centerX()
                        .toFloat(), shapeScaleYRect.centerY().toFloat()
                )
        return currentDistance <= 40 / editorView.allScale
    }
}
