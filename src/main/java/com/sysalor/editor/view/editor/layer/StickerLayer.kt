/*
 * Renders one bitmap sticker on the editor canvas, with a same-sized mask bitmap and an optional
 * shape bitmap that has its own transform. The sticker's placement lives in three pieces of state:
 * matrix (scale, translate, flip), locationRect (the padded frame) and rotateAngle, which is
 * applied separately around the frame centre. The transform methods update these pieces together.
 * The init variants place the sticker from scratch. draw composites the layers, lays out the
 * control icons and stores their rects. The hit tests read those rects, after first rotating the
 * touch point back into the layer's unrotated frame. currFun switches between showing the frame
 * with its icons and showing the perspective quadrilateral.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil.dp2px
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.layer.data.StickerLayerData
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.view.editor.util.EditorUtil.Companion.pointToPoint
import com.sysalor.editor.view.editor.util.EditorUtil.Companion.rotatePoint
import com.sysalor.editor.view.editor.util.EditorUtil.Companion.scaleRect
import com.sysalor.editor.view.editor.util.MatrixUtil
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * A [Layer] which is a Sticker
 */
open class StickerLayer(var editorView: EditorView, bitmap: Bitmap) : Layer() {
    /**
     * Editing modes of the layer. DEFAULT shows the location frame and its icons.
     * STICKER_PERSPECTIVE shows the quadrilateral instead.
     */
    enum class Fun {
        DEFAULT,
        STICKER_PERSPECTIVE,
    }

    /**
     * The field is assigned before the visibility flags are touched, because both of their setters
     * read currFun. In STICKER_PERSPECTIVE, setting isShowQuadrilateral to true also forces
     * isShowLocation to false. In DEFAULT, setting isShowLocation to true also clears
     * isShowQuadrilateral. Either way the view is redrawn.
     */
    var currFun: Fun = Fun.DEFAULT
        set(value) {
            field = value
            if (currFun == Fun.STICKER_PERSPECTIVE) {
                isShowQuadrilateral = true
                isShowLocation = false
            } else {
                isShowQuadrilateral = false
                isShowLocation = true
            }
            editorView.refresh()
        }

    /**
     * Starts empty and is filled in by the init block as "StickerLayer-" followed by the editor's
     * incremented layer index.
     */
    override var layerName = ""
    override var layerType = -2
    override var bitmap = bitmap
    /**
     * Has the same pixel size as bitmap and is drawn with the same matrix, so mask pixels line up
     * one to one with sticker pixels. The inherited canvas is bound to it, so drawing through that
     * canvas edits the mask.
     */
    override var maskBitmap: Bitmap =
        Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

    internal var onTextEditListener: ((Layer) -> Unit)? = null
    /**
     * Invoked by editMask with this layer as the argument.
     */
    internal var onMaskEditListener: ((Layer) -> Unit)? = null

    /**
     * Set together with isVipMaterial through setMaterialData. Neither value is carried over by
     * copy or written by transform.
     */
    var materialId = ""
    var isVipMaterial = false

