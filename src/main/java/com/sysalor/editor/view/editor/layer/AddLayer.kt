/*
 * Shows one placed bitmap on the editor canvas, with a same-sized mask drawn over it, an optional
 * separately transformed shape bitmap, and a quadrilateral for perspective editing. The image's
 * placement is held in two ways that must stay in step: `matrix` carries scale, translation and
 * flip, and `locationRect` is the image bounds padded by TOOL_BOX_PADDING. Rotation is kept apart
 * in `rotateAngle` and is applied only at draw time, around the box center. Touch tests therefore
 * rotate the touch point back by -rotateAngle before comparing it with handle rects, and those
 * rects are laid out by the most recent `draw`. The placement methods `init`, `fitBitmap` and
 * `updateCoordinateSystem` rebuild the matrix from scratch, reapply `flipScale`, and pass
 * `perspectiveFlag` to the quadrilateral once before resetting it to -1.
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
import com.sysalor.editor.view.editor.layer.data.AddLayerData
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.view.editor.util.EditorUtil
import com.sysalor.editor.view.editor.util.MatrixUtil

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * `editorView` supplies the canvas size, the `allScale` zoom factor, the context and `refresh`.
 * `bitmap` is the image drawn on screen, and `updateBitmap` or `updateSourceBitmap` can replace it
 * later.
 */
