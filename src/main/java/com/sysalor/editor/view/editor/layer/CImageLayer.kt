/*
 * Provides an editor layer that draws a bitmap inside a rounded box with an optional background
 * colour and image, plus a selection outline and four corner buttons, and turns touch gestures
 * into move, scale, rotate, flip and perspective edits. `matrix` maps the bitmap onto `imageRect`.
 * `locationRect` is `imageRect` grown by a padding, and its centre is the pivot for `rotateAngle`,
 * which `draw` applies as a canvas rotation. Every gesture and hit test first rotates the touch
 * point by `-rotateAngle` about that centre, so it works in the unrotated frame. `draw` rebuilds
 * `quadrilateral` from `locationRect` and places the button rects, so the button hit tests always
 * reflect the last frame drawn.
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
import com.sysalor.editor.view.editor.layer.data.CImageLayerData
import com.sysalor.editor.view.editor.layer.data.LayerData
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.view.editor.util.EditorUtil
import com.sysalor.editor.view.editor.util.MatrixUtil
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sqrt

/**
 * The `init` block registers the layer with `editorView`. The layer owns `bitmap` and `bgBitmap`,
 * since `release` recycles both.
 */
class CImageLayer(var editorView: EditorView, override var bitmap: Bitmap) :
    Layer() {
    /**
     * 当前功能
     */
    enum class Fun {
        /**
         * `IMAGE_PERSPECTIVE` swaps the selection outline for the perspective quadrilateral,
         * through the `currFun` setter.
         */
        DEFAULT, IMAGE_PERSPECTIVE
    }

    override var layerName = ""
    /**
     * Copied as-is into `CImageLayerData` by `transform`.
     */
    override var layerType = 1

    /**
     * 背景图片(颜色、图片、样式的底图)
     */
    var bgBitmap: Bitmap? = null

    /**
     * 当前功能
     */
    var currFun: Fun = Fun.DEFAULT
        set(value) {
            // The field is assigned first because the two visibility setters below read `currFun`.
            // In perspective mode the quadrilateral setter also clears `isShowLocation`. In the
            // default mode the location setter clears `isShowQuadrilateral`.
            field = value
            if (field == Fun.IMAGE_PERSPECTIVE) {
                isShowQuadrilateral = true
                isShowLocation = false
            } else {
                isShowQuadrilateral = false
                isShowLocation = true
            }
            editorView.refresh()
        }

    /**
     * 素材id
     */
    var materialId = ""

    /**
     * 是否为vip素材
     */
    var isVipMaterial = false

    /**
     * 混合模式
     */
    override var blendMode = -1
        set(value) {
            field = value
            // Only the paint's transfer mode changes here. The int is mapped to an xfermode by
            // `BlendUtil`, and the view is redrawn.
            blendPaint.xfermode = BlendUtil.intToXfermode(value)
            editorView.refresh()
        }

    /**
     * 翻转按钮位置
     */
    private val flipRect: Rect = Rect()

    /**
     * 删除按钮位置
     */
    private val deleteRect: Rect = Rect()

    /**
     * 旋转按钮位置
     */
    private val rotateRect: Rect = Rect()

    /**
     * 缩放按钮位置
     */
    private val zoomRect: Rect = Rect()

    /**
     * `bgPaint` fills the background round rect. `bitmapPaint3` (SRC_ATOP) paints `bgBitmap` only
     * over pixels that background already covers. `fillPaint` first draws the image's rounded mask
     * and is then switched to SRC_IN for the bitmap.
     */
    private val bgPaint = Paint()
    private val bitmapPaint3 = Paint()
    private val fillPaint = Paint()

    /**
     * 图片绘制范围,根据排版的范围来计算
     */
    val imageRect = RectF()

    /**
     * 图层背景色
     */
    var bgColor = Color.WHITE
        set(value) {
            field = value
            // Keeps `bgPaint` in step with the colour. No refresh is requested, so the change
            // shows on the next draw.
            bgPaint.color = value
        }

    /**
     * 图片四周的边距，按图片长边的比例计算
     */
    var margin: Float = 0.03f
        set(value) {
            field = value
            // Sizes `locationRect` so it equals `imageRect` plus `margin` times the longer image
            // side on every edge. For example, a 200x100 image with margin 0.03 gives 6 per side,
            // so 212x112. The width and height ratios against the current `locationRect` are
            // passed to `EditorUtil.scaleRect`, and `imageRect` is left unchanged.
            val maxSide = max(imageRect.height(), imageRect.width())
            val halfMargin = field * maxSide
            val allWidth = imageRect.width() + halfMargin + halfMargin
            val allHeight = imageRect.height() + halfMargin + halfMargin

            val scaleW = allWidth / locationRect.width()
            val scaleH = allHeight / locationRect.height()
            EditorUtil.scaleRect(locationRect, scaleW, scaleH)
        }

    /**
     * 圆角大小，单位dp
     */
    var cornerRadius = 0f

    /**
     * Icons are decoded once per layer. `draw` picks the normal or the selected variant of each
     * button from `touchIndex`.
     */
    private val flipIcon: Bitmap = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_flip)
    private val closeIcon: Bitmap = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_close)
    private val rotateIcon: Bitmap = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate)
    private val zoomIcon: Bitmap = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom)
    private val flipIconSelected: Bitmap = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_flip_select)
    private val closeIconSelected: Bitmap = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_close_select)
    private val rotateIconSelected: Bitmap = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate_select)
    private val zoomIconSelected: Bitmap = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom_select)

    /**
     * 背景边框
     */
    private val drawRect = RectF()

    /**
     * Scratch point reused by every hit test, so each detect call overwrites the previous value.
     */
    private val tempPoint = PointF(0f, 0f)

    init {
        // The counter is incremented before it is read, so if `layerIndex` was 3 this layer is
        // named "CImageLayer-4". The name is also recorded in `editorView.layerNames`.
        editorView.layerIndex++
        layerName = "CImageLayer-" + editorView.layerIndex
        editorView.layerNames.add(layerName)
        fillPaint.color = Color.WHITE
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        bgPaint.style = Paint.Style.FILL
        bgPaint.isAntiAlias = true
        bgPaint.color = bgColor
        // SRC_ATOP limits `bgBitmap` to the shape of the rounded background drawn just before it.
        bitmapPaint3.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    override var isShowLocation = false
        set(value) {
            // In perspective mode the outline can never be shown. In any other mode, setting it
            // (on or off) also hides the quadrilateral.
            field = if (currFun == Fun.IMAGE_PERSPECTIVE) {
                false
            } else {
                isShowQuadrilateral = false
                value
            }
        }

    override var isShowQuadrilateral = false
        set(value) {
            // The quadrilateral can be shown only in perspective mode, and showing or hiding it
            // there always clears `isShowLocation`.
            field = if (currFun == Fun.IMAGE_PERSPECTIVE) {
                isShowLocation = false
                value
            } else {
                false
            }
        }


    /**
     * Draws in three passes: the background box, the rounded image, then, when `isShowLocation` is
     * set, the outline and buttons. Each pass saves and restores the canvas, so rotation and
     * clipping do not leak between passes.
     */
    override fun draw(canvas: Canvas) {
        if (isHide) {
            return
        }
        // The quadrilateral is rebuilt from `locationRect` on every frame. `perspectiveFlag` is
        // then reset to -1, so a flag value set before this draw is used for one rebuild only.
        quadrilateral.set(perspectiveFlag, locationRect)
        /*** 重置状态 */
        perspectiveFlag = -1
        // An offscreen layer is needed so SRC_ATOP composites `bgBitmap` against the round rect
        // only, and not against layers already on the canvas.
        val saveLayer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
        updateMatrix(canvas)

        /** 绘制圆角 ***/
        var radius = DimenUtil.dp2px(editorView.context, cornerRadius) / editorView.allScale
        drawRect.set(locationRect.left + 0f, locationRect.top + 0f, locationRect.right - 0f, locationRect.bottom - 0f)
        canvas.drawRoundRect(drawRect, radius, radius, bgPaint)

        bgBitmap?.let {
            canvas.drawBitmap(it, null, locationRect, bitmapPaint3)
        }
        canvas.restoreToCount(saveLayer)


        // A second offscreen layer holds the image mask. Drawing the bitmap with SRC_IN keeps only
        // the pixels inside the opaque rounded rect, which gives the image its rounded corners.
        val saveLayer1 = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
        canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
        updateMatrix(canvas)

        /** 绘制圆角 ***/
        radius = DimenUtil.dp2px(editorView.context, cornerRadius) / editorView.allScale
        var paint = fillPaint
        // The shared paint still carries SRC_IN from the previous frame. Without this reset the
        // mask would be composited SRC_IN into an empty layer, and nothing would appear.
        paint.xfermode = null
        drawRect.set(imageRect.left + 0f, imageRect.top + 0f, imageRect.right - 0f, imageRect.bottom - 0f)
        canvas.drawRoundRect(drawRect, radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        // `matrix` already maps the bitmap onto `imageRect`, so no destination rect is passed.
        canvas.drawBitmap(bitmap, matrix, paint)
        canvas.restoreToCount(saveLayer1)

        /*** 绘制选中框 */
        if (isShowLocation) {
            val save = canvas.save()
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            updateMatrix(canvas)
            // The stroke width and radius are divided by `allScale`, like every on-screen size in
            // this class, so the outline keeps a fixed dp width whatever the editor scale.
            locationPaint.strokeWidth = DimenUtil.dp2px(editorView.context, 1f) / editorView.allScale
            radius = DimenUtil.dp2px(editorView.context, cornerRadius) / editorView.allScale
            canvas.drawRoundRect(locationRect, radius, radius, locationPaint)
            canvas.restoreToCount(save)

            /*** 绘制图层按钮 */
            val saveLayer2 = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            canvas.rotate(rotateAngle, locationRect.centerX(), locationRect.centerY())
            val iconSize = (DimenUtil.dp2px(editorView.context, 20) / editorView.allScale).toInt()
            val padding = (DimenUtil.dp2px(editorView.context, 4f) / editorView.allScale).toInt()
            deleteRect.set(0, 0, iconSize, iconSize)
            deleteRect.offsetTo((quadrilateral.leftTopPoint.x - iconSize - padding).toInt(), (quadrilateral.leftTopPoint.y - iconSize - padding).toInt())
            flipRect.set(0, 0, iconSize, iconSize)
            flipRect.offsetTo((quadrilateral.leftBottomPoint.x - iconSize - padding).toInt(), (quadrilateral.leftBottomPoint.y + padding).toInt())
            zoomRect.set(0, 0, iconSize, iconSize)
            zoomRect.offsetTo((quadrilateral.rightBottomPoint.x + padding).toInt(), (quadrilateral.rightBottomPoint.y + padding).toInt())
            rotateRect.set(0, 0, iconSize, iconSize)
            rotateRect.offsetTo((quadrilateral.rightTopPoint.x + padding).toInt(), (quadrilateral.rightTopPoint.y - iconSize - padding).toInt())

            // A `touchIndex` of 5, 6, 7 or 8 highlights the delete, flip, rotate or zoom button
            // respectively.
            canvas.drawBitmap(if (touchIndex == 5) closeIconSelected else closeIcon, null, deleteRect, null)
            canvas.drawBitmap(if (touchIndex == 6) flipIconSelected else flipIcon, null, flipRect, null)
            canvas.drawBitmap(if (touchIndex == 7) rotateIconSelected else rotateIcon, null, rotateRect, null)
            canvas.drawBitmap(if (touchIndex == 8) zoomIconSelected else zoomIcon, null, zoomRect, null)
            canvas.restoreToCount(saveLayer2)
        }
    }

    override fun select() {
        editorView.moveLayerToTop(this)
        // Goes through the `isShowLocation` setter, so in perspective mode the outline stays
        // hidden even after selection.
        isShowLocation = true
    }

    fun setMaterialData(id: String, isVipMaterial: Boolean) {
        materialId = id
        this.isVipMaterial = isVipMaterial
    }

    /**
     * Centres the image at 1/3.5 of the canvas width, keeping the bitmap's aspect ratio. For
     * example, a 1080-wide canvas and a 500x1000 bitmap give about 308.6x617.1, with a left edge
     * near 385.7. `rotateAngle` and `flipScale` are not reset here.
     */
    override fun init(): CImageLayer {
        // 1.复位矩阵
        matrix.reset()
        // 2.获得画布的大小
        val w = editorView.canvasWidth.toFloat()
        val h = editorView.canvasHeight.toFloat()
        // 3.计算图片绘制的大小
        var drawW = w / 3.5f
        var drawH = drawW / bitmap.width * (bitmap.height * 1.0f)
        // 4.计算要移动的位置
        val transX = (w - drawW) / 2f
        val transY = (h - drawH) / 2f
        // 5.移动到画布的正中间
        matrix.postTranslate(transX, transY)
        // 6.扩大倍数
        matrix.postScale(drawW / bitmap.width, drawH / bitmap.height, transX, transY)
        // 7.计算工具框的范围
        val padding = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        // The tool box is `imageRect` grown by `TOOL_BOX_PADDING` dp on each side, converted and
        // divided by `allScale`.
        locationRect.set(transX - padding, transY - padding, transX + drawW + padding, transY + drawH + padding)
        // 8.绘制的范围
        imageRect.set(transX, transY, transX + drawW, transY + drawH)
        // 9.重置状态
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }

    /**
     * 按位置序号排布图片的初始大小、位置和角度
     */
    fun init(position: Int): CImageLayer {
        matrix.reset()

        val w = editorView.canvasWidth.toFloat()
        val h = editorView.canvasHeight.toFloat()

        var drawW = w / 3.5f
        var drawH = drawW / bitmap.width * (bitmap.height * 1.0f)

        val transX: Float
        val transY: Float

        when (position % 5) {
            0 -> {
                transX = (w - drawW) / 2f
                transY = (h - drawH) / 2f

                matrix.postTranslate(transX, transY)
                matrix.postScale(drawW / bitmap.width, drawH / bitmap.height, transX, transY)

                rotateAngle = 0f
            }
            // Layouts 1 to 4 shrink the default size and push the image toward a corner, each with
            // its own fixed tilt. The translation-then-scale step works as in `init()`.
            1 -> {
                drawW *= 0.5f
                drawH *= 0.5f

                transX = drawW * 0.5f
                transY = drawW * 0.5f

                matrix.postTranslate(transX, transY)
                matrix.postScale(drawW / bitmap.width, drawH / bitmap.height, transX, transY)

                rotateAngle = -10f
            }
            2 -> {
                drawW *= 0.7f
                drawH *= 0.7f

                transX = w - drawW * 1.5f
                transY = drawW * 0.5f

                matrix.postTranslate(transX, transY)
                matrix.postScale(drawW / bitmap.width, drawH / bitmap.height, transX, transY)

                rotateAngle = 5f
            }
            3 -> {
                drawW *= 0.6f
                drawH *= 0.6f

                transX = drawW * 0.5f
                transY = h - drawH * 1.5f

                matrix.postTranslate(transX, transY)
                matrix.postScale(drawW / bitmap.width, drawH / bitmap.height, transX, transY)

                rotateAngle = 15f
            }
            4 -> {
                drawW *= 0.5f
                drawH *= 0.5f

                transX = w - drawW * 1.5f
                transY = h - drawH * 1.5f

                matrix.postTranslate(transX, transY)
                matrix.postScale(drawW / bitmap.width, drawH / bitmap.height, transX, transY)

                rotateAngle = -6f
            }
            else -> {
                transX = 0f
                transY = 0f
            }
        }

        val padding = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        // The rects are derived from the `drawW`/`drawH` chosen by the branch above, exactly as in
        // `init()`.
        locationRect.set(transX - padding, transY - padding, transX + drawW + padding, transY + drawH + padding)
        imageRect.set(transX, transY, transX + drawW, transY + drawH)
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1
        return this
    }

    /**
     * 是否点击删除按钮
     * @return
     */
    override fun detectInDeleteRect(px: Float, py: Float): Boolean {
        // Returns false whenever the outline is hidden, since the buttons are not drawn then.
        // Otherwise the touch is unrotated to match the frame the buttons were placed in. A hit is
        // any point within 40/`allScale` of the button centre, which is a circle rather than the
        // icon rect.
        if (!isShowLocation) {
            return false
        }
        tempPoint.set(px, py)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        val tempX = tempPoint.x
        val tempY = tempPoint.y
        return EditorUtil.pointToPoint(
            tempX,
            tempY,
            deleteRect.centerX().toFloat(),
            deleteRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    /**
     * 是否点击翻转按钮
     * @param px
     * @param py
     * @return
     */
    override fun detectInFlipRect(px: Float, py: Float): Boolean {
        // Same test as the delete button, against the flip button's centre from the last draw.
        if (!isShowLocation) {
            return false
        }
        tempPoint.set(px, py)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        val tempX = tempPoint.x
        val tempY = tempPoint.y
        return EditorUtil.pointToPoint(
            tempX,
            tempY,
            flipRect.centerX().toFloat(),
            flipRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    /**
     * 是否点击旋转按钮
     * @param px
     * @param py
     * @return
     */
    override fun detectInRotateRect(px: Float, py: Float): Boolean {
        // Same test as the delete button, against the rotate button's centre from the last draw.
        if (!isShowLocation) {
            return false
        }
        tempPoint.set(px, py)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        val tempX = tempPoint.x
        val tempY = tempPoint.y
        return EditorUtil.pointToPoint(
            tempX,
            tempY,
            rotateRect.centerX().toFloat(),
            rotateRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    /**
     * 是否点击缩放按钮
     * @param px
     * @param py
     * @return
     */
    override fun detectInZoomRect(px: Float, py: Float): Boolean {
        // Same test as the delete button, against the zoom button's centre from the last draw.
        if (!isShowLocation) {
            return false
        }
        tempPoint.set(px, py)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        val tempX = tempPoint.x
        val tempY = tempPoint.y
        return EditorUtil.pointToPoint(
            tempX,
            tempY,
            zoomRect.centerX().toFloat(),
            zoomRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    /**
     * The point is unrotated and tested against the quadrilateral, which `draw` rebuilt from
     * `locationRect`, so it covers the padded box rather than only the image.
     */
    override fun detectInLocationRect(px: Float, py: Float): Boolean {
        tempPoint.set(px, py)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    /**
     * 检测是否在四边形范围内
     * @return
     */
    override fun detectInQuadrilateral(px: Float, py: Float): Boolean {
        // Uses the same logic as `detectInLocationRect`.
        tempPoint.set(px, py)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        return quadrilateral.inQuadrilateral(tempPoint.x, tempPoint.y)
    }

    /**
     * 检测是否在触摸范围内
     * @return
     */
    override fun detectInTouchRect(px: Float, py: Float) {
        // Delegates to the overload with two tolerances, 20 dp and 12 dp, each divided by
        // `allScale`.
        detectInTouchRect(
            px, py, DimenUtil.dp2px(
                editorView.context,
                20
            ) / editorView.allScale,
            DimenUtil.dp2px(
                editorView.context,
                12
            ) / editorView.allScale
        )
    }

    /**
     * 变换透视
     */
    override fun changePerspective(downPoint: PointF, movePoint: PointF) {
        // Both points are rotated in place, so the caller's `PointF` objects are changed. The
        // resulting delta in the unrotated frame moves whichever control point
        // `detectInControlPoint` last selected.
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()
        EditorUtil.rotatePoint(downPoint, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(movePoint, centerX, centerY, -rotateAngle)
        val deltaX = movePoint.x - downPoint.x
        val deltaY = movePoint.y - downPoint.y
        quadrilateral.updateSelectControlPoint(deltaX, deltaY)
    }

    /**
     * Also stores the hit as the selected control point. This must run before `changePerspective`,
     * which moves that selection.
     */
    override fun detectInControlPoint(px: Float, py: Float): Int {
        tempPoint.set(px, py)
        EditorUtil.rotatePoint(tempPoint, locationRect.centerX(), locationRect.centerY(), -rotateAngle)
        val point = quadrilateral.inControlPoint(tempPoint.x, tempPoint.y, editorView.allScale)
        quadrilateral.selectControlPoint(point)
        return point
    }

    override fun flip() {
        // Toggling `flipScale[0]` records the mirror so `updateCoordinateSystem` can reapply it
        // after it resets the matrix. The mirror axis is the centre of `locationRect`.
        flipScale[0] *= -1f
        matrix.postScale(-1f, 1f, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    fun flip(scaleX: Float, scaleY: Float) {
        matrix.postScale(scaleX, scaleY, locationRect.centerX(), locationRect.centerY())
        editorView.refresh()
    }

    fun rotate(angle: Float) {
        // Adds the angle without the normalising or snapping that the gesture paths apply.
        rotateAngle += angle
        editorView.refresh()
    }

    /**
     * Scales from a drag between two points relative to the box centre. Since
     * cos(acos(h/2/lastDist)) is h/2/lastDist, `scale` works out to `currDist`/`lastDist`: with a
     * `lastDist` of 100 and a `currDist` of 120 it is 1.2. When `lastDist` is less than half the
     * height, `acos` returns NaN and the scale falls back to 1. Both input points are modified in
     * place.
     */
    override fun scale(downPoint: PointF, movePoint: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        EditorUtil.rotatePoint(downPoint, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(movePoint, centerX, centerY, -rotateAngle)

        val lastDist = EditorUtil.pointToPoint(downPoint.x, downPoint.y, centerX, centerY)
        val currDist = EditorUtil.pointToPoint(movePoint.x, movePoint.y, centerX, centerY)

        val currAngle = acos(locationRect.height() / 2f / lastDist)

        var scale = cos(currAngle) * currDist * 2 / locationRect.height()
        // A result whose width or height would be 80/`allScale` or smaller is replaced by 1, so
        // the box cannot shrink below that size.
        val textSize = 80 / editorView.allScale
        if (scale.isNaN()
            || locationRect.width() * scale <= textSize
            || locationRect.height() * scale <= textSize
        ) {
            scale = 1f
        }
        // The ratio is applied on top of the current matrix and rects, so it is relative to
        // whatever `downPoint` the caller passes.
        matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())

        EditorUtil.scaleRect(locationRect, scale)
        EditorUtil.scaleRect(imageRect, scale)
    }

    /**
     * Pinch gesture: `scale` is applied only if the result stays above the 80/`allScale` minimum
     * in both dimensions. The `else` branch scales by 1, which changes nothing.
     */
    override fun rotateAndScale(downPoint: PointF, movePoint: PointF, scale: Float) {
        val minSize = 80 / editorView.allScale
        if (!scale.isNaN() && !(locationRect.width() * scale <= minSize) && !(locationRect.height() * scale <= minSize)) {
            matrix.postScale(scale, scale, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, scale)
            EditorUtil.scaleRect(imageRect, scale)
        } else {
            matrix.postScale(1f, 1f, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, 1f)
        }

        // 两触点连线的角度，单次变化超过45度时按5度处理
        val deltaX = downPoint.x - movePoint.x
        // Slope angle of the line between the two touches, in whole degrees within -90..90. For
        // example, equal x and y differences give 45. A jump of more than 45 degrees since
        // `lastAngle` is replaced by -5, and one below -45 by +5.
        val currAngle = (atan((downPoint.y - movePoint.y).toDouble() / deltaX) * 180 / Math.PI).toInt().toFloat()
        val deltaAngle = if (currAngle - lastAngle > 45f) {
            -5f
        } else if (currAngle - lastAngle < -45f) {
            5f
        } else {
            currAngle - lastAngle
        }
        lastAngle = currAngle

        // Only one turn is added, so the angle is non-negative here only if it was above -360.
        if (rotateAngle < 0) {
            rotateAngle += 360f
        }

        // The result snaps to 0, 90, 180 or 270 when it comes within 2.5°. For example, 88 plus 1
        // gives 89, which snaps to 90. Once snapped, any change of 2.5° or less per call keeps the
        // angle on that value.
        if (abs((rotateAngle + deltaAngle) % 360) <= 2.5f || abs((rotateAngle + deltaAngle) % 360) >= 357.5f) {
            rotateAngle = 0f
        } else if (abs((rotateAngle + deltaAngle) % 360 - 90) <= 2.5f) {
            rotateAngle = 90f
        } else if (abs((rotateAngle + deltaAngle) % 360 - 180) <= 2.5f) {
            rotateAngle = 180f
        } else if (abs((rotateAngle + deltaAngle) % 360 - 270) <= 2.5f) {
            rotateAngle = 270f
        } else {
            rotateAngle += deltaAngle
        }
    }

    /**
     * Single-handle rotation; this overload only rotates and never scales. The angle between the
     * centre-to-down and centre-to-move vectors comes from the law of cosines. Its sign comes from
     * the cross product: a rel (100,0) to (0,100) gives a product of -10000, so the rotation is
     * clockwise and the angle is +90.
     */
    override fun rotateAndScale(downPoint: PointF, movePoint: PointF) {
        val centerX = locationRect.centerX()
        val centerY = locationRect.centerY()

        EditorUtil.rotatePoint(downPoint, centerX, centerY, -rotateAngle)
        EditorUtil.rotatePoint(movePoint, centerX, centerY, -rotateAngle)

        val centerPoint = PointF(centerX, centerY)

        val x1 = downPoint.x - centerPoint.x
        val y1 = downPoint.y - centerPoint.y
        val x2 = movePoint.x - centerPoint.x
        val y2 = movePoint.y - centerPoint.y

        // 余弦定理求两触点相对中心点的夹角
        val c2 = (movePoint.y - downPoint.y) * (movePoint.y - downPoint.y) + (movePoint.x - downPoint.x) * (movePoint.x - downPoint.x)
        val a2 = x1 * x1 + y1 * y1
        val b2 = x2 * x2 + y2 * y2
        val clockwise = !(x2 * y1 - y2 * x1 > 0f)

        // The clamp keeps float rounding from pushing the value outside the domain of `acos`.
        var cos = (a2 + b2 - c2).toDouble() / (sqrt(b2.toDouble()) * (sqrt(a2.toDouble()) * 2))
        if (cos > 1.0) {
            cos = 1.0
        } else if (cos < -1.0) {
            cos = -1.0
        }
        var angle = Math.toDegrees(acos(cos)).toFloat()

        if (!clockwise) {
            angle = -angle
        }

        if (rotateAngle < 0) {
            rotateAngle += 360f
        }

        // Uses the same normalising and 2.5° snapping as the pinch overload.
        if (abs((rotateAngle + angle) % 360) <= 2.5f || abs((rotateAngle + angle) % 360) >= 357.5f) {
            rotateAngle = 0f
        } else if (abs((rotateAngle + angle) % 360 - 90) <= 2.5f) {
            rotateAngle = 90f
        } else if (abs((rotateAngle + angle) % 360 - 180) <= 2.5f) {
            rotateAngle = 180f
        } else if (abs((rotateAngle + angle) % 360 - 270) <= 2.5f) {
            rotateAngle = 270f
        } else {
            rotateAngle += angle
        }
    }

    /**
     * The same delta moves `matrix` and both rects, so they stay aligned. The rotation pivot moves
     * with `locationRect`, so no unrotation is needed. The quadrilateral is rebuilt from
     * `locationRect` at the next draw.
     */
    override fun translate(downPoint: PointF, movePoint: PointF) {
        val tempX = movePoint.x - downPoint.x
        val tempY = movePoint.y - downPoint.y

        matrix.postTranslate(tempX, tempY)

        locationRect.offset(tempX, tempY)
        imageRect.offset(tempX, tempY)
    }

    /**
     * 更新坐标
     */
    override fun updateCoordinateSystem(viewW: Float, viewH: Float, rectW: Float) {
        // Rebuilds the layer for a new canvas. The centre is kept as a fraction of the old view
        // size and the width is taken as `imageRect` width times `rectW`. For example, a centre of
        // (540,960) in a 1080x1920 view gives (0.5,0.5), which maps to (360,640) on a 720x1280
        // canvas. `rotateAngle` is kept.
        val centerX = locationRect.centerX() / viewW
        val centerY = locationRect.centerY() / viewH
        val tempW = imageRect.width() * rectW

        matrix.reset()
        // 1.获得画布的大小
        val w = editorView.canvasWidth.toFloat()
        val h = editorView.canvasHeight.toFloat()
        // 2.计算图片绘制的大小
        var drawW = tempW / editorView.allScale
        var drawH = bitmap.height * drawW / bitmap.width
        // 3.扩大倍数
        matrix.postScale(drawW / bitmap.width, drawH / bitmap.height, 0f, 0f)
        // 4.计算要移动的位置
        val transX = w * centerX - drawW / 2
        val transY = h * centerY - drawH / 2
        matrix.postTranslate(transX, transY)
        // 5.计算工具框的范围
        val padding = DimenUtil.dp2px(editorView.context, TOOL_BOX_PADDING) / editorView.allScale
        locationRect.set(transX - padding, transY - padding, transX + drawW + padding, transY + drawH + padding)
        // Reapplies the recorded flip, because `matrix.reset()` discarded it.
        matrix.postScale(flipScale[0], flipScale[1], locationRect.centerX(), locationRect.centerY())
        // 6.绘制的范围
        imageRect.set(transX, transY, transX + drawW, transY + drawH)
        // 7.重置状态
        quadrilateral.set(perspectiveFlag, locationRect)
        perspectiveFlag = -1

        // Reassigning the value reruns the setter, which resizes `locationRect` from the new
        // `imageRect`.
        margin = margin
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Calls `init()`, which re-centres the image at its default size and discards the current
        // position and scale.
        init()
    }

    override fun release() {
        // After this the layer's bitmaps are recycled, and drawing a recycled `Bitmap` throws, so
        // the layer must not be drawn again.
        BitmapUtil.recycle(bitmap)
        BitmapUtil.recycle(bgBitmap)
    }

    /**
     * Copies layer state into a new `CImageLayerData`. `flipScale` is copied into a fresh array,
     * and `matrix` is converted with `MatrixUtil`, so later edits do not change the saved data.
     * `materialId`, `isVipMaterial`, `cornerRadius` and `bgBitmap` are not copied.
     */
    override fun transform(): LayerData {
        val layerData = CImageLayerData()
        layerData.layerName = layerName
        layerData.layerType = layerType
        layerData.pickedColor = pickedColor
        layerData.margin = margin
        layerData.blendMode = blendMode
        layerData.rotateAngle = rotateAngle
        layerData.lastAngle = lastAngle
        layerData.flipScale = floatArrayOf(flipScale[0], flipScale[1])
        layerData.matrix = MatrixUtil.matrixToArray(matrix)
        layerData.locationRect.set(locationRect)
        layerData.imageRect.set(imageRect)
        layerData.perspectiveFlag = perspectiveFlag
        layerData.quadrilateral.set(quadrilateral)
        layerData.enableSort = enableSort
        layerData.bgColor = bgColor
        return layerData
    }
}