    /**
     * Each icon is decoded once per layer instance. draw picks either this normal version or the
     * matching selected version, depending on touchIndex.
     */
    private val flipIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_flip)
    private val closeIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_close)
    private val rotateIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate)
    private val zoomIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom)
    private val horizontalIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_h)
    private val verticalIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_v)
    private val maskIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_mask)
    private val copyIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_copy)
    private val reverseIcon: Bitmap =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_reverse)

    /**
     * Selected variants, shown while touchIndex matches the control being touched.
     */
    private val flipSelectedIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_flip_select)
    private val closeSelectedIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_close_select)
    private val rotateSelectedIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate_select)
    private val zoomSelectedIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom_select)
    private val horizontalSelectedIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_h_select)
    private val verticalSelectedIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_v_select)
    private val maskSelectedIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_mask_select)
    private val copySelectedIcon: Bitmap =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_copy_select)
    private val reverseSelectedIcon: Bitmap =
            BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_reverse_select)
    /**
     * Scratch point reused by every hit test to avoid allocating on each touch. Its value only
     * means something within a single call.
     */
    private val touchPoint = PointF()

    /**
     * Can only become true in STICKER_PERSPECTIVE, and turning it on there also hides the location
     * frame. In any other mode it is always stored as false.
     */
    override var isShowQuadrilateral = false
        set(value) {
            field = if (currFun == Fun.STICKER_PERSPECTIVE) {
                isShowLocation = false
                value
            } else {// show quadrilateral only when STICKER_PERSPECTIVE mode ON
                false
            }
        }
    /**
     * Always stored as false in STICKER_PERSPECTIVE. In other modes, setting it also clears
     * isShowQuadrilateral, so the frame and the quadrilateral are never shown together.
     */
    override var isShowLocation = false
        set(value) {
            field = if (currFun == Fun.STICKER_PERSPECTIVE) {
                false
            } else {// show location when not STICKER_PERSPECTIVE mode
                isShowQuadrilateral = false
                value
            }
        }

    /**
     * The frame and its eight icons are drawn only when both this flag and isShowLocation are
     * true. The frame hit tests check only isShowLocation.
     */
    var showTools = true

    /**
     * Converts the int code through BlendUtil into blendPaint's xfermode. draw uses blendPaint for
     * its outermost offscreen layer, so the whole sticker blends with what lies below it.
     */
    override var blendMode = -1
        set(value) {
            field = value
            blendPaint.xfermode = BlendUtil.intToXfermode(value)
            editorView.refresh()
        }

    /**
     * Control rects are recomputed in every draw that shows the frame, in the layer's unrotated
     * coordinates. The hit tests read them, so they match the most recent draw.
     */
    private val copyRect = Rect()
    private val deleteRect = Rect()
    private val zoomRect = Rect()
    private val rotateRect = Rect()
    private val scaleXHandleRect = Rect()
    private val scaleYHandleRect = Rect()
    private val flipRect = Rect()
    private val editMaskRect = Rect()

    /**
     * Shape control rects, laid out around shapeRect in its own unrotated frame whenever a shape
     * bitmap is present.
     */
    private val shapeBottomLeftRect = Rect()
    private val shapeDeleteRect = Rect()
    private val shapeRotateRect = Rect()
    private val shapeZoomRect = Rect()
    private val shapeScaleXHandleRect = Rect()
    private val shapeScaleYHandleRect = Rect()
    private val shapeReverseRect = Rect()

    /**
     * The index is incremented before the name is built, so every new layer, copies included, gets
     * a fresh name, which is also recorded in editorView.layerNames. The inherited canvas is then
     * pointed at the new mask bitmap.
     */
    init {
        editorView.layerIndex++
        layerName = "StickerLayer-${editorView.layerIndex}"
        editorView.layerNames.add(layerName)
        canvas.setBitmap(maskBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_edit)
    }

    /**
     * Whether the scale handle, moved by the drag delta, stays far enough from the layer center
     */
    fun isHandleAwayFromCenter(start: PointF, end: PointF, horizontal: Boolean): Boolean {
        // Shifts the chosen handle's centre by the drag delta and measures its distance to the
        // frame centre. The move is allowed only if that distance exceeds 20dp in screen terms,
        // which is why the threshold is divided by allScale. For example, with 20dp equal to 40px
        // and allScale 2, the limit is 20 canvas units.
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()
        val deltaX = end.x - start.x
        val deltaY = end.y - start.y
        val handleRect = if (horizontal) scaleXHandleRect else scaleYHandleRect
        val distance = pointToPoint(
            centerX,
            centerY,
            handleRect.centerX() + deltaX,
            handleRect.centerY() + deltaY
        )
        return distance > dp2px(editorView.context, 20) / editorView.allScale
    }

    /**
     * update coordinate system after screen size changed
     */
    override fun updateCoordinateSystem(
        oldCanvasWidth: Float,
        oldCanvasHeight: Float,
        oldAllScale: Float,
    ) {
        // Records the frame centre as a fraction of the old canvas size and the content width as
        // the frame minus padding on both sides. The width is then converted from old to new
        // scale. For example, a frame 240 wide with 20 padding gives 200; going from oldAllScale 1
        // to allScale 2 gives 100. Height follows the bitmap's aspect ratio. A centre at 500 of
        // 1000 stays at the same fraction on the new canvas.
        val locationCenterX = locationRect.centerX() / oldCanvasWidth
        val locationCenterY = locationRect.centerY() / oldCanvasHeight
        val dp2pxObj = dp2px(editorView.context, TOOL_BOX_PADDING) / oldAllScale
        val index1 = locationRect.width() - 2 * dp2pxObj
        matrix.reset()
        val canvasWidth = editorView.canvasWidth.toFloat()
        val canvasHeight = editorView.canvasHeight.toFloat()
        // Rebuilding the content width this way keeps the sticker the same on-screen size when
        // allScale changes.
        val width = index1 * oldAllScale / editorView.allScale
        val height = bitmap.height * width / bitmap.width
        matrix.postScale(width / bitmap.width, height / bitmap.height, 0f, 0f)
        val dx = canvasWidth * locationCenterX - width / 2
        val dy = canvasHeight * locationCenterY - height / 2
        matrix.postTranslate(dx, dy)

        // The padding is recomputed with the new allScale so the frame gap stays the same number
        // of dp on screen.
        val toolBoxPadding = dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(
            dx - toolBoxPadding,
            dy - toolBoxPadding,
            dx + width + toolBoxPadding,
            dy + height + toolBoxPadding
        )
        // matrix.reset dropped any earlier flip, so the stored flipScale (±1 per axis) is
        // re-applied about the new frame centre.
        matrix.postScale(
            flipScale[0],
            flipScale[1],
            locationRect.centerX(),
            locationRect.centerY()
        )
        // Rebuilds the quadrilateral from the new frame using the pending perspectiveFlag, then
        // sets the flag to -1. A flag set beforehand (as copy does) is therefore used only by the
        // next rebuild.
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
    }

    /**
     * Drawing order is: an outer blend layer, an optional white backdrop, an inner layer holding
     * the sticker, mask and shape, then (outside both layers) the frame icons, the shape icons and
     * the quadrilateral. The icon drawing also updates the control rects that the hit tests use.
     */
    override fun draw(canvas: Canvas) {
        if (isHide) {
            return
        }
        // The quadrilateral is re-synced to locationRect on every frame, so it follows translate
        // and scale without those methods updating it directly.
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        // Everything drawn until the matching restore is composited through blendPaint's xfermode
        // when the layer is restored.
        val blendSaveId = canvas.saveLayer(null, blendPaint, Canvas.ALL_SAVE_FLAG)
        // blend mode 13 is drawn over a white backdrop
        if (blendMode == 13) {
            // The backdrop uses its own nested layer so the white fill, clipped to the canvas
            // bounds, is restored before the sticker is drawn.
            val saveLayer2 = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
            updateMatrix(canvas)
            canvas.drawColor(Color.WHITE)
            canvas.restoreToCount(saveLayer2)
        }

        // The sticker, mask and shape are grouped in this layer and composited with layerPaint on
        // restore, inside the blend layer.
        val saveId = canvas.saveLayer(null, layerPaint, Canvas.ALL_SAVE_FLAG)

        // bitmap
        canvas.save()
        // The clip is set before the rotation, so it stays the axis-aligned canvas bounds. The
        // rotation is then applied about the frame centre, because matrix itself holds no
        // rotation.
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
        updateMatrix(canvas)
        canvas.drawBitmap(bitmap, matrix, null)
        canvas.restore()

        // mask bitmap
        canvas.save()
        // The mask goes through the same clip, rotation and matrix as the sticker, so maskPaint
        // combines it pixel for pixel with the sticker underneath.
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
        updateMatrix(canvas)
        canvas.drawBitmap(maskBitmap, matrix, maskPaint)
        canvas.restore()

        // shape
        if (shapeBitmap != null) {
            // The shape is rotated only by shapeRotateAngle around shapeRect and placed by
            // shapeMatrix, so it does not follow the sticker's rotation. Inside its own layer, the
            // solid mask fill is drawn first, and the shape bitmap is then drawn over it with
            // shapeMaskPaint.
            shapeBitmap?.let {
                canvas.save()
                canvas.rotate(shapeRotateAngle, shapeRect.centerX(), shapeRect.centerY())
                val shapeLayerId = canvas.saveLayer(null, shapePaint)
                shapeMaskBitmap?.let { maskBitmap ->
                    canvas.drawBitmap(
                        maskBitmap,
                        shapeMatrix,
                        null
                    )
                }

                // draw shape bitmap
                canvas.drawBitmap(it, shapeMatrix, shapeMaskPaint)
                canvas.restoreToCount(shapeLayerId)
                canvas.restore()
            }
        }
        // Restores the inner layer first and the blend layer second, matching the order in which
        // they were saved.
        canvas.restoreToCount(saveId)
        canvas.restoreToCount(blendSaveId)

        // touchIndex selects the highlighted icon: 1 horizontal, 2 vertical, 3 mask, 4 flip, 5
        // close, 6 copy, 7 rotate, 8 zoom.
        if (isShowLocation && showTools) {
            val verticalIcon =
                if (touchIndex == 2) verticalSelectedIcon else this.verticalIcon
            val horizontalIcon =
                if (touchIndex == 1) horizontalSelectedIcon else this.horizontalIcon
            val rotateIcon =
                if (touchIndex == 7) rotateSelectedIcon else this.rotateIcon
            val zoomIcon =
                if (touchIndex == 8) zoomSelectedIcon else this.zoomIcon
            val closeIcon =
                if (touchIndex == 5) closeSelectedIcon else this.closeIcon
            val flipIcon =
                if (touchIndex == 4) flipSelectedIcon else this.flipIcon
            val copyIcon =
                if (touchIndex == 6) copySelectedIcon else this.copyIcon
            val maskIcon =
                if (touchIndex == 3) maskSelectedIcon else this.maskIcon

            var iconSaveId = canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            updateMatrix(canvas)
            // A stroke width of 1/allScale keeps the frame outline one screen pixel wide at any
            // zoom.
            locationPaint.strokeWidth = 1f / editorView.allScale
            canvas.drawRoundRect(locationRect, 10.0f, 10.0f, locationPaint)
            canvas.restoreToCount(iconSaveId)

            // The icons get their own offscreen layer, rotated with the sticker so they stay
            // attached to its corners.
            iconSaveId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)

            canvas.rotate(
                rotateAngle,
                locationRect.centerX(),
                locationRect.centerY()
            )
            // Icons are 20dp square and sit 4dp outside the quadrilateral corners: delete at
            // top-left, rotate at top-right, copy at bottom-left and zoom at bottom-right. Both
            // sizes are divided by allScale so they stay the same size on screen. offsetTo takes
            // ints, so the positions are truncated.
            val controlRectWidth = (dp2px(editorView.context, 20) / editorView.allScale).toInt()
            val padding = (dp2px(editorView.context, 4f) / editorView.allScale).toInt()
            deleteRect.set(0, 0, controlRectWidth, controlRectWidth)
            deleteRect.offsetTo(
                (quadrilateral.leftTopPoint.x - controlRectWidth - padding).toInt(),
                (quadrilateral.leftTopPoint.y - controlRectWidth - padding).toInt()
            )

            rotateRect.set(0, 0, controlRectWidth, controlRectWidth)
            rotateRect.offsetTo(
                (quadrilateral.rightTopPoint.x + padding).toInt(),
                (quadrilateral.rightTopPoint.y - controlRectWidth - padding).toInt()
            )

            copyRect.set(0, 0, controlRectWidth, controlRectWidth)
            copyRect.offsetTo(
                (quadrilateral.leftBottomPoint.x - controlRectWidth - padding).toInt(),
                (quadrilateral.leftBottomPoint.y + padding).toInt()
            )

            zoomRect.set(0, 0, controlRectWidth, controlRectWidth)
            zoomRect.offsetTo(
                (quadrilateral.rightBottomPoint.x + padding).toInt(),
                (quadrilateral.rightBottomPoint.y + padding).toInt()
            )

            // Each edge handle sits halfway between two corner icons. For example, deleteRect at
            // (10, 0) and copyRect at (10, 200) put the horizontal handle at (10, 100), on the
            // left edge. The vertical handle sits on the top edge, flip on the bottom edge and
            // mask on the right edge.
            scaleXHandleRect.set(0, 0, controlRectWidth, controlRectWidth)
            scaleXHandleRect.offsetTo(
                ((deleteRect.left + copyRect.left) / 2f).toInt(),
                ((deleteRect.top + copyRect.top) / 2f).toInt()
            )

            scaleYHandleRect.set(0, 0, controlRectWidth, controlRectWidth)
            scaleYHandleRect.offsetTo(
                ((deleteRect.left + rotateRect.left) / 2f).toInt(),
                ((deleteRect.top + rotateRect.top) / 2f).toInt()
            )

            flipRect.set(0, 0, controlRectWidth, controlRectWidth)
            flipRect.offsetTo(
                ((copyRect.left + zoomRect.left) / 2f).toInt(),
                ((copyRect.top + zoomRect.top) / 2f).toInt()
            )

            editMaskRect.set(0, 0, controlRectWidth, controlRectWidth)
            editMaskRect.offsetTo(
                ((rotateRect.left + zoomRect.left) / 2f).toInt(),
                ((rotateRect.top + zoomRect.top) / 2f).toInt()
            )

            // draw the delete icon
            if (enableDelete)
                // The close icon is only drawn when enableDelete is set. All other icons are
                // always drawn.
                canvas.drawBitmap(closeIcon, null, deleteRect, null)
            canvas.drawBitmap(zoomIcon, null, zoomRect, null)
            canvas.drawBitmap(flipIcon, null, flipRect, null)
            canvas.drawBitmap(rotateIcon, null, rotateRect, null)
            canvas.drawBitmap(horizontalIcon, null, scaleXHandleRect, null)
            canvas.drawBitmap(verticalIcon, null, scaleYHandleRect, null)
            canvas.drawBitmap(copyIcon, null, copyRect, null)
            canvas.drawBitmap(maskIcon, null, editMaskRect, null)
            canvas.restoreToCount(iconSaveId)
        }

        // Shape icons reuse the sticker bitmaps, with their own touchIndex values: 9 horizontal,
        // 10 vertical, 11 reverse, 15 rotate, 16 zoom. Close shares index 5 with the sticker's
        // delete icon.
        val verticalReverseIcon =
                if (touchIndex == 10) verticalSelectedIcon else verticalIcon
        val horizontalReverseIcon =
                if (touchIndex == 9) horizontalSelectedIcon else horizontalIcon
        val reverseIcon =
                if (touchIndex == 11) reverseSelectedIcon else this.reverseIcon
        val scaleShapeIcon =
                if (touchIndex == 16) zoomSelectedIcon else zoomIcon
        val deleteShapeIcon =
                if (touchIndex == 5) closeSelectedIcon else closeIcon
        val rotateShapeIcon =
                if (touchIndex == 15) rotateSelectedIcon else rotateIcon
        // This block is not gated by isShowLocation or showTools. It runs whenever a shape bitmap
        // is present, and the rotation applies only to the shape's frame.
        if (shapeBitmap != null) {
            val iconSaveId = canvas.save()
            canvas.rotate(shapeRotateAngle, shapeRect.centerX(), shapeRect.centerY())
            locationPaint.strokeWidth = 1f / editorView.allScale
            canvas.drawRoundRect(shapeRect, 10.0f, 10.0f, locationPaint)

            val controlRectWidth = (dp2px(editorView.context, 20) / editorView.allScale).toInt()
            val padding = (dp2px(editorView.context, 4f) / editorView.allScale).toInt()
            // shapeBottomLeftRect is never drawn. It only anchors the bottom-left corner so the
            // horizontal and reverse handles can be placed at the vertical midpoint of the shape's
            // side.
            shapeBottomLeftRect.set(0, 0, controlRectWidth, controlRectWidth)
            shapeBottomLeftRect.offsetTo(
                (shapeRect.left - controlRectWidth - padding).toInt(),
                (shapeRect.bottom + padding).toInt()
            )

            shapeDeleteRect.set(0, 0, controlRectWidth, controlRectWidth)
            shapeDeleteRect.offsetTo(
                (shapeRect.left - controlRectWidth - padding).toInt(),
                (shapeRect.top - controlRectWidth - padding).toInt()
            )

            shapeZoomRect.set(0, 0, controlRectWidth, controlRectWidth)
            shapeZoomRect.offsetTo(
                (shapeRect.right + padding).toInt(),
                (shapeRect.bottom + padding).toInt()
            )

            shapeRotateRect.set(0, 0, controlRectWidth, controlRectWidth)
            shapeRotateRect.offsetTo(
                (shapeRect.right + padding).toInt(),
                (shapeRect.top - controlRectWidth - padding).toInt()
            )

            shapeScaleXHandleRect.set(0, 0, controlRectWidth, controlRectWidth)
            shapeScaleXHandleRect.offsetTo(
                ((shapeDeleteRect.left + shapeBottomLeftRect.left) / 2f).toInt(),
                ((shapeDeleteRect.top + shapeBottomLeftRect.top) / 2f).toInt()
            )

            shapeScaleYHandleRect.set(0, 0, controlRectWidth, controlRectWidth)
            shapeScaleYHandleRect.offsetTo(
                ((shapeDeleteRect.left + shapeRotateRect.left) / 2f).toInt(),
                ((shapeDeleteRect.top + shapeRotateRect.top) / 2f).toInt()
            )

            // Sits on the right side of the shape, at the same height as the left-edge horizontal
            // handle.
            shapeReverseRect.set(0, 0, controlRectWidth, controlRectWidth)
            shapeReverseRect.offsetTo(
                (shapeRect.right + padding).toInt(),
                ((shapeDeleteRect.top + shapeBottomLeftRect.top) / 2f).toInt()
            )

            canvas.drawBitmap(horizontalReverseIcon, null, shapeScaleXHandleRect, null)
            canvas.drawBitmap(deleteShapeIcon, null, shapeDeleteRect, null)
            canvas.drawBitmap(verticalReverseIcon, null, shapeScaleYHandleRect, null)
            canvas.drawBitmap(rotateShapeIcon, null, shapeRotateRect, null)
            canvas.drawBitmap(reverseIcon, null, shapeReverseRect, null)
            canvas.drawBitmap(scaleShapeIcon, null, shapeZoomRect, null)

            canvas.restoreToCount(iconSaveId)
        }
        // Drawn with the sticker's rotation so the corner points appear where the rotated sticker
        // is.
        if (isShowQuadrilateral) {
            canvas.save()

            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            quadrilateral.draw(canvas, editorView.allScale)

            canvas.restore()
        }
    }

    override fun flip() {
        // The horizontal flip is recorded in flipScale[0] so updateCoordinateSystem can re-apply
        // it after rebuilding the matrix. The mirror is applied about the frame centre, so the
        // frame stays where it is.
        flipScale[0] = flipScale[0] * -1
        matrix.postScale(-1f, 1f, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    override fun editMask() {
        onMaskEditListener?.invoke(this)
    }

    /**
     * Keeps the layer center inside the canvas when moving, and the scale handles
     * away from the center when stretching
     */
    override fun inLimitArea(start: PointF, end: PointF): Boolean {
        // Only editor modes 1, 7 and 8 are restricted; every other mode returns true. In mode 1
        // the drag is refused if it would move the frame centre onto or past a canvas edge: a
        // centre at x 10 with deltaX -10 reaches 0 and fails. Modes 7 and 8 check the horizontal
        // and vertical handle distance.
        when (editorView.currentMode) {
            1 -> {
                val deltaX = end.x - start.x
                val deltaY = end.y - start.y
                if (locationRect.centerX() + deltaX <= 0f || locationRect.centerX() + deltaX >= editorView.canvasWidth
                    || locationRect.centerY() + deltaY <= 0f || locationRect.centerY() + deltaY >= editorView.canvasHeight
                ) {
                    return false
                }
            }
            7 -> if (!isHandleAwayFromCenter(start, end, true)) {
                return false
            }
            8 -> if (!isHandleAwayFromCenter(start, end, false)) {
                return false
            }
        }
        return true
    }

    override fun rotateAndScale(start: PointF, end: PointF, scale: Float) {
        // A scale is rejected and replaced with 1 if it is NaN or would make either side
        // 80/allScale or smaller, so the frame cannot fall below that size.
        val minSize = 80 / editorView.allScale
        val newScale = if ((scale.isNaN() || locationRect.width() * scale <= minSize || locationRect.height() * scale <= minSize)) {
            1f
        } else {
            scale
        }

        matrix.postScale(newScale, newScale, locationRect.centerX(), locationRect.centerY())
        scaleRect(locationRect, newScale)

        val deltaX = start.x - end.x
        val deltaY = start.y - end.y
        // atan only returns values between -90 and 90, truncated to whole degrees. If deltaX is 0,
        // deltaY/0 gives ±90. A 0/0 drag gives NaN, which toInt turns into 0.
        val ang = Math.atan(deltaY.toDouble() / deltaX).toDegrees().toInt().toFloat()

        // When the angle wraps past ±90, the difference jumps by nearly 180. Such jumps are
        // replaced by a fixed 5-degree step in the opposite direction. For example, lastAngle 88
        // and ang -89 give a difference of -177, so the step is +5.
        val deltaDegree = when {
            ang - lastAngle > 45 -> -5f
            ang - lastAngle < -45 -> 5f
            else -> ang - lastAngle
        }
        lastAngle = ang
        // A negative angle is lifted once into the positive range before snapping. The new angle
        // snaps to 0, 90, 180 or 270 if it lands within 2.5 degrees of one of them. For example,
        // 88 plus 1 gives 89, which snaps to 90. A following delta of 2 gives 92, which snaps back
        // to 90, so a small delta cannot move the angle off a snapped value.
        if (rotateAngle < 0f) {
            rotateAngle += 360f
        }
        if (abs((rotateAngle + deltaDegree) % 360f) <= 2.5f || abs((rotateAngle + deltaDegree) % 360f) >= 357.5f) {
            rotateAngle = 0f
        } else if (abs((rotateAngle + deltaDegree) % 360f - 90f) <= 2.5f) {
            rotateAngle = 90f
        } else if (abs((rotateAngle + deltaDegree) % 360f - 180f) <= 2.5f) {
            rotateAngle = 180f
        } else if (abs((rotateAngle + deltaDegree) % 360f - 270f) <= 2.5f) {
            rotateAngle = 270f
        } else {
            rotateAngle = (rotateAngle + deltaDegree)
        }
    }

    private fun Double.toDegrees(): Double {
        return 180 * this / Math.PI
    }

    /**
     * start and end are rotated in place into the layer's unrotated frame, so the caller's points
     * are changed. The turn angle comes from the law of cosines on squared distances. With start
     * (10,0) and end (0,10) relative to the centre, d0 = d1 = 100 and the squared distance between
     * them is 200, so cs = 0 and the angle is 90 degrees.
     */
    override fun rotateAndScale(start: PointF, end: PointF) {
        val viewCenterX = locationRect.centerX()
        val viewCenterY = locationRect.centerY()
        // 变换坐标系到以当前view中心为原点
        rotatePoint(start, viewCenterX, viewCenterY, -rotateAngle)
        rotatePoint(end, viewCenterX, viewCenterY, -rotateAngle)
        val p0 = PointF(viewCenterX, viewCenterY)

        val x0 = start.x - p0.x
        val y0 = start.y - p0.y
        val x1 = end.x - p0.x
        val y1 = end.y - p0.y
        // squared distance between start and end
        val baseDistant = (end.y - start.y) * (end.y - start.y) + (end.x - start.x) * (end.x - start.x)

        // 任意点 p 到圆心 p0 的距离
        val d0 = y0 * y0 + x0 * x0
        val d1 = y1 * y1 + x1 * x1

        // The sign of this cross product sets the turn direction. In the example above it equals
        // 0·0 − 10·10 = -100, so side is 1 and the angle is kept at +90. A non-negative value
        // flips the sign of the angle.
        val crossP = (end.x - p0.x) * (start.y - p0.y) - (end.y - p0.y) * (start.x - p0.x)
        val side = if (crossP < 0) {
            1
        } else {
            0
        }
        val dis = (d0 + d1 - baseDistant).toDouble()

        // law of cosines, clamped to the valid acos range
        var cs = dis / (sqrt(d1.toDouble()) * (sqrt(d0.toDouble()) * 2))
        // Float rounding can push the ratio slightly outside [-1, 1], where acos returns NaN, so
        // the value is clamped.
        if (cs > 1.0) {
            cs = 1.0
        } else if (cs < -1.0) {
            cs = -1.0
        }
        var angle = Math.toDegrees(acos(cs))
        angle = if (side == 0) -1 * angle else angle

        val deltaDegree = angle.toFloat()
        // The same snapping to right angles as the other overload, applied here to the angle
        // measured around the centre.
        if (rotateAngle < 0f) {
            rotateAngle += 360f
        }
        if (abs((rotateAngle + deltaDegree) % 360f) <= 2.5f || abs((rotateAngle + deltaDegree) % 360f) >= 357.5f) {
            rotateAngle = 0f
        } else if (abs((rotateAngle + deltaDegree) % 360f - 90f) <= 2.5f) {
            rotateAngle = 90f
        } else if (abs((rotateAngle + deltaDegree) % 360f - 180f) <= 2.5f) {
            rotateAngle = 180f
        } else if (abs((rotateAngle + deltaDegree) % 360f - 270f) <= 2.5f) {
            rotateAngle = 270f
        } else {
            rotateAngle = (rotateAngle + deltaDegree)
        }
    }

    /**
     * Works the same way as the two-point sticker rotation, but around shapeRect's centre and
     * applied to shapeRotateAngle. The sticker's own rotation is left untouched.
     */
    override fun rotateAndScaleShape(start: PointF, end: PointF) {
        val viewCenterX = shapeRect.centerX()
        val viewCenterY = shapeRect.centerY()

        // 变换坐标系到以当前view中心为原点
        rotatePoint(start, viewCenterX, viewCenterY, -shapeRotateAngle)
        rotatePoint(end, viewCenterX, viewCenterY, -shapeRotateAngle)

        val p0 = PointF(viewCenterX, viewCenterY)

        val x0 = start.x - p0.x
        val y0 = start.y - p0.y
        val x1 = end.x - p0.x
        val y1 = end.y - p0.y
        // squared distance between start and end
        val baseDis = (end.y - start.y) * (end.y - start.y) + (end.x - start.x) * (end.x - start.x)

        //start
        val d0 = y0 * y0 + x0 * x0
        //end
        val d1 = y1 * y1 + x1 * x1

        // The sign of this cross product picks the direction, in the same way as in the sticker
        // rotation.
        val crossP = (end.x - p0.x) * (start.y - p0.y) - (end.y - p0.y) * (start.x - p0.x)
        val side = if (crossP < 0) {
            1
        } else {
            0
        }
        val dis = (d0 + d1 - baseDis).toDouble()

        // law of cosines, clamped to the valid acos range
        var cs = dis / (sqrt(d1.toDouble()) * (sqrt(d0.toDouble()) * 2))
        // Clamped so that rounding cannot make acos return NaN.
        if (cs > 1.0) {
            cs = 1.0
        } else if (cs < -1.0) {
            cs = -1.0
        }

        var angle = Math.toDegrees(acos(cs))
        angle = if (side == 0) {
            -1 * angle
        } else {
            angle
        }

        val deltaDegree = angle.toFloat()

        // Same snapping within 2.5 degrees of each right angle, applied to the shape angle.
        if (shapeRotateAngle < 0f) {
            shapeRotateAngle += 360f
        }
        if (abs((shapeRotateAngle + deltaDegree) % 360f) <= 2.5f || abs((shapeRotateAngle + deltaDegree) % 360f) >= 357.5f) {
            shapeRotateAngle = 0f
        } else if (abs((shapeRotateAngle + deltaDegree) % 360f - 90f) <= 2.5f) {
            shapeRotateAngle = 90f
        } else if (abs((shapeRotateAngle + deltaDegree) % 360f - 180f) <= 2.5f) {
            shapeRotateAngle = 180f
        } else if (abs((shapeRotateAngle + deltaDegree) % 360f - 270f) <= 2.5f) {
            shapeRotateAngle = 270f
        } else {
            shapeRotateAngle = (shapeRotateAngle + deltaDegree)
        }
    }

    /**
     * cos(acos(x)) gives x back when x lies in [-1, 1]. The result therefore works out to
     * endDistance / startDistance: 100 to 150 gives 1.5. If half the height exceeds
     * startLineDistance, acos returns NaN and the scale falls back to 1, so a drag that starts
     * that close to the centre does not scale.
     */
    override fun scale(start: PointF, end: PointF) {
        // 中心点放到原点
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()
        // 变换坐标系到以当前view中心为原点
        rotatePoint(start, centerX, centerY, -rotateAngle)
        rotatePoint(end, centerX, centerY, -rotateAngle)

        val startLineDistance = pointToPoint(start.x, start.y, centerX, centerY)
        val endLineDistance = pointToPoint(end.x, end.y, centerX, centerY)

        val angle = acos((locationRect.height() / 2f / startLineDistance).toDouble()).toFloat()
        val d = cos(angle.toDouble()).toFloat()
        var scale = d * endLineDistance * 2 / locationRect.height()
        // The minimum size for this path is 15dp in screen terms, unlike the fixed 80/allScale
        // used by the other uniform scale paths.
        val minSize = dp2px(editorView.context, 15) / editorView.allScale

        if ((scale.isNaN()) || locationRect.width() * scale <= minSize || locationRect.height() * scale <= minSize) {
            scale = 1f
        }
        matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())
        scaleRect(locationRect, scale)
    }

    /**
     * The scale is the ratio of the end and start offsets from the centre along one axis, in the
     * unrotated frame: an offset of 50 dragged to 75 gives 1.5. A ratio below zero mirrors the
     * sticker. There is no size floor here. The only distance check is isHandleAwayFromCenter,
     * reached through inLimitArea.
     */
    override fun scale(start: PointF, end: PointF, horizontal: Boolean) {
        // 中心点放到原点
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        // 变换坐标系到以当前view中心为原点

        rotatePoint(start, centerX, centerY, -rotateAngle)
        rotatePoint(end, centerX, centerY, -rotateAngle)

        var sx = 1f
        var sy = 1f
        if (horizontal) {
            sx = (end.x - centerX) / (start.x - centerX)
        } else {
            sy = (end.y - centerY) / (start.y - centerY)
        }

        // The matrix and locationRect are scaled by the same factors about the same centre, so
        // they stay in sync.
        matrix.postScale(sx, sy, locationRect.centerX(), locationRect.centerY())
        scaleRect(locationRect, sx, sy)
    }

    /**
     * 缩放
     */
    override fun scaleShape(start: PointF, end: PointF) {
        // 中心点放到原点
        val centerX = shapeRect.centerX()
        // Same ratio method as the sticker's uniform scale, applied to shapeMatrix and shapeRect,
        // with a floor of 80/allScale.
        val centerY = shapeRect.centerY()
        // 变换坐标系到以当前view中心为原点
        rotatePoint(start, centerX, centerY, -shapeRotateAngle)
        rotatePoint(end, centerX, centerY, -shapeRotateAngle)

        val startLineDistance = pointToPoint(start.x, start.y, centerX, centerY)
        val endLineDistance = pointToPoint(end.x, end.y, centerX, centerY)

        val angle = acos((shapeRect.height() / 2f / startLineDistance).toDouble()).toFloat()
        val d = cos(angle.toDouble()).toFloat()
        var scale = d * endLineDistance * 2 / shapeRect.height()
        val minSize = 80 / editorView.allScale

        if ((scale.isNaN()) || shapeRect.width() * scale <= minSize || shapeRect.height() * scale <= minSize) {
            scale = 1f
        }
        shapeMatrix.postScale(scale, scale, shapeRect.centerX(), shapeRect.centerY())
        scaleRect(shapeRect, scale)
    }

    /**
     * Per-axis shape scale, using the offset ratio along one axis of the shape's unrotated frame.
     */
    override fun scaleShape(start: PointF, end: PointF, horizontal: Boolean) {
        // 中心点放到原点
        val centerX = shapeRect.centerX()
        val centerY = shapeRect.centerY()
        // 变换坐标系到以当前view中心为原点

        rotatePoint(start, centerX, centerY, -shapeRotateAngle)
        rotatePoint(end, centerX, centerY, -shapeRotateAngle)

        var sx = 1f
        var sy = 1f
        if (horizontal) {
            sx = (end.x - centerX) / (start.x - centerX)
        } else {
            sy = (end.y - centerY) / (start.y - centerY)
        }
        shapeMatrix.postScale(sx, sy, shapeRect.centerX(), shapeRect.centerY())
        scaleRect(shapeRect, sx, sy)
    }

    /**
     * The matrix and locationRect are moved by the same delta. The quadrilateral catches up on the
     * next draw.
     */
    override fun translate(start: PointF, end: PointF) {
        val deltaX = end.x - start.x
        val deltaY = end.y - start.y
        matrix.postTranslate(deltaX, deltaY)
        locationRect.offset(deltaX, deltaY)
    }

    /**
     * Moves only the shape. The sticker's matrix and frame are not changed.
     */
    override fun translateShape(start: PointF, end: PointF) {
        val deltaX = end.x - start.x
        val deltaY = end.y - start.y
        shapeMatrix.postTranslate(deltaX, deltaY)
        shapeRect.offset(deltaX, deltaY)
    }

    /**
     * The constructor registers a new layer name, and init() places a default frame. Both are then
     * overwritten with this layer's state, shifted 20 units so the copy is visible. The
     * shape and the material data are not carried over.
     */
    override fun copy(layer: Layer): Layer {
        // The bitmap and mask are copied into new mutable bitmaps, so the copy owns its own pixels
        // and release on one layer does not recycle the other's. The copy's canvas is then rebound
        // to its own mask.
        val cloneBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val stickerLayer = StickerLayer(editorView, cloneBitmap).init()
        val cloneMaskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true)
        stickerLayer.maskBitmap = cloneMaskBitmap
        stickerLayer.canvas.setBitmap(stickerLayer.maskBitmap)
        stickerLayer.toneColor = toneColor
        // Goes through the blendMode setter, so the copy's blendPaint xfermode is set as well.
        stickerLayer.blendMode = blendMode
        // The copied flag is used by the copy's next quadrilateral rebuild. The quadrilateral is
        // still copied directly below.
        stickerLayer.perspectiveFlag = perspectiveFlag
        stickerLayer.rotateAngle = rotateAngle
        stickerLayer.lastAngle = lastAngle
        stickerLayer.flipScale[0] = flipScale[0]
        stickerLayer.flipScale[1] = flipScale[1]
        stickerLayer.isShowLocation = true
        stickerLayer.matrix.set(matrix)
        // The copy's matrix, frame and quadrilateral are all moved by the same 20 units so they
        // stay aligned.
        stickerLayer.matrix.postTranslate(20f, 20f)
        stickerLayer.locationRect.set(locationRect)
        stickerLayer.locationRect.offset(20f, 20f)
        stickerLayer.quadrilateral.set(quadrilateral)
        stickerLayer.quadrilateral.offset(20f, 20f)
        return stickerLayer
    }

    override fun deleteShape() {
        // The listener is called before shapeBitmap is cleared. Once it is null, draw skips the
        // shape and its icons.
        onShapeDeleteListener?.invoke()
        shapeBitmap = null
        editorView.refresh()
    }

    /**
     * 在范围内
     */
    override fun detectInTouchRect(x: Float, y: Float) {
        // Delegates to the overload with sizes of 20dp and 12dp, both converted into canvas units
        // through allScale.
        detectInTouchRect(
            x,
            y,
            dp2px(editorView.context, 20) / editorView.allScale,
            dp2px(editorView.context, 12) / editorView.allScale
        )
    }

    /**
     * Like the other frame hit tests, this returns false while the frame is hidden. Otherwise it
     * rotates the touch into the unrotated frame and accepts it within 40/allScale of the handle
     * centre: 20 units at allScale 2. The radius is a fixed number of screen pixels, not dp.
     */
    override fun detectInScaleXHandle(x: Float, y: Float): Boolean {
        if (!isShowLocation) {
            return false
        }
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                scaleXHandleRect.centerX().toFloat(),
                scaleXHandleRect.centerY().toFloat()
            ) <=
                    (40 / editorView.allScale)
        }
    }

    override fun detectInScaleYHandle(x: Float, y: Float): Boolean {
        if (!isShowLocation) {
            return false
        }
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                scaleYHandleRect.centerX().toFloat(),
                scaleYHandleRect.centerY().toFloat()
            ) <=
                    (40 / editorView.allScale)
        }
    }

    /**
     * The shape hit tests have no visibility gate. They rotate by shapeRotateAngle around
     * shapeRect before measuring.
     */
    override fun detectInShapeScaleXHandle(x: Float, y: Float): Boolean {
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                shapeScaleXHandleRect.centerX().toFloat(),
                shapeScaleXHandleRect.centerY().toFloat()
            ) <=
                    (40 / editorView.allScale)
        }
    }

    override fun detectInShapeScaleYHandle(x: Float, y: Float): Boolean {
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                shapeScaleYHandleRect.centerX().toFloat(),
                shapeScaleYHandleRect.centerY().toFloat()
            ) <=
                    (40 / editorView.allScale)
        }
    }

    /**
     * The shape's rotate, zoom and delete controls use a 15dp radius. Its scale and reverse
     * handles use 40/allScale.
     */
    override fun detectInShapeRotateRect(x: Float, y: Float): Boolean {
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                shapeRotateRect.centerX().toFloat(),
                shapeRotateRect.centerY().toFloat()
            ) <=
                    (dp2px(editorView.context, 15) / editorView.allScale)
        }
    }

    override fun detectInShapeZoomRect(x: Float, y: Float): Boolean {
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                shapeZoomRect.centerX().toFloat(),
                shapeZoomRect.centerY().toFloat()
            ) <=
                    (dp2px(editorView.context, 15) / editorView.allScale)
        }
    }

    override fun detectInShapeDeleteRect(x: Float, y: Float): Boolean {
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                shapeDeleteRect.centerX().toFloat(),
                shapeDeleteRect.centerY().toFloat()
            ) <=
                    (dp2px(editorView.context, 15) / editorView.allScale)
        }
    }

    override fun detectInShapeReverse(x: Float, y: Float): Boolean {
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                shapeReverseRect.centerX().toFloat(),
                shapeReverseRect.centerY().toFloat()
            ) <=
                    (40 / editorView.allScale)
        }
    }

    /**
     * Once the touch is rotated into the shape's unrotated frame, an axis-aligned contains check
     * is enough.
     */
    override fun detectInShapeRect(x: Float, y: Float): Boolean {
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        }.run {
            shapeRect.contains(this.x, this.y)
        }
    }

    override fun detectInCopyRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) {
            return false
        }
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                copyRect.centerX().toFloat(),
                copyRect.centerY().toFloat()
            ) <=
                    (40 / editorView.allScale)
        }
    }

    override fun detectInRotateRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) {
            return false
        }
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                rotateRect.centerX().toFloat(),
                rotateRect.centerY().toFloat()
            ) <=
                    (40 / editorView.allScale)
        }
    }

    override fun detectInDeleteRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) {
            return false
        }
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                deleteRect.centerX().toFloat(),
                deleteRect.centerY().toFloat()
            ) <=
                    (40 / editorView.allScale)
        }
    }

    override fun detectInZoomRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) {
            return false
        }
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                zoomRect.centerX().toFloat(),
                zoomRect.centerY().toFloat()
            ) <=
                    (40 / editorView.allScale)
        }
    }

    override fun detectInFlipRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) {
            return false
        }
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                flipRect.centerX().toFloat(),
                flipRect.centerY().toFloat()
            ) <=
                    (40 / editorView.allScale)
        }
    }

    override fun detectInEditMaskRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) {
            return false
        }
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        }.run {
            pointToPoint(
                this.x,
                this.y,
                editMaskRect.centerX().toFloat(),
                editMaskRect.centerY().toFloat()
            ) <=
                    (40 / editorView.allScale)
        }
    }

    /**
     * Tests against the quadrilateral's outline, not locationRect, so a perspective-distorted
     * sticker is hit where it actually appears.
     */
    override fun detectInQuadrilateral(x: Float, y: Float): Boolean =
        touchPoint.apply {
            set(x, y)
            rotatePoint(this, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        }.let {
            quadrilateral.inQuadrilateral(it.x, it.y)
        }

    /**
     * Gives the same result as detectInQuadrilateral: the touch, rotated back, is tested against
     * the quadrilateral.
     */
    override fun detectInLocationRect(x: Float, y: Float): Boolean {
        return touchPoint.apply {
            set(x, y)
            rotatePoint(this, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        }.let {
            quadrilateral.inQuadrilateral(it.x, it.y)
        }
    }

    /**
     * Returns the index that the quadrilateral reports and also selects that control point. This
     * is the point that a later changePerspective moves.
     */
    override fun detectInControlPoint(x: Float, y: Float): Int =
        touchPoint.apply {
            set(x, y)
            rotatePoint(this, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        }.let {
            quadrilateral.inControlPoint(it.x, it.y, editorView.allScale).apply {
                quadrilateral.selectControlPoint(this)
            }
        }

    /**
     * The drag delta is measured in the unrotated frame, so the selected corner moves along the
     * sticker's own axes. start and end are changed in place.
     */
    override fun changePerspective(start: PointF, end: PointF) {
        // reverse orientation
        rotatePoint(start, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        rotatePoint(end, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        quadrilateral.updateSelectControlPoint(end.x - start.x, end.y - start.y)
    }

    override fun select() {
        // Moves the layer to the top of the editor's stack and asks to show the frame. In
        // STICKER_PERSPECTIVE the setter keeps the frame hidden.
        editorView.moveLayerToTop(this)
        isShowLocation = true
    }

    override fun release() {
        // After this, bitmap and maskBitmap are recycled, so the layer must not be drawn again.
        BitmapUtil.recycle(bitmap)
        BitmapUtil.recycle(maskBitmap)
    }

    /**
     * A snapshot of placement and style only. The matrix is stored as an array and flipScale is
     * copied into a new array. Pixel data, the shape, toneColor and the material fields are not
     * part of it.
     */
    override fun transform(): LayerData =
        StickerLayerData().also {
            it.layerName = layerName
            it.layerType = layerType
            it.pickedColor = pickedColor
            it.blendMode = blendMode
            it.rotateAngle = rotateAngle
            it.lastAngle = lastAngle
            it.flipScale = floatArrayOf(flipScale[0], flipScale[1])
            it.perspectiveFlag = perspectiveFlag
            it.matrix = MatrixUtil.matrixToArray(matrix)
            it.locationRect.set(locationRect)
            it.quadrilateral.set(quadrilateral)
        }

    fun flip(scaleX: Float, scaleY: Float) {
        // Unlike flip(), this does not change flipScale, so updateCoordinateSystem does not
        // re-apply this mirror.
        matrix.postScale(scaleX, scaleY, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    fun rotate(degrees: Float) {
        // Adds directly to rotateAngle, with no snapping or normalisation.
        rotateAngle += degrees
        editorView.refresh()
    }

    fun setMaterialData(id: String, isVipMaterial: Boolean) {
        materialId = id
        this.isVipMaterial = isVipMaterial
    }

    /**
     * The first shape is centred on the canvas at a width of canvas/3.5. On a 700-wide canvas that
     * gives 200, and a 100×50 bitmap becomes 200×100 at moveX 250. Translating first and then
     * scaling about (moveX, moveY) maps the bitmap's origin to that corner.
     */
    override fun setShapeMask(bitmap: Bitmap?) {
        if (shapeBitmap == null) {
            shapeBitmap = bitmap
            if (bitmap != null) {
                shapeMatrix.reset()
                shapeRotateAngle = 0f

                val canvasWidth = editorView.canvasWidth.toFloat()
                val canvasHeight = editorView.canvasHeight.toFloat()
                val newShapeWidth = canvasWidth / 3.5f
                val newShapeHeight =
                    newShapeWidth / bitmap.width * (bitmap.height * 1f)
                val moveX = (canvasWidth - newShapeWidth) / 2f
                val moveY = (canvasHeight - newShapeHeight) / 2f
                shapeMatrix.postTranslate(moveX, moveY)
                shapeMatrix.postScale(
                    newShapeWidth / bitmap.width,
                    newShapeHeight / bitmap.height,
                    moveX,
                    moveY
                )
                shapeRect.set(
                    moveX,
                    moveY,
                    moveX + newShapeWidth,
                    moveY + newShapeHeight
                )
            }
        } else {
            // A replacement keeps the previous centre, as a fraction of the canvas, and the
            // previous width. Height follows the new bitmap's aspect ratio and shapeRotateAngle is
            // kept. Passing null clears both bitmaps but leaves shapeMatrix and shapeRect
            // unchanged.
            shapeBitmap = bitmap
            if (bitmap != null) {
                val previousCenterXRatio = shapeRect.centerX() / editorView.canvasWidth
                val previousCenterYRatio = shapeRect.centerY() / editorView.canvasHeight
                val previousShapeWidth = shapeRect.width()
                shapeMatrix.reset()

                val canvasWidth = editorView.canvasWidth.toFloat()
                val canvasHeight = editorView.canvasHeight.toFloat()
                val newShapeHeight = bitmap.height * previousShapeWidth / bitmap.width
                shapeMatrix.postScale(
                    previousShapeWidth / bitmap.width,
                    newShapeHeight / bitmap.height,
                    0f,
                    0f
                )
                val moveX = canvasWidth * previousCenterXRatio - previousShapeWidth / 2f
                val moveY = canvasHeight * previousCenterYRatio - newShapeHeight / 2f
                shapeMatrix.postTranslate(moveX, moveY)
                shapeRect.set(
                    moveX,
                    moveY,
                    moveX + previousShapeWidth,
                    moveY + newShapeHeight
                )
            }
        }
        // A solid red bitmap the same size as the shape. draw paints it first inside the shape
        // layer, and the shape bitmap is then composited onto it with shapeMaskPaint.
        shapeMaskBitmap = bitmap?.let {
            val maskFill = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
            val c = Canvas(maskFill)
            c.drawColor(Color.RED)
            maskFill
        }
        editorView.refresh()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A size change re-centres the sticker at its default size, discarding any earlier move or
        // scale. rotateAngle and flipScale are kept.
        init()
    }

    fun updateBitmap(bitmap: Bitmap) {
        // The matrix is left unchanged, so a bitmap of a different size appears at a different
        // size on screen. The mask is not resized here.
        this.bitmap = bitmap
        editorView.refresh()
    }

    fun updateSourceBitmap(sourceBitmap: Bitmap) {
        bitmap = sourceBitmap
        // A new empty mask is made to match the new bitmap, and the canvas is rebound to it. init
        // then re-places the sticker.
        maskBitmap =
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(maskBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        init()
        editorView.refresh()
    }

    /**
     * The width comes from the dp_56 dimension divided by allScale, so it stays a fixed on-screen
     * size, and height follows the bitmap's aspect ratio. On a 1000×800 canvas at allScale 1, a
     * 168px dimension and a 300×150 bitmap give 168×84 at (416, 358). The frame adds
     * TOOL_BOX_PADDING on every side. rotateAngle and flipScale are not reset.
     */
    override fun init(): StickerLayer {
        matrix.reset()
        val canvasWidth = editorView.canvasWidth.toFloat()
        val canvasHeight = editorView.canvasHeight.toFloat()
        val width = editorView.context.resources.getDimension(R.dimen.dp_56) / editorView.allScale
        val height = width / bitmap.width * (bitmap.height * 1f)
        val dx = (canvasWidth - width) / 2f
        val dy = (canvasHeight - height) / 2f
        matrix.postTranslate(dx, dy)
        matrix.postScale(width / bitmap.width, height / bitmap.height, dx, dy)

        val padding = dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(dx - padding, dy - padding, dx + width + padding, dy + height + padding)
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }

    /**
     * The same placement as init(), but with a caller-supplied width in screen pixels, divided by
     * allScale.
     */
    fun init(maxSize: Float): StickerLayer {
        matrix.reset()
        val canvasWidth = editorView.canvasWidth.toFloat()
        val canvasHeight = editorView.canvasHeight.toFloat()
        val width = maxSize / editorView.allScale
        val height = width / bitmap.width * (bitmap.height * 1f)
        val dx = (canvasWidth - width) / 2f
        val dy = (canvasHeight - height) / 2f
        matrix.postTranslate(dx, dy)
        matrix.postScale(width / bitmap.width, height / bitmap.height, dx, dy)

        val padding = dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(dx - padding, dy - padding, dx + width + padding, dy + height + padding)
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }

    /**
     * Fits the sticker to the full canvas width and anchors it at the bottom
     */
    fun initBottom(): StickerLayer {
        // dx is always 0. The sticker spans the full canvas width with its bottom edge on the
        // canvas bottom, so the padded frame reaches past the left and right edges of the canvas.
        matrix.reset()
        val canvasWidth = editorView.canvasWidth.toFloat()
        val canvasHeight = editorView.canvasHeight.toFloat()
        val height = canvasWidth / bitmap.width * (bitmap.height * 1f)
        val dx = (canvasWidth - canvasWidth) / 2f
        val dy = canvasHeight - height
        matrix.postTranslate(dx, dy)
        matrix.postScale(canvasWidth / bitmap.width, height / bitmap.height, dx, dy)

        val padding = dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(dx - padding, dy - padding, dx + canvasWidth + padding, dy + height + padding)
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }
}