class AddLayer(
    var editorView: EditorView,
    override var bitmap: Bitmap
) : Layer() {
    /**
     * Chooses which overlay the user works with: the location box for moving and rotating, or the
     * quadrilateral for perspective. The `currFun` setter keeps the two show flags consistent with
     * this choice.
     */
    enum class Fun {
        DEFAULT,    // 默认
        ADD_PERSPECTIVE //应用透视
    }

    /**
     * Copied unchanged into AddLayerData by `transform`.
     */
    override var layerType: Int = -4
    /**
     * Pre-increments `editorView.layerIndex` on every construction, copies included, so each
     * instance gets a new suffix. The init block registers the name in `editorView.layerNames`.
     */
    override var layerName: String = "AddLayer-${++editorView.layerIndex}"
    /**
     * Mutable ARGB_8888 copy taken at construction. `updateSourceBitmap` replaces it, but
     * `updateBitmap` does not, so after `updateBitmap` it still holds the earlier image.
     */
    override var sourceBitmap: Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    /**
     * Same pixel size as `bitmap` and transparent at first. `draw` paints it with the same
     * `matrix` as the bitmap so their pixels line up, and the inherited `canvas` is bound to it so
     * `auto` can paint into it.
     */
    override var maskBitmap: Bitmap =
        Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    var isVipMaterial: Boolean = false
    /**
     * Backing value for `blendMode`; it stays -1 until the setter runs.
     */
    private var blendMode2: Int = -1
    /**
     * Switching to ADD_PERSPECTIVE shows the quadrilateral and hides the location box; any other
     * value does the reverse. Every assignment triggers a refresh.
     */
    var currFun = Fun.DEFAULT
        set(value) {
            // The field must be stored first, because the `isShowQuadrilateral` setter accepts
            // true only when `currFun` is already ADD_PERSPECTIVE.
            field = value
            if (currFun == Fun.ADD_PERSPECTIVE) {
                isShowQuadrilateral = true
                isShowLocation = false
            } else {
                isShowQuadrilateral = false
                isShowLocation = true
            }
            editorView.refresh()
        }

    /**
     * Outside ADD_PERSPECTIVE every assignment stores false, so the quadrilateral cannot be shown
     * in DEFAULT mode. In perspective mode, setting it also hides the location box.
     */
    override var isShowQuadrilateral: Boolean
        get() = showQuadrilateral2
        set(value) {
            if (currFun == Fun.ADD_PERSPECTIVE) {
                isShowLocation = false
                showQuadrilateral2 = value
            } else {
                showQuadrilateral2 = false
            }
        }

    /**
     * Mirror of `isShowQuadrilateral`: in ADD_PERSPECTIVE it always stores false, and in other
     * modes it also clears the quadrilateral. Through these setters the two flags never end up
     * both true.
     */
    override var isShowLocation: Boolean
        get() = showLocation2
        set(value) {
            if (currFun == Fun.ADD_PERSPECTIVE) {
                showLocation2 = false
            } else {
                isShowQuadrilateral = false
                showLocation2 = value
            }
        }

    /**
     * Besides storing the value, converts it through BlendUtil into `blendPaint`'s xfermode.
     * `draw` uses `blendPaint` as the outer saveLayer paint, so the whole layer is composited with
     * that mode.
     */
    override var blendMode: Int
        get() = blendMode2
        set(value) {
            blendMode2 = value
            blendPaint.xfermode = BlendUtil.intToXfermode(blendMode2)
            editorView.refresh()
        }
    var materialId: String = ""

    /**
     * Indicator handle rects, laid out in `draw` only while `editorView.indicator` is true.
     * `detectInRotateRect` and `detectInZoomRect` read them, and before the first such draw they
     * are empty rects at the origin.
     */
    private val rotateRect = Rect()
    private val zoomRect = Rect()
    private var showQuadrilateral2 = false
    private var showLocation2 = false

    /**
     * Shape handle rects, laid out in `draw` only while `shapeBitmap` is non-null. They are in the
     * shape's unrotated frame, which is why the shape hit tests unrotate the touch point around
     * `shapeRect`'s center.
     */
    private val shapeFlipRect = Rect()
    private val shapeDeleteRect = Rect()
    private val shapeRotateRect = Rect()
    private val shapeZoomRect = Rect()
    private val shapeScaleXRect = Rect()
    private val shapeScaleYRect = Rect()
    private val shapeReverseRect = Rect()

    private val indicatorPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.parseColor("#FF9501")
    }

    /**
     * Bounding square of the outer indicator circle, set in `draw`. `scale()` uses its height as
     * the reference size when turning a drag into a factor.
     */
    private val indicatorRect = RectF()

    /**
     * Running product of the factors accepted by the pinch and handle-drag scale paths. It
     * multiplies the indicator circle radii, the pinch path uses it to keep the total within (0.5,
     * 5), and `init` resets it to 1.
     */
    private var scale = 1f

    /**
     * Binds the inherited `canvas` to `maskBitmap`, so later drawing through `canvas`, as in
     * `auto`, writes into the mask.
     */
    init {
        editorView.layerNames.add(layerName)
        canvas.setBitmap(maskBitmap)
        canvas.drawColor(Color.TRANSPARENT)
    }

    /**
     * The argument is not used; the copy is built from this layer. `init()` gives the new layer a
     * default placement, and the matrix, rects and state set below then overwrite it.
     */
    override fun copy(layer: Layer): Layer {
        val newLayer = AddLayer(editorView, bitmap.copy(Bitmap.Config.ARGB_8888, true)).init()

        // The constructor bound the new canvas to a blank mask, so the copied mask has to be
        // re-bound for later mask edits to reach it.
        newLayer.maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true)
        newLayer.canvas.setBitmap(newLayer.maskBitmap)

        newLayer.blendMode = blendMode
        newLayer.perspectiveFlag = perspectiveFlag
        newLayer.rotateAngle = rotateAngle
        newLayer.lastAngle = lastAngle
        newLayer.flipScale[0] = flipScale[0]
        newLayer.flipScale[1] = flipScale[1]

        newLayer.isShowLocation = true

        newLayer.matrix.set(matrix)
        newLayer.adjustParams.set(adjustParams)
        // The matrix, box and quadrilateral all get the same 20, -20 canvas-unit offset, so the
        // copy appears shifted right and up and its three placement records stay consistent.
        newLayer.matrix.postTranslate(20f, -20f)

        newLayer.locationRect.set(locationRect)
        newLayer.locationRect.offset(20f, -20f)

        newLayer.quadrilateral.set(quadrilateral)
        newLayer.quadrilateral.offset(20f, -20f)
        return newLayer
    }

    /**
     * Fills the mask white, then erases it where the argument is opaque, because DST_OUT keeps
     * destination × (1 − source alpha). A pixel with alpha 255 becomes fully transparent, and a
     * pixel with alpha 0 stays white. The argument is drawn at the origin without scaling, so it
     * lines up with mask pixels only when the sizes match.
     */
    override fun auto(bitmap: Bitmap) {
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        editorView.refresh()
    }

    /**
     * Centers the bitmap on the canvas with a width of dp_225 divided by `allScale`, so its
     * on-screen width does not depend on zoom, and keeps the aspect ratio. For example, if dp_225
     * resolves to 600 px and allScale is 2, the width is 300. A 1000×500 bitmap then gets a height
     * of 150, and on a 1000×800 canvas the translation is (350, 325). `rotateAngle` and
     * `flipScale` are left as they are.
     */
    override fun init(): AddLayer {
        scale = 1f

        matrix.reset()

        val width = editorView.canvasWidth.toFloat()
        val height = editorView.canvasHeight.toFloat()
        val inBitmapWidth = editorView.context.resources.getDimension(R.dimen.dp_225) / editorView.allScale
        val inBitmapHeight = inBitmapWidth / bitmap.width * bitmap.height * 1f
        val translateX = (width - inBitmapWidth) / 2f
        val translateY = (height - inBitmapHeight) / 2f

        // Translating first and then scaling about (translateX, translateY) keeps the top-left
        // corner fixed there. The result equals scale-then-translate.
        matrix.postTranslate(translateX, translateY)
        matrix.postScale(inBitmapWidth / bitmap.width, inBitmapHeight / bitmap.height, translateX, translateY)

        // TOOL_BOX_PADDING in canvas units; `locationRect` is the image bounds grown by this
        // amount on every side.
        val dp8 = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(
            translateX - dp8,
            translateY - dp8,
            translateX + inBitmapWidth + dp8,
            translateY + inBitmapHeight + dp8
        )

        // The matrix was reset above, so the stored flip is applied again about the box center to
        // keep a flipped layer flipped.
        matrix.postScale(flipScale[0], flipScale[1], locationRect.centerX(), locationRect.centerY())
        // `perspectiveFlag` is used once here and then reset to -1, so later rebuilds in `draw`
        // pass -1 instead of the same value again.
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }

    /**
     * Snapshot of the layer's state into AddLayerData. Both show flags are saved as false, the
     * matrix is flattened by MatrixUtil, and no bitmaps are included.
     */
    override fun transform(): LayerData {
        val layerData = AddLayerData()
        layerData.layerName = layerName
        layerData.layerType = layerType
        layerData.pickedColor = pickedColor
        layerData.isShowLocation = false
        layerData.isShowQuadrilateral = false
        layerData.blendMode = blendMode
        layerData.rotateAngle = rotateAngle
        layerData.lastAngle = lastAngle
        layerData.flipScale = floatArrayOf(flipScale[0], flipScale[1])
        layerData.perspectiveFlag = perspectiveFlag
        layerData.matrix = MatrixUtil.matrixToArray(matrix)

        layerData.locationRect.set(locationRect)
        layerData.quadrilateral.set(quadrilateral)
        layerData.adjustParams.set(adjustParams)
        return layerData
    }

    /**
     * Rebuilds the placement for a new bitmap while keeping the current center and image width;
     * the height follows the new aspect ratio. For example, a box 316 wide with padding 8 gives a
     * width of 300, and a 200×400 bitmap then becomes 600 tall. `rotateAngle` is kept.
     */
    fun fitBitmap(bitmap: Bitmap) {
        // The center is stored as a fraction of the canvas size and multiplied back by that same
        // size below, so the box stays where it was.
        val xc = locationRect.centerX() / editorView.canvasWidth
        val yc = locationRect.centerY() / editorView.canvasHeight
        val dp8 = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        val width = locationRect.width() - 2 * dp8

        matrix.reset()

        val canvasWidth = editorView.canvasWidth.toFloat()
        val canvasHeight = editorView.canvasHeight.toFloat()

        val inBitmapWidth = width
        val inBitmapHeight = inBitmapWidth * bitmap.height / bitmap.width

        // Here the scale about the origin comes before the translation, which gives the same
        // mapping as the translate-then-scale order in `init`.
        matrix.postScale(inBitmapWidth / bitmap.width, inBitmapHeight / bitmap.height, 0f, 0f)

        val translateX = canvasWidth * xc - inBitmapWidth / 2f
        val translateY = canvasHeight * yc - inBitmapHeight / 2f
        matrix.postTranslate(translateX, translateY)
        locationRect.set(
            translateX - dp8,
            translateY - dp8,
            translateX + inBitmapWidth + dp8,
            translateY + inBitmapHeight + dp8
        )

        matrix.postScale(flipScale[0], flipScale[1], locationRect.centerX(), locationRect.centerY())
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
    }

    /**
     * Active only while the indicator is shown. The handles are drawn on a canvas rotated by
     * rotateAngle about the box center, so the touch point is rotated back by -rotateAngle before
     * measuring. The hit radius of 40 is divided by allScale; at allScale 2 it is 20 canvas units.
     */
    override fun detectInRotateRect(x: Float, y: Float): Boolean {
        if (!editorView.indicator) {
            return false
        }
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        val x2 = tempPoint.x
        val y2 = tempPoint.y
        val distance = EditorUtil.pointToPoint(x2, y2, rotateRect.centerX().toFloat(), rotateRect.centerY().toFloat())
        val d = 40 / editorView.allScale
        return distance <= d
    }

    /**
     * Same test as the rotate handle, measured against the zoom handle's center.
     */
    override fun detectInZoomRect(x: Float, y: Float): Boolean {
        if (!editorView.indicator) {
            return false
        }

        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        val x2 = tempPoint.x
        val y2 = tempPoint.y
        return EditorUtil.pointToPoint(x2, y2, zoomRect.centerX().toFloat(), zoomRect.centerY().toFloat()) <= 40/ editorView.allScale
    }

    /**
     * Tests the touch against the current quadrilateral, in the layer's unrotated frame.
     */
    override fun detectInQuadrilateral(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)

        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)

        val inQuadrilateral = quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
        return inQuadrilateral
    }

    /**
     * Scratch point shared by every hit test; each call overwrites it.
     */
    private val tempPoint = PointF(0f, 0f)

    /**
     * Hit-tests the quadrilateral rather than `locationRect`, so a perspective-distorted layer is
     * picked by its distorted outline.
     */
    override fun detectInLocationRect(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    /**
     * Responds only while the location box is shown, and measures the distance to the
     * quadrilateral's left-top corner rather than to a laid-out rect.
     */
    override fun detectInDeleteRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) {
            return false
        }

        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        val d = EditorUtil.pointToPoint(tempPoint.x, tempPoint.y, quadrilateral.leftTopPoint.x, quadrilateral.leftTopPoint.y)
        return d <= 40 / editorView.allScale
    }

    /**
     * Like the delete test, but measured against the quadrilateral's left-bottom corner.
     */
    override fun detectInFlipRect(x: Float, y: Float): Boolean {
        if (!isShowLocation) {
            return false
        }

        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        val d = EditorUtil.pointToPoint(tempPoint.x, tempPoint.y, quadrilateral.leftBottomPoint.x, quadrilateral.leftBottomPoint.y)
        return d <= 40 / editorView.allScale
    }

    override fun draw(canvas: Canvas) {
        // A hidden layer draws nothing, handles included.
        if (isHide) return

        // Rebuilding the quadrilateral every frame lets gestures that only change `locationRect`
        // show up in its corners.
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1

        // Everything drawn until the matching restore goes into one offscreen layer, which is then
        // composited with `blendPaint` as a unit.
        val layerCount = canvas.saveLayer(null, blendPaint)
        // For blend mode value 13, the layer is first filled white inside the canvas bounds, so
        // the image lands on white instead of transparency.
        if (blendMode == 13) {
            val whiteCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
            updateMatrix(canvas)
            canvas.drawColor(Color.WHITE)
            canvas.restoreToCount(whiteCount)
        }

        // Inner layer combined with `layerPaint`; it wraps the image, the mask and the shape.
        val clipCount = canvas.saveLayer(null, layerPaint)

        // 1. draw source bitmap
        canvas.save()
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        // The layer's rotation exists only here: `matrix` holds no rotation, so the bitmap is
        // turned by rotateAngle about the box center at draw time.
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())

        updateMatrix(canvas)
        canvas.drawBitmap(bitmap, matrix, null)
        canvas.restore()

        // 2. draw mask bitmap
        canvas.save()
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
        updateMatrix(canvas)
        // Uses the same `matrix` and rotation as the bitmap so mask pixels cover image pixels
        // exactly; `maskPaint` decides how they combine.
        canvas.drawBitmap(maskBitmap, matrix, maskPaint)
        canvas.restore()

        // 3. draw shape bitmap
        if (shapeBitmap != null) {
            // The shape has its own rotation about `shapeRect`'s center and is neither clipped to
            // the canvas nor turned by rotateAngle. In its nested layer the red mask is drawn
            // first and the shape is drawn over it with `shapeMaskPaint`.
            shapeBitmap?.let {
                canvas.save()
                canvas.rotate(shapeRotateAngle, shapeRect.centerX(), shapeRect.centerY())
                val shapeLayerCount = canvas.saveLayer(null, shapePaint)
                shapeMaskBitmap?.let { bitmap ->
                    canvas.drawBitmap(bitmap, shapeMatrix, null)
                }
                canvas.drawBitmap(it, shapeMatrix, shapeMaskPaint)
                canvas.restoreToCount(shapeLayerCount)
                canvas.restore()
            }
        }

        // restore clip save
        canvas.restoreToCount(clipCount)

        // restore layerCount
        canvas.restoreToCount(layerCount)

        // draw shape location
        shapeBitmap?.let { _ ->
            val saveCount = canvas.save()

            // The outline and handles are drawn after both offscreen layers are restored, so the
            // blend mode does not affect them. They turn with the shape.
            canvas.rotate(shapeRotateAngle, shapeRect.centerX(), shapeRect.centerY())

            // Like the handle sizes below, the stroke is divided by allScale.
            locationPaint.strokeWidth = 1 / editorView.allScale
            canvas.drawRoundRect(shapeRect, 10f, 10f, locationPaint)

            // Each handle is 20dp square with a 4dp gap from the shape box. Delete sits at the
            // top-left, flip at the bottom-left, zoom at the bottom-right and rotate at the
            // top-right.
            val padding = (DimenUtil.dp2px(editorView.context, 20) / editorView.allScale).toInt()
            val buttonPadding = (DimenUtil.dp2px(editorView.context, 4f) / editorView.allScale).toInt()

            shapeFlipRect.set(0, 0, padding, padding)
            shapeFlipRect.offsetTo(
                (shapeRect.left - padding - buttonPadding).toInt(),
                (shapeRect.bottom + buttonPadding).toInt()
            )

            shapeDeleteRect.set(0, 0, padding, padding)
            shapeDeleteRect.offsetTo(
                (shapeRect.left - padding - buttonPadding).toInt(),
                (shapeRect.top - padding - buttonPadding).toInt()
            )

            shapeZoomRect.set(0, 0, padding, padding)
            shapeZoomRect.offsetTo(
                (shapeRect.right + buttonPadding).toInt(),
                (shapeRect.bottom + buttonPadding).toInt()
            )

            shapeRotateRect.set(0, 0, padding, padding)
            shapeRotateRect.offsetTo(
                (shapeRect.right + buttonPadding).toInt(),
                (shapeRect.top - padding - buttonPadding).toInt()
            )

            // Offsets are averaged from corner handles. Scale-X goes midway between delete and
            // flip, at the middle of the left side. Scale-Y goes midway between delete and rotate,
            // at the middle of the top side. Reverse goes on the right side at scale-X's height.
            shapeScaleXRect.set(0, 0,padding,padding)
            shapeScaleXRect.offsetTo(
                ((shapeDeleteRect.left + shapeFlipRect.left) / 2f).toInt(),
                ((shapeDeleteRect.top + shapeFlipRect.top) / 2f).toInt()
            )

            shapeScaleYRect.set(0, 0,padding,padding)
            shapeScaleYRect.offsetTo(
                ((shapeDeleteRect.left + shapeRotateRect.left) / 2f).toInt(),
                ((shapeDeleteRect.top + shapeRotateRect.top) / 2f).toInt()
            )

            shapeReverseRect.set(0,0,padding,padding)
            shapeReverseRect.offsetTo(
                (shapeRect.right + buttonPadding).toInt(),
                ((shapeDeleteRect.top + shapeFlipRect.top) / 2f).toInt()
            )

            // Each icon is drawn in its selected variant when `touchIndex` equals the number
            // checked for it.
            canvas.drawBitmap(
                if (touchIndex == 8) closeIconSelected else closeIcon,
                null,
                shapeDeleteRect,
                null
            )
            canvas.drawBitmap(
                if (touchIndex == 6) zoomIconSelected else zoomIcon,
                null,
                shapeZoomRect,
                null
            )
            canvas.drawBitmap(
                if (touchIndex == 7) rotateIconSelected else rotateIcon,
                null,
                shapeRotateRect,
                null
            )

            canvas.drawBitmap(
                if (touchIndex == 17) horizontalIconSelected else horizontalIcon,
                null,
                shapeScaleXRect,
                null
            )

            canvas.drawBitmap(
                if (touchIndex == 18) verticalIconSelected else verticalIcon,
                null,
                shapeScaleYRect,
                null
            )

            canvas.drawBitmap(
                if (touchIndex == 19) reverseIconSelected else reverseIcon,
                null,
                shapeReverseRect,
                null
            )

            canvas.restoreToCount(saveCount)
        }

        // 4. draw quadrilateral
        if (isShowQuadrilateral) {
            // Rotated the same way as the bitmap, so the corners appear on the rotated image.
            canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())

            quadrilateral.draw(canvas, editorView.allScale)

            canvas.restore()
        }

        // Two circles around the box center, turned with the layer. Their radii are dp values
        // multiplied by `scale` and not divided by allScale, while the stroke width is divided by
        // allScale.
        if (editorView.indicator) {
            // indicator
            val centerX = locationRect.centerX()
            val centerY = locationRect.centerY()

            val saveCount = canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())

            val innerRadius = DimenUtil.dp2px(editorView.context, 8f)
            val outRadius = DimenUtil.dp2px(editorView.context, 50f)
            val indicatorStrokeWidth = DimenUtil.dp2px(editorView.context, 5f) / editorView.allScale
            indicatorPaint.strokeWidth = indicatorStrokeWidth
            canvas.drawCircle(centerX, centerY, scale * outRadius, indicatorPaint)

            indicatorPaint.strokeWidth = indicatorStrokeWidth / 2f
            canvas.drawCircle(centerX, centerY, scale * innerRadius, indicatorPaint)

            val padding = (DimenUtil.dp2px(editorView.context, 20) / editorView.allScale).toInt()
            val top = centerY - outRadius * scale
            val left = centerX - outRadius * scale
            val right = centerX + outRadius * scale
            val bottom = centerY + outRadius * scale

            indicatorRect.set(left, top, right, bottom)
            // draw rotate rect and zoom rect
            rotateRect.set(0, 0, padding, padding)
            // `padding / 2` is integer division. The rotate handle is centered on the top-right
            // corner of the outer circle's bounding square, and the zoom handle on its
            // bottom-right corner.
            rotateRect.offsetTo((right - padding / 2).toInt(), (top - padding / 2).toInt())
            zoomRect.set(0, 0, padding, padding)
            zoomRect.offsetTo((right - padding / 2).toInt(), (bottom - padding / 2).toInt())

            canvas.drawBitmap(
                if (touchIndex == 8) zoomIconSelected else zoomIcon,
                null,
                zoomRect,
                null
            )
            canvas.drawBitmap(
                if (touchIndex == 7) rotateIconSelected else rotateIcon,
                null,
                rotateRect,
                null
            )
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * `init` rebuilds the placement from the new canvas size, so earlier user moves and scaling
     * are discarded; `init` does not reset rotateAngle or flipScale.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        init()
    }

    /**
     * After this the layer's bitmaps are recycled and must not be drawn again.
     */
    override fun release() {
        BitmapUtil.recycle(sourceBitmap)
        BitmapUtil.recycle(bitmap)
        BitmapUtil.recycle(maskBitmap)
    }

    /**
     * Replaces both the displayed and the source bitmap. The copy is taken only when the bitmap
     * reports a config, which Android may return as null. `fitBitmap` then keeps the current
     * center and width.
     */
    fun updateSourceBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        bitmap.config?.let {
            sourceBitmap = bitmap.copy(it, true)
        }
        fitBitmap(bitmap)
        editorView.refresh()
    }

    /**
     * Replaces only the displayed bitmap and leaves `sourceBitmap` as it was.
     */
    fun updateBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        fitBitmap(bitmap)
        editorView.refresh()
    }

    /**
     * Re-expresses the placement after the view changes size. The center is taken as a fraction of
     * newViewWidth/newViewHeight and placed at the same fraction of the editor's canvas size. The
     * image width is converted by scale / allScale; for example, a width of 300 with scale 1 and
     * allScale 2 becomes 150.
     */
    override fun updateCoordinateSystem(newViewWidth: Float, newViewHeight: Float, scale: Float) {
        val xc = locationRect.centerX() / newViewWidth
        val yc = locationRect.centerY() / newViewHeight
        val dp8 = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / scale
        val width = locationRect.width() - 2 * dp8

        matrix.reset()

        val canvasWidth = editorView.canvasWidth.toFloat()
        val canvasHeight = editorView.canvasHeight.toFloat()

        val inBitmapWidth = width * scale / editorView.allScale
        val inBitmapHeight = inBitmapWidth * bitmap.height / bitmap.width

        matrix.postScale(inBitmapWidth / bitmap.width, inBitmapHeight / bitmap.height, 0f, 0f)

        val translateX = canvasWidth * xc - inBitmapWidth / 2f
        val translateY = canvasHeight * yc - inBitmapHeight / 2f
        matrix.postTranslate(translateX, translateY)

        // Padding in the new canvas units; `dp8` above used the old `scale` to strip the old
        // padding from the box width.
        val dp8Canvas =
            DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(
            translateX - dp8Canvas,
            translateY - dp8Canvas,
            translateX + inBitmapWidth + dp8Canvas,
            translateY + inBitmapHeight + dp8Canvas
        )

        matrix.postScale(flipScale[0], flipScale[1], locationRect.centerX(), locationRect.centerY())
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
    }

    /**
     * Turns a one-finger drag into a rotation about the box center. Both points are unrotated in
     * place, which changes the caller's PointF objects. The angle between the center-to-start and
     * center-to-end vectors comes from the law of cosines: for relative start (10,0) and end
     * (0,10), a2=200 and b2=c2=100, so cos=0 and the angle is 90°.
     */
    override fun rotateAndScale(start: PointF, end: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)

        val pointC =
            PointF(centerX, centerY)

        val x1 = start.x - pointC.x
        val y1 = start.y - pointC.y
        val x2 = end.x - pointC.x
        val y2 = end.y - pointC.y

        val a2 = (end.y - start.y) * (end.y - start.y) + (end.x - start.x) * (end.x - start.x)
        val b2 = y1 * y1 + x1 * x1
        val c2 = y2 * y2 + x2 * x2

        // The sign of the 2D cross product gives the direction. In the example, 0*0 − 10*10 = −100
        // < 0 counts as clockwise, so the angle stays +90.
        val isClockwise = x2 * y1 - y2 * x1 < 0

        // law of cosines, clamped to the valid range of acos
        var cosValue = (b2 + c2 - a2).toDouble() / (sqrt(b2.toDouble()) * 2 * sqrt(c2.toDouble()))
        if (cosValue > 1.0) {
            cosValue = 1.0
        } else if (cosValue < -1.0) {
            cosValue = -1.0
        }
        var angle = Math.toDegrees(acos(cosValue)).toFloat()
        if (!isClockwise) {
            angle = -angle
        }

        // A single +360 makes a negative angle non-negative before the snapping tests.
        if (rotateAngle < 0) {
            rotateAngle += 360f
        }

        // When the new angle, modulo 360, is within 2.5° of 0, 90, 180 or 270, it snaps to that
        // exact value; otherwise it accumulates. For example, 88 + 1 = 89 lies within 1 of 90 and
        // becomes 90. A single step of 2.5° or less from a snapped value snaps back to it.
        if (abs((rotateAngle + angle) % 360f) <= 2.5f || abs((rotateAngle + angle) % 360f) >= 357.5f) {
            rotateAngle = 0f
        } else if (abs((rotateAngle + angle) % 360f - 90f) <= 2.5f) {
            rotateAngle = 90f
        } else if (abs((rotateAngle + angle) % 360f - 180f) <= 2.5f) {
            rotateAngle = 180f
        } else if (abs((rotateAngle + angle) % 360f - 270f) <= 2.5f) {
            rotateAngle = 270f
        } else {
            rotateAngle += angle
        }
    }

    /**
     * Two-finger gesture. A factor is ignored if it is NaN or would shrink the box to 80 /
     * allScale or less in either dimension. It is also replaced by 1 unless the running `scale`
     * times the factor stays strictly between 0.5 and 5; for example, 4.8 × 1.1 = 5.28 is refused.
     */
    override fun rotateAndScale(start: PointF, end: PointF, scale: Float) {
        val offsetScale = 80f / editorView.allScale

        if (scale.isNaN() || (locationRect.width() * scale <= offsetScale) || (locationRect.height() * scale) <= offsetScale) {
            // Applying an identity scale leaves the matrix, box and `scale` unchanged.
            matrix.postScale(1f, 1f, locationRect.centerX(), locationRect.centerY())
            this.scale *= 1f
            EditorUtil.scaleRect(locationRect, 1f)
        } else {
            var checkedScale = scale
            if (this.scale * checkedScale >= 5 || !(this.scale * checkedScale < 5 && this.scale * checkedScale > 0.5f)) {
                checkedScale = 1f
            }

            this.scale *= checkedScale

            matrix.postScale(checkedScale, checkedScale, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, checkedScale)
        }

        // The rotation comes from the slope of the line between the fingers: atan in degrees,
        // truncated to a whole number. A vertical line gives ±90.
        val a = start.x - end.x
        val b = start.y - end.y
        var angle = (atan(
            b.toDouble() / a
        ) * 180 / PI).toInt().toFloat()

        // atan wraps at ±90, so a change of more than 45° from `lastAngle` is replaced by a fixed
        // 5° step against the jump. For example, going from 88 to −89 is a change of −177, which
        // gives +5.
        if (angle - lastAngle > 45f) {
            angle = -5f
        } else if (angle - lastAngle < -45f) {
            angle = 5f
        } else {
            angle -= lastAngle
        }

        // Stores the raw angle rather than the adjusted step, so the next call measures its change
        // from the actual finger line.
        lastAngle = (atan(b.toDouble() / a) * 180 / PI).toInt().toFloat()

        if (rotateAngle < 0) {
            rotateAngle += 360f
        }

        // Same snapping to 0/90/180/270 within 2.5° as the one-finger rotation.
        if (abs((rotateAngle + angle) % 360f) <= 2.5f || abs((rotateAngle + angle) % 360f) >= 357.5f) {
            rotateAngle = 0f
        } else if (abs((rotateAngle + angle) % 360f - 90f) <= 2.5f) {
            rotateAngle = 90f
        } else if (abs((rotateAngle + angle) % 360f - 180f) <= 2.5f) {
            rotateAngle = 180f
        } else if (abs((rotateAngle + angle) % 360f - 270f) <= 2.5f) {
            rotateAngle = 270f
        } else {
            rotateAngle += angle
        }
    }

    /**
     * Adds the angle directly, with no snapping or normalization, and redraws.
     */
    fun rotate(angle: Float) {
        rotateAngle += angle
        editorView.refresh()
    }

    /**
     * Each instance decodes its own icons when it is constructed.
     */
    private val closeIcon =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_close)
    private val rotateIcon =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate)
    private val zoomIcon =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom)

    private val horizontalIcon =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_h)

    private val verticalIcon =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_v)
    private val reverseIcon =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_reverse)

    private val closeIconSelected =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_close_select)
    private val rotateIconSelected =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate_select)
    private val zoomIconSelected =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom_select)
    private val horizontalIconSelected =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_h_select)
    private val verticalIconSelected =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_v_select)
    private val reverseIconSelected =
        BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_reverse_select)

    /**
     * Unrotates the touch point, asks the quadrilateral which control point is under it, and
     * selects that index. This must run before `changePerspective`, which moves whichever point is
     * selected.
     */
    override fun detectInControlPoint(x: Float, y: Float): Int {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)

        val index = quadrilateral.inControlPoint(tempPoint.x, tempPoint.y, editorView.allScale)
        quadrilateral.selectControlPoint(index)
        return index
    }

    /**
     * Scales about the box's top-left corner, and both points are unrotated about that corner.
     * Since cos(acos(v)) = v for v in [-1, 1], the factor reduces to endDistance / startDistance
     * when startDistance is at least half the indicator height; closer in, acos gives NaN and the
     * factor becomes 1. For example, with distances 100 and 120 and indicator height 100, the
     * factor is 1.2.
     */
    override fun scale(start: PointF, end: PointF) {
        // rotate
        val x = locationRect.left
        val y = locationRect.top
        EditorUtil.rotatePoint(start, x, y, -rotateAngle)
        EditorUtil.rotatePoint(end, x, y, -rotateAngle)

        val startDistance = EditorUtil.pointToPoint(start.x, start.y, x, y)
        val endDistance = EditorUtil.pointToPoint(end.x, end.y, x, y)
        val scale1 = cos(
            acos(
                indicatorRect.height() / 2f / startDistance
            ).toDouble()
        ).toFloat() * endDistance * 2 / indicatorRect.height()
        val offsetScale = 80f / editorView.allScale

        // The minimum-size check here measures `indicatorRect`, not `locationRect`, and this path
        // has no cap on the running `scale`.
        val scale = if (scale1.isNaN() || indicatorRect.width() * scale1 <= offsetScale || indicatorRect.height() * scale1 <= offsetScale) {
            1f
        } else {
            scale1
        }

        this.scale *= scale

        matrix.postScale(scale, scale, locationRect.left, locationRect.top)
        EditorUtil.scaleRect(true, locationRect, scale)
    }

    /**
     * Rotating both points about the same center keeps their distance but turns the drag vector
     * into the layer's unrotated frame, which is the frame the quadrilateral's points use.
     */
    override fun changePerspective(start: PointF, end: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        EditorUtil.rotatePoint(start, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -rotateAngle)

        val offsetX = end.x - start.x
        val offsetY = end.y - start.y

        quadrilateral.updateSelectControlPoint(offsetX, offsetY)
    }

    /**
     * With a shape present, this delegates to the inherited four-argument overload with 20dp and
     * 24dp sizes. Otherwise it sets 7 for the rotate handle, 8 for the zoom handle and -1 for
     * neither, and rotate is checked first so an overlap counts as rotate. These numbers select
     * the indicator icons in `draw`.
     */
    override fun detectInTouchRect(x: Float, y: Float) {
        if (shapeBitmap != null) {
            detectInTouchRect(x, y, DimenUtil.dp2px(editorView.context, 20) / editorView.allScale, DimenUtil.dp2px(editorView.context, 24) / editorView.allScale)
        } else {
            if (detectInRotateRect(x, y)) {
                touchIndex = 7
            } else if (detectInZoomRect(x, y)) {
                touchIndex = 8
            } else {
                touchIndex = -1
            }
        }

    }

    /**
     * Same law-of-cosines rotation and 2.5° snapping as `rotateAndScale(start, end)`, applied to
     * `shapeRotateAngle` about `shapeRect`'s center.
     */
    override fun rotateAndScaleShape(start: PointF, end: PointF) {
        val centerX = shapeRect.centerX()
        val centerY = shapeRect.centerY()

        EditorUtil.rotatePoint(start, centerX, centerY, -shapeRotateAngle)
        EditorUtil.rotatePoint(end, centerX, centerY, -shapeRotateAngle)

        val pointC = PointF(
            centerX,
            centerY
        )

        val x1 = start.x - pointC.x
        val y1 = start.y - pointC.y
        val x2 = end.x - pointC.x
        val y2 = end.y - pointC.y

        val a2 = (end.y - start.y) * (end.y - start.y) + (end.x - start.x) * (end.x - start.x)
        val b2 = y1 * y1 + x1 * x1
        val c2 = y2 * y2 + x2 * x2

        val isClockwise = x2 * y1 - y2 * x1 < 0

        // law of cosines, clamped to the valid range of acos
        var cosValue = (b2 + c2 - a2).toDouble() / (sqrt(b2.toDouble()) * 2 * sqrt(c2.toDouble()))
        if (cosValue > 1.0) {
            cosValue = 1.0
        } else if (cosValue < -1.0) {
            cosValue = -1.0
        }
        var angle1 = Math.toDegrees(acos(cosValue)).toFloat()
        if (!isClockwise) {
            angle1 = -angle1
        }

        if (shapeRotateAngle < 0) {
            shapeRotateAngle += 360f
        }

        if (abs((shapeRotateAngle + angle1) % 360f) <= 2.5f || abs((shapeRotateAngle + angle1) % 360f) >= 357.5f) {
            shapeRotateAngle = 0f
        } else if (abs((shapeRotateAngle + angle1) % 360f - 90f) <= 2.5f) {
            shapeRotateAngle = 90f
        } else if (abs((shapeRotateAngle + angle1) % 360f - 180f) <= 2.5f) {
            shapeRotateAngle = 180f
        } else if (abs((shapeRotateAngle + angle1) % 360f - 270f) <= 2.5f) {
            shapeRotateAngle = 270f
        } else {
            shapeRotateAngle += angle1
        }
    }

    /**
     * Uses the zoom rect laid out by the last `draw`, with a hit radius of 15dp / allScale; the
     * rotate and delete tests below use the same radius.
     */
    override fun detectInShapeZoomRect(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        val x2 = tempPoint.x
        val y2 = tempPoint.y
        return EditorUtil.pointToPoint(
            x2,
            y2,
            shapeZoomRect.centerX().toFloat(),
            shapeZoomRect.centerY().toFloat()
        ) <= DimenUtil.dp2px(editorView.context, 15) / editorView.allScale
    }

    override fun detectInShapeRotateRect(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        val x2 = tempPoint.x
        val y2 = tempPoint.y
        return EditorUtil.pointToPoint(
            x2,
            y2,
            shapeRotateRect.centerX().toFloat(),
            shapeRotateRect.centerY().toFloat()
        ) <= DimenUtil.dp2px(editorView.context, 15) / editorView.allScale
    }

    override fun detectInShapeDeleteRect(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        val x2 = tempPoint.x
        val y2 = tempPoint.y
        return EditorUtil.pointToPoint(
            x2,
            y2,
            shapeDeleteRect.centerX().toFloat(),
            shapeDeleteRect.centerY().toFloat()
        ) <= DimenUtil.dp2px(editorView.context, 15) / editorView.allScale
    }

    /**
     * Unlike the three tests above, this one and the scale-X/Y tests use a fixed radius of 40 /
     * allScale.
     */
    override fun detectInShapeReverse(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        val x2 = tempPoint.x
        val y2 = tempPoint.y
        return EditorUtil.pointToPoint(
            x2,
            y2,
            shapeReverseRect.centerX().toFloat(),
            shapeReverseRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    override fun detectInShapeScaleXHandle(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        val x2 = tempPoint.x
        val y2 = tempPoint.y

        return EditorUtil.pointToPoint(
            x2,
            y2,
            shapeScaleXRect.centerX().toFloat(),
            shapeScaleXRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    override fun detectInShapeScaleYHandle(x: Float, y: Float): Boolean {
        tempPoint.set(x, y)
        EditorUtil.rotatePoint(tempPoint, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        val x2 = tempPoint.x
        val y2 = tempPoint.y

        return EditorUtil.pointToPoint(
            x2,
            y2,
            shapeScaleYRect.centerX().toFloat(),
            shapeScaleYRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    /**
     * Uniform shape scale about `shapeRect`'s center, using the same cos(acos) ratio as `scale()`
     * with `shapeRect`'s height as the reference. With distances 50 and 75 and a height of 80, the
     * factor is 1.5. Factors that are NaN, or that would shrink either side to 80 / allScale or
     * less, become 1.
     */
    override fun scaleShape(start: PointF, end: PointF) {
        // rotate
        val x = shapeRect.centerX()
        val y = shapeRect.centerY()

        EditorUtil.rotatePoint(start, x, y, -shapeRotateAngle)
        EditorUtil.rotatePoint(end, x, y, -shapeRotateAngle)

        val startDistance = EditorUtil.pointToPoint(start.x, start.y, x, y)
        val endDistance = EditorUtil.pointToPoint(end.x, end.y, x, y)

        val scale = (cos(
            acos(
                shapeRect.height() / 2f / startDistance
            ).toDouble()
        ).toFloat() * endDistance * 2) / shapeRect.height()

        val offsetScale = 80f / editorView.allScale
        val checkedScale =
            if (scale.isNaN() || shapeRect.width() * scale <= offsetScale || shapeRect.height() * scale <= offsetScale) {
                1f
            } else {
                scale
            }

        shapeMatrix.postScale(checkedScale, checkedScale, shapeRect.centerX(), shapeRect.centerY())

        EditorUtil.scaleRect(shapeRect, checkedScale)
    }

    /**
     * Scales one axis by the ratio of the distances from the center along that axis; for example,
     * start.x − x = 50 and end.x − x = 75 give 1.5. `shapeRect` gets the same factors so it keeps
     * matching `shapeMatrix`.
     */
    override fun scaleShape(start: PointF, end: PointF, horizontal: Boolean) {
        // rotate
        val x = shapeRect.centerX()
        val y = shapeRect.centerY()

        EditorUtil.rotatePoint(start, x, y, -shapeRotateAngle)
        EditorUtil.rotatePoint(end, x, y, -shapeRotateAngle)

        var scaleX = 1f
        var scaleY = 1f

        if (horizontal) {
            scaleX = (end.x - x) / (start.x - x)
        } else {
            scaleY = (end.y - y) / (start.y - y)
        }

        shapeMatrix.postScale(scaleX, scaleY, shapeRect.centerX(), shapeRect.centerY())

        EditorUtil.scaleRect(shapeRect, scaleX, scaleY)

        editorView.refresh()
    }

    /**
     * The matrix and the rect move by the same offset so they stay matched. The rotation pivot is
     * the rect's center, so the rotation moves with it.
     */
    override fun translateShape(start: PointF, end: PointF) {
        val offsetX = end.x - start.x
        val offsetY = end.y - start.y

        shapeMatrix.postTranslate(offsetX, offsetY)

        shapeRect.offset(offsetX, offsetY)
    }

    /**
     * Moves the image and its box together; `draw` rebuilds the quadrilateral from the moved box.
     */
    override fun translate(start: PointF, end: PointF) {
        val offsetX = end.x - start.x
        val offsetY = end.y - start.y

        matrix.postTranslate(offsetX, offsetY)

        locationRect.offset(offsetX, offsetY)
    }

    /**
     * The listener runs while `shapeBitmap` is still set. `draw` skips the shape section once it
     * is null.
     */
    override fun deleteShape() {
        onShapeDeleteListener?.invoke()

        shapeBitmap = null

        editorView.refresh()
    }

    /**
     * On first use, the shape is centered on the canvas with a width of canvas width / 3.5 and its
     * own aspect ratio, and its rotation is reset; a 1050-wide canvas gives 300. When a shape
     * already exists, the new one keeps the old center, width and rotation, and its height follows
     * the new aspect ratio. Passing null clears the shape.
     */
    override fun setShapeMask(shapeBitmap: Bitmap?) {
        if (this.shapeBitmap == null) {
            this.shapeBitmap = shapeBitmap

            shapeBitmap?.let {
                shapeMatrix.reset()
                shapeRotateAngle = 0f

                val viewW = editorView.canvasWidth.toFloat()
                val viewH = editorView.canvasHeight.toFloat()

                val imageW = viewW / 3.5f
                val imageH = imageW / it.width * it.height * 1f

                val xc = (viewW - imageW) / 2
                val yc = (viewH - imageH) / 2

                shapeMatrix.postTranslate(xc, yc)
                shapeMatrix.postScale(imageW / it.width, imageH / it.height, xc, yc)

                shapeRect.set(xc, yc, xc + imageW, yc + imageH)
            }
        } else {
            this.shapeBitmap = shapeBitmap

            shapeBitmap?.let {
                val xc = shapeRect.centerX() / editorView.canvasWidth
                val yc = shapeRect.centerY() / editorView.canvasHeight

                val width = shapeRect.width()

                shapeMatrix.reset()

                val canvasWidth = editorView.canvasWidth.toFloat()
                val canvasHeight = editorView.canvasHeight.toFloat()

                val inBitmapWidth = width
                val inBitmapHeight = inBitmapWidth * it.height / it.width

                shapeMatrix.postScale(
                    inBitmapWidth / it.width,
                    inBitmapHeight / it.height,
                    0f,
                    0f
                )

                val translateX = canvasWidth * xc - inBitmapWidth / 2f
                val translateY = canvasHeight * yc - inBitmapHeight / 2f
                shapeMatrix.postTranslate(translateX, translateY)
                shapeRect.set(
                    translateX,
                    translateY,
                    translateX + inBitmapWidth,
                    translateY + inBitmapHeight
                )
            }
        }

        // Builds a solid red ARGB bitmap the size of the shape. `draw` paints it under the shape
        // with `shapeMaskPaint`, and it is null when the shape is null.
        val checkedMaskBitmap = shapeBitmap?.let {
            val bm = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bm)
            canvas.drawColor(Color.RED)
            bm
        }
        this.shapeMaskBitmap = checkedMaskBitmap

        editorView.refresh()
    }

    /**
     * Mirrors horizontally about the box center. The flip is recorded in `flipScale[0]` so that
     * `init`, `fitBitmap` and `updateCoordinateSystem` apply it again after resetting the matrix.
     */
    override fun flip() {
        flipScale[0] *= -1f
        matrix.postScale(-1f, 1f, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    /**
     * Pass −1 to mirror an axis or 1 to leave it. The factors also multiply into `flipScale` so
     * later placement rebuilds keep them.
     */
    fun flip(scaleX: Float, scaleY: Float) {
        flipScale[0] *= scaleX
        flipScale[1] *= scaleY
        matrix.postScale(scaleX, scaleY, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    /**
     * Moves this layer to the top of the editor's order and asks for the location box. In
     * ADD_PERSPECTIVE the setter stores false instead.
     */
    override fun select() {
        editorView.moveLayerToTop(this)
        isShowLocation = true
    }
}
