/*
 * Draws a background layer made of several passes over the base bitmap: the plain image, an
 * optional "below" material bitmap, fading ghost copies of the masked region, a masked and tinted
 * cut-out with optional feathering, contour strokes, an optional "patch" material on top, and
 * finally the move, rotate and scale handles for the material. maskBitmap is shared state: DST_IN
 * passes cut the base with it, featherBitmap is derived from it, and in MASK mode it is the only
 * overlay drawn. Gesture methods change matrix, locationRect, rotation and scaleFactor, which draw
 * then uses. draw also places rotateRect, zoomRect and originRect, so the hit tests and scale()
 * read the handle positions from the most recent draw.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.util.EditorUtil
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * 背景图层
 */
class BackgroundLayer2(var editorView: EditorView, override var bitmap: Bitmap) : Layer() {
    /**
     * Assigned in init after editorView.layerIndex is incremented, so each layer created on the
     * same editorView gets a distinct suffix, and the name is also added to editorView.layerNames.
     */
    override var layerName: String

    override var layerType: Int = -20

    override var locationRect: RectF = RectF(0F, 0F, bitmap.width.toFloat(), bitmap.height.toFloat())

    override var mode: Int = 29

    /**
     * Reads and writes the inherited mode, and every write calls editorView.refresh so the change
     * shows at once.
     */
    var funcMode: Int
        get() = mode
        set(value) {
            mode = value
            editorView.refresh()
        }

    /**
     * Starts at the size of the base bitmap and is filled red in init. updateMask replaces it with
     * a bitmap sized to the given mask instead.
     */
    override var maskBitmap: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

    /**
     * 背景材料，第一个是原图下层的图，第二个是原图上层的图
     */
    private var material: Pair<Bitmap?, Bitmap?>? = null

    /**
     * Degrees, applied about the centre of locationRect. The gesture methods snap it to 0, 90, 180
     * or 270 when it comes within 2.5 degrees, and add 360 when it is negative. Only the value
     * modulo 360 is compared, so it can grow past 360.
     */
    private var rotation = 0F

    /**
     * Places the material bitmaps in canvas coordinates. It is built by setMaterial and then
     * post-multiplied by translate and scale gestures. Rotation is not stored here; it is applied
     * to the canvas separately in draw.
     */
    override var matrix = Matrix()

    private val handlePaint = Paint().apply {
        this.isDither = true
        this.isAntiAlias = true
        this.style = Paint.Style.STROKE
        this.color = Color.parseColor("#FF9501")
    }


    /**
     * Strokes are drawn only while this is true, strokeSize is non-zero and the editor is not in
     * MASK mode.
     */
    var isOpenStroke: Boolean = false
    private val strokePaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND//   设置外边缘
    }
    private val colorMatrix = ColorMatrix()

    /**
     * 鬼影数量
     */
    var ghostDensity: Int = 0

    /**
     * 鬼影透明度
     */
    var ghostAlpha: Float = 1f

    /**
     * The offset of the farthest ghost copy. draw splits it evenly across ghostDensity copies and
     * divides it by editorView.allScale. ghost() adds drag deltas to it.
     */
    var ghostSpaceX: Float = 50f
    var ghostSpaceY: Float = -50f

    private val ghostPaint = Paint()
    private val ghostMatrix = Matrix()

    /**
     * Closed paths rebuilt by setContours and stroked in draw with strokePaint.
     */
    private val contours = ArrayList<Path>()

    /**
     * A square with half-side 50dp/allScale × scaleFactor around the centre of locationRect, set
     * in draw. scale() reads its height, so it relies on at least one draw with the handles
     * visible.
     */
    private val originRect = RectF()

    /**
     * Accumulated product of all scale steps, used to size the handle circles. rotateAndScale
     * keeps it inside (0.5, 5); scale() does not clamp it.
     */
    private var scaleFactor: Float = 1F

    var blurRadius: Float = 0f

    /**
     * An alpha-only image derived from the mask and applied with DST_IN after the cut-out and each
     * ghost. It stays null until featherSize is first set.
     */
    private var featherBitmap: Bitmap? = null

    /**
     * Scales R, G and B by the same factor and leaves alpha unchanged; for example, 1.2 brightens
     * by 20%. Only passes drawn with bitmapPaint are affected, meaning the cut-out, the tone layer
     * and the ghosts, and not the plain base drawn first.
     */
    var brightSize: Float = 1f
        set(value) {
            field = value
            colorMatrix.setScale(field, field, field, 1F)
            bitmapPaint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }

    /**
     * 虚线的线条粗细和颜色
     */
    var strokeSize: Float = 2f
    var strokeColor = Color.WHITE
    var floreColor = Color.WHITE

    /**
     * 虚线模式
     */
    var strokeStyle: Int = STROKE_STYLE_LINE

    var featherSize: Float = 0f
        set(value) {
            try {
                field = value
                // Converts the value into bitmap units. For example, featherSize 10 at allScale 2
                // gives scale 5: the mask is eroded by 5 pixels and then blurred inward with a
                // radius of 12.5.
                val scale = field / editorView.allScale
                val eroded = BitmapUtil.erodeBitmap(maskBitmap, scale.toInt())
                // With scale 0 there is no blur, so extractAlpha only copies the alpha of the
                // eroded mask.
                val maskFilter = if (scale == 0F) null else BlurMaskFilter(abs(scale) * 2.5f, BlurMaskFilter.Blur.INNER)
                val bitmapPaint = Paint().also {
                    it.maskFilter = maskFilter
                }
                // featherBitmap keeps only the alpha of the mask as it was when this setter ran. A
                // later updateMask rebuilds it, and a thrown error leaves the previous
                // featherBitmap in place.
                featherBitmap = eroded.extractAlpha(bitmapPaint, null)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    /**
     * The inherited canvas is bound to maskBitmap here, and updateMask rebinds it. The opaque red
     * fill means the DST_IN passes keep the whole base until a real mask is set.
     */
    init {
        editorView.layerIndex++
        layerName = "BackgroundLayer2-${editorView.layerIndex}"
        editorView.layerNames.add(layerName) //给图层管理器添加本地命名
        this.canvas.setBitmap(maskBitmap)
        this.canvas.drawColor(Color.RED)//默认生成红色的蒙层
        // Makes the red overlay half transparent in MASK mode. setMaskOpacity overrides this
        // value.
        this.maskPaint.alpha = 128//蒙层透明度
        this.maskPaint.xfermode = null
    }

    /**
     * 设置背景材料，below是绘制在原图下层的图片，patch是绘制在原图上层的图片
     */
    fun blurMaterial(below: Bitmap, patch: Bitmap? = null) {
        // Unlike setMaterial, this leaves matrix, rotation, scaleFactor and locationRect
        // untouched, so the new bitmaps take the current placement.
        material = Pair(below, patch)

        editorView.refresh()
    }

    /**
     * touchPoint is a shared scratch point. The touch is passed through EditorUtil.rotatePoint
     * with -rotation about the centre before being tested against the unrotated locationRect.
     */
    override fun detectInLocationRect(x: Float, y: Float): Boolean {
        return touchPoint.let {
            it.set(x, y)
            EditorUtil.rotatePoint(it, locationRect.centerX(), locationRect.centerY(), -rotation)
            return@let locationRect.contains(it.x, it.y)
        }
    }

    /**
     * The hit radius is 40 divided by allScale, so it is 20 at allScale 2. Until draw has placed
     * rotateRect, the rect sits at the origin.
     */
    override fun detectInRotateRect(x: Float, y: Float): Boolean {
        if (!editorView.indicator) return false //如果指示器状态不存在，不检测
        touchPoint.set(x, y)
        EditorUtil.rotatePoint(touchPoint, locationRect.centerX(), locationRect.centerY(), -rotation)
        return EditorUtil.pointToPoint(
            touchPoint.x,
            touchPoint.y,
            rotateRect.centerX().toFloat(),
            rotateRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    /**
     * Sets touchIndex to 7 for the rotate handle, 8 for the zoom handle and -1 otherwise. draw
     * switches to the selected icon for 7 and 8.
     */
    override fun detectInTouchRect(x: Float, y: Float) {
        touchPoint.let {
            it.set(x, y)
            EditorUtil.rotatePoint(it, locationRect.centerX(), locationRect.centerY(), -rotation)
            touchIndex = if (rotateRect.contains(it.x.toInt(), it.y.toInt())) {
                7
            } else if (zoomRect.contains(it.x.toInt(), it.y.toInt())) {
                8
            } else {
                -1
            }
        }
    }

    override fun detectInZoomRect(x: Float, y: Float): Boolean {
        if (!editorView.indicator) return false //如果指示器状态不存在，不检测
        touchPoint.set(x, y)
        EditorUtil.rotatePoint(touchPoint, locationRect.centerX(), locationRect.centerY(), -rotation)
        return EditorUtil.pointToPoint(
            touchPoint.x,
            touchPoint.y,
            zoomRect.centerX().toFloat(),
            zoomRect.centerY().toFloat()
        ) <= 40 / editorView.allScale
    }

    override fun draw(canvas: Canvas) {
        quadrilateral.set(perspectiveFlag, locationRect)
        // Inherited state consumed once per draw: after this line the flag is -1 until something
        // sets it again.
        perspectiveFlag = -1

        // Drawn unmasked with no paint, so areas outside the mask always show the original pixels.
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        // The "below" material covers the plain base, and the masked cut-out drawn later sits on
        // top of it. The clip limits it to the editor canvas, and the rotation pivots on the
        // centre of locationRect.
        if (editorView.currFun != EditorView.Fun.MASK) {
            material?.let {
                it.first?.let { material ->
                    canvas.save()
                    canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
                    canvas.rotate(rotation, locationRect.centerX(), locationRect.centerY())
                    canvas.drawBitmap(material, matrix, null)
                    canvas.restore()
                }
            }
        }

        // Copies are drawn from the farthest (i = ghostDensity) to the nearest (i = 1), so nearer
        // ghosts cover farther ones.
        if (ghostDensity > 0 && editorView.currFun != EditorView.Fun.MASK) {
            val count = canvas.saveLayer(null, null)
            val spaceX: Float = ghostSpaceX / ghostDensity
            val spaceY: Float = ghostSpaceY / ghostDensity
            var i = ghostDensity
            while (i > 0) {
                ghostMatrix.reset()
                // With density 3 and ghostSpaceX 50, each step is 16.67, so copy i = 3 shifts
                // 50/allScale horizontally.
                ghostMatrix.postTranslate(spaceX * i.toFloat() / editorView.allScale, spaceY * i.toFloat() / editorView.allScale)

                //创建一个前一个空图层
                ghostPaint.alpha = ((ghostDensity + 1 - i) * (100.0f / (ghostDensity + 1) / 100f) * ghostAlpha * 255).toInt()
                // Each ghost gets its own layer so that ghostPaint's alpha applies to the
                // already-masked result and not to each bitmap draw separately.
                val ghostCount = canvas.saveLayer(null, ghostPaint)

                // DST_IN keeps the shifted base only where the shifted mask, and the feather if
                // present, have alpha.
                blendPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                //绘制底图
                canvas.drawBitmap(bitmap, ghostMatrix, bitmapPaint)
                //用蒙层裁剪底图
                canvas.drawBitmap(maskBitmap, ghostMatrix, blendPaint)

                featherBitmap?.let {
                    canvas.drawBitmap(it, ghostMatrix, blendPaint)
                }

                // blendPaint is shared by the later passes, so its xfermode is cleared before the
                // ghost layer is restored.
                blendPaint.xfermode = null
                canvas.restoreToCount(ghostCount)
                --i
            }
            canvas.restoreToCount(count)
        }

        if (editorView.currFun != EditorView.Fun.MASK) {
            //创建一个图层
            val count = canvas.saveLayer(null, null)

            blendPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)

            //用蒙层裁剪底图
            canvas.drawBitmap(maskBitmap, 0f, 0f, blendPaint)

            // toneValue 1 gives alpha 127 after truncating 127.5.
            tonePaint.alpha = (toneValue * 127.5f).toInt()
            //再创建一个色调图层
            val toneCount = canvas.saveLayer(null, tonePaint)

            canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)

            canvas.drawBitmap(maskBitmap, 0f, 0f, blendPaint)

            canvas.drawColor(toneColor, PorterDuff.Mode.MULTIPLY)

            canvas.restoreToCount(toneCount)

            // Applied after the tone layer is restored, with blendPaint still in DST_IN, so it
            // trims the edges of both the cut-out and the tint.
            featherBitmap?.let {
                canvas.drawBitmap(it, 0f, 0f, blendPaint)
            }

            blendPaint.xfermode = null
            canvas.restoreToCount(count)
        }

        if (editorView.currFun != EditorView.Fun.MASK && strokeSize != 0f && isOpenStroke) {
            // Dash length, gap and glow radius are given in dp and divided by allScale, so they
            // keep the same on-screen size at any zoom.
            val on = DimenUtil.dp2px(editorView.context, 15) / editorView.allScale
            val off = DimenUtil.dp2px(editorView.context, 10) / editorView.allScale
            val radius = DimenUtil.dp2px(editorView.context, 5) / editorView.allScale
            when (strokeStyle) {
                STROKE_STYLE_LINE -> {
                    strokePaint.apply {
                        // strokePaint is reused between draws, so each style clears whatever the
                        // previous style set.
                        clearShadowLayer()
                        pathEffect = null
                    }
                }
                STROKE_STYLE_DOTTED -> {
                    strokePaint.apply {
                        clearShadowLayer()
                        pathEffect = DashPathEffect(floatArrayOf(on, off), 0.0f)
                    }
                }
                STROKE_STYLE_FLORE -> {
                    strokePaint.apply {
                        pathEffect = null
                        // The glow is a shadow layer with zero offset, a radius equal to the dash
                        // gap, and floreColor.
                        setShadowLayer(off, 0f, 0f, floreColor)
                    }
                }
            }
            with(strokePaint) {
                color = strokeColor
                // strokeSize is treated as dp, so 2 means 2dp divided by allScale.
                strokeWidth = DimenUtil.dp2px(editorView.context, strokeSize) / editorView.allScale
            }
            contours.forEach {
                canvas.drawPath(it, strokePaint)
            }
        }

        // The patch is drawn over the cut-out and the strokes, and only the handles are drawn
        // after it.
        if (editorView.currFun != EditorView.Fun.MASK) {
            material?.let {
                it.second?.let { material ->
                    canvas.save()
                    canvas.clipRect(0, 0, editorView.canvasWidth, editorView.canvasHeight)
                    canvas.rotate(rotation, locationRect.centerX(), locationRect.centerY())
                    canvas.drawBitmap(material, matrix, null)
                    canvas.restore()
                }
            }
        }

        // In MASK mode every other pass is skipped, so only the base and the translucent mask are
        // shown.
        if (editorView.currFun == EditorView.Fun.MASK) {
            canvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint)
        }

        if (editorView.indicator) {
            // Handles appear only when a "below" material exists. They are drawn on the rotated
            // canvas, which is why the hit tests turn touches back by -rotation.
            if (material?.first != null && editorView.currFun != EditorView.Fun.MASK) {
                val saveCount = canvas.save()
                canvas.rotate(rotation, locationRect.centerX(), locationRect.centerY())
                val cx = locationRect.centerX()
                val cy = locationRect.centerY()
                val r1 = DimenUtil.dp2px(editorView.context, 5f) / editorView.allScale
                val r2 = DimenUtil.dp2px(editorView.context, 50f) / editorView.allScale
                val strockWidth = DimenUtil.dp2px(editorView.context, 4f) / editorView.allScale
                handlePaint.strokeWidth = strockWidth
                canvas.drawCircle(cx, cy, scaleFactor * r2, handlePaint)
                handlePaint.strokeWidth = strockWidth / 2f
                canvas.drawCircle(cx, cy, r1 * scaleFactor, handlePaint)
                val rotateLength = (DimenUtil.dp2px(editorView.context, 20) / editorView.allScale).toInt()
                val s = r2 * scaleFactor
                val ltx = cx - s
                val lty = cy - s
                val rbx = cx + s
                val rby = cy + s
                // If s is 100 around the centre (500, 500) and rotateLength is 40, rotateRect
                // spans (580, 380) to (620, 420) at the top-right corner, and zoomRect spans (580,
                // 580) to (620, 620) at the bottom-right corner.
                originRect.set(ltx, lty, rbx, rby)
                rotateRect.set(0, 0, rotateLength, rotateLength)
                val a = (rbx - rotateLength / 2).toInt()
                val b = (lty - rotateLength / 2).toInt()
                rotateRect.offsetTo(a, b)  //偏移矫正中心点
                zoomRect.set(0, 0, rotateLength, rotateLength)
                val c = (rbx - rotateLength / 2).toInt() //x坐标偏移量
                val d = (rby - rotateLength / 2).toInt() //y坐标偏移量
                zoomRect.offsetTo(c, d)  //偏移矫正中心点

                //绘制图标
                canvas.drawBitmap(if (touchIndex == 8) zoomSelectIcon else zoomIcon, null, zoomRect, null)
                canvas.drawBitmap(if (touchIndex == 7) rotateSelectIcon else rotateIcon, null, rotateRect, null)
                canvas.restoreToCount(saveCount)
            }
        }
    }

    /**
     * Resets the transform state but leaves locationRect and material as they are.
     */
    override fun init(): BackgroundLayer2 {
        this.rotation = 0f
        this.scaleFactor = 1F
        this.matrix.reset()
        return this
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        init()
    }

    override fun translate(start: PointF, end: PointF) {
        val xOffset = end.x - start.x
        val yOffset = end.y - start.y
        // The matrix and locationRect move together so that the rotation pivot and the handles
        // follow the material.
        matrix.postTranslate(xOffset, yOffset)//图像随之移动
        locationRect.offset(xOffset, yOffset)//跟随移动
    }

    override fun rotateAndScale(start: PointF, end: PointF, scaleFactor: Float) {
        val lengthLimit = 80 / editorView.allScale //限制缩小范围
        // A step is ignored when it is NaN or would shrink the width or height to 80/allScale or
        // less.
        if (!scaleFactor.isNaN() && !(locationRect.width() * scaleFactor <= lengthLimit) && !(locationRect.height() * scaleFactor <= lengthLimit)) {
            val newScaleFactor = this.scaleFactor * scaleFactor
            // A step that would take the product outside (0.5, 5) becomes 1. For example, 4.8 ×
            // 1.1 = 5.28, so nothing changes.
            val scaleValue = if (!(newScaleFactor > 0.5f && newScaleFactor < 5f)) {
                1f
            } else {
                scaleFactor
            }
            this.scaleFactor *= scaleValue
            matrix.postScale(scaleValue, scaleValue, locationRect.centerX(), locationRect.centerY())
            EditorUtil.scaleRect(locationRect, scaleValue)
        } else {
            matrix.postScale(1f, 1f, locationRect.centerX(), locationRect.centerY())
            this.scaleFactor *= 1f
            EditorUtil.scaleRect(locationRect, 1f)
        }

        // 角度确定
        val xd = start.x - end.x
        val yd = start.y - end.y
        // A whole-degree angle of the drag line, between -90 and 90. A vertical drag divides by
        // zero and gives ±90, and a zero-length drag gives NaN, which toInt turns into 0.
        // lastAngle is inherited and persists between calls.
        val angle = (atan(yd.toDouble() / xd) * 180 / Math.PI).toInt().toFloat()
        val offsetAngle =
            if (angle - lastAngle > 45f) {
                -5f
            } else {
                if (angle - lastAngle < -45f) {
                    5f
                } else {
                    angle - lastAngle
                }
            }
        lastAngle = angle
        if (rotation < 0) {
            rotation += 360f
        }
        // For example, rotation 88 plus 3 gives 91, which is within 2.5 of 90, so rotation becomes
        // exactly 90.
        if (abs((rotation + offsetAngle) % 360) <= 2.5f || abs((rotation + offsetAngle) % 360) >= 357.5f) {//+-2.5
            rotation = 0f
        } else if ((abs((rotation + offsetAngle) % 360 - 90) <= 2.5f)) {
            rotation = 90f
        } else if ((abs((rotation + offsetAngle) % 360 - 180) <= 2.5f)) {
            rotation = 180f
        } else if ((abs((rotation + offsetAngle) % 360 - 270) <= 2.5f)) {
            rotation = 270f
        } else {
            rotation += offsetAngle
        }
    }

    override fun scale(start: PointF, end: PointF) {
        //显示矩形位置 结算
        val flex = locationRect.left
        val fley = locationRect.top
        // EditorUtil.rotatePoint mutates the caller's start and end points, and the pivot here is
        // the top-left corner of locationRect.
        EditorUtil.rotatePoint(start, flex, fley, -rotation)
        EditorUtil.rotatePoint(end, flex, fley, -rotation)

        val oft = EditorUtil.pointToPoint(start.x, start.y, flex, fley)
        val oft2 = EditorUtil.pointToPoint(end.x, end.y, flex, fley)
        val ax = acos(originRect.height() / 2f / oft)

        // cos(acos(h/2/oft)) equals h/2/oft, so factor reduces to oft2/oft; a start 100 from the
        // corner and an end 120 from it give 1.2. When oft is smaller than half of originRect's
        // height, acos yields NaN and the step becomes 1.
        val factor = cos(ax) * oft2 * 2 / originRect.height()
        val lengthLimit = 80 / editorView.allScale
        val scaleFactor = if (factor.isNaN() || originRect.width() * factor <= lengthLimit
            || originRect.height() * factor <= lengthLimit
        ) {
            1f
        } else {
            factor
        }
        this.scaleFactor *= scaleFactor
        matrix.postScale(scaleFactor, scaleFactor, locationRect.left, locationRect.top)
        EditorUtil.scaleRect(true, locationRect, scaleFactor)
    }

    private val rotateRect = Rect()
    private val zoomRect = Rect()

    private val zoomIcon: Bitmap = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom)
    private val rotateIcon: Bitmap = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate)
    private val zoomSelectIcon: Bitmap = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_zoom_select)
    private val rotateSelectIcon: Bitmap = BitmapFactory.decodeResource(editorView.context.resources, R.drawable.e_ic_layer_rotate_select)

    private val touchPoint = PointF(0f, 0f)

    /** The mask's opacity, 0..1 (the mask slider). */
    fun setMaskOpacity(opacity: Float) {
        // For example, 0.5 gives 127, and out-of-range input is clamped first.
        maskPaint.alpha = (opacity.coerceIn(0f, 1f) * 255).toInt()
        editorView.refresh()
    }

    override fun select() {
        editorView.moveLayerToTop(this)
        isShowLocation = true
    }

    override fun ghost(start: PointF, end: PointF) {
        // Dragging changes the ghost spacing only while ghosts are enabled, and the deltas are
        // added as they are.
        if (ghostDensity <= 0) {
            return
        }
        val xOffset = end.x - start.x
        val yOffset = end.y - start.y
        ghostSpaceX += xOffset
        ghostSpaceY += yOffset
    }

    override fun inLimitArea(start: PointF, end: PointF): Boolean {
        val hitRect = locationRect
        val xOffset = end.x - start.x
        val yOffset = end.y - start.y
        // The move is allowed only while the point at 10% of the width and height stays before the
        // far edge of the canvas and the point at 90% stays past zero. For example, with left 0
        // and width 200, a move of -180 brings the 90% point to 0 and is rejected.
        val uxOffset = hitRect.width() / 10 * 1 + hitRect.left
        val sxOffset = hitRect.width() / 10 * 9 + hitRect.left
        val uyOffset = hitRect.height() / 10 * 1 + hitRect.top
        val syOffset = hitRect.height() / 10 * 9 + hitRect.top
        return !((uxOffset + xOffset) >= editorView.canvasWidth
                || (sxOffset + xOffset) <= 0
                || (uyOffset + yOffset) >= editorView.canvasHeight
                || (syOffset + yOffset) <= 0)
    }

    override fun rotate(start: PointF, end: PointF) {
        with(locationRect) {
            // Both points are mutated in place. a + b is the squared length of the drag, and c and
            // d are the squared distances from the centre.
            EditorUtil.rotatePoint(start, centerX(), centerY(), -rotation)
            EditorUtil.rotatePoint(end, centerX(), centerY(), -rotation)
            val rotatePoint = PointF(centerX(), centerY())
            val vec1x = start.x - rotatePoint.x
            val vec1y = start.y - rotatePoint.y
            val vec2x = end.x - rotatePoint.x
            val vec2y = end.y - rotatePoint.y
            val a = (end.y - start.y) * (end.y - start.y)
            val b = (end.x - start.x) * (end.x - start.x)
            val c: Float = vec1y * vec1y + vec1x * vec1x
            val d: Float = vec2y * vec2y + vec2x * vec2x
            // 余弦定理求夹角，余弦值限制在[-1, 1]
            var cosValue = (c + d - (a + b)) / (2.0 * sqrt(c.toDouble()) * sqrt(d.toDouble()))
            // Float rounding can push the cosine slightly outside [-1, 1], where acos would return
            // NaN.
            if (cosValue > 1.0) {
                cosValue = 1.0
            } else if (cosValue < -1.0) {
                cosValue = -1.0
            }
            val angle = Math.toDegrees(acos(cosValue))

            // 确认逆时针还是顺时针
            val m = vec2x * vec1y - vec2y * vec1x
            val resultAngle = (if (m < 0) angle else -angle).toFloat()

            // 实时修改旋转角度
            if (rotation < 0) {
                rotation += 360f
            }
            if (abs((rotation + resultAngle) % 360) <= 2.5f || abs((rotation + resultAngle) % 360) >= 357.5f) {//+-2.5
                rotation = 0f
            } else if ((abs((rotation + resultAngle) % 360 - 90) <= 2.5f)) {
                rotation = 90f
            } else if ((abs((rotation + resultAngle) % 360 - 180) <= 2.5f)) {
                rotation = 180f
            } else if ((abs((rotation + resultAngle) % 360 - 270) <= 2.5f)) {
                rotation = 270f
            } else {
                rotation += resultAngle
            }
        }
    }

    override fun release() {
        contours.clear()
        material = null
        // Once these bitmaps are recycled, drawing the layer again throws, so release must come
        // last.
        BitmapUtil.recycle(bitmap)
        BitmapUtil.recycle(maskBitmap)
    }

    companion object {
        /**
         * Values for strokeStyle, which draw checks to pick the stroke effect.
         */
        const val STROKE_STYLE_LINE = 0
        const val STROKE_STYLE_DOTTED = 1
        const val STROKE_STYLE_FLORE = 2
    }

    /**
     * Replaces all existing contours. Each point list becomes a path closed by a line back to its
     * first point. An empty list has no moveTo, so it leaves a single line to (0, 0).
     */
    fun setContours(arrayList: ArrayList<ArrayList<PointF>>) {
        contours.clear()
        arrayList.forEach {
            val path = Path()
            val firstPoint = PointF()
            it.forEachIndexed { index, pointF ->
                if (index == 0) {
                    firstPoint.set(pointF)
                    path.reset()
                    path.moveTo(pointF.x, pointF.y)
                } else {
                    path.lineTo(pointF.x, pointF.y)
                }
            }
            path.lineTo(firstPoint.x, firstPoint.y)
            contours.add(path)
        }
        editorView.refresh()
    }

    fun setStrokeState(open: Boolean) {
        isOpenStroke = open
        editorView.refresh()
    }

    /**
     * Resets the transform and fits the material to cover the base size, centred on the editor
     * canvas. For example, a 1000×800 base with a 500×250 material gives 1000×500, which is scaled
     * by 1.6 to 1600×800. On a 1000×800 canvas, x = -300 and y = 0, and the matrix scales by 3.2
     * about that point.
     */
    fun setMaterial(below: Bitmap, patch: Bitmap? = null) {
        material = Pair(below, patch)
        rotation = 0f
        blurRadius = 0f
        scaleFactor = 1F
        matrix.reset()
        val canvasWidth = editorView.canvasWidth.toFloat()
        val canvasHeight = editorView.canvasHeight.toFloat()
        var baseWidth = bitmap.width.toFloat()

        var baseHeight = below.height * baseWidth / below.width
        if (baseHeight < bitmap.height) {
            val t = bitmap.height / baseHeight
            baseWidth *= t
            baseHeight *= t
        }
        val x = (canvasWidth - baseWidth) / 2
        val y = (canvasHeight - baseHeight) / 2
        matrix.postTranslate(x, y)
        matrix.postScale(baseWidth / below.width, baseHeight / below.height, x, y)
        locationRect.set(x, y, x + baseWidth, y + baseHeight)
        editorView.refresh()
    }

    /**
     * A null mask is ignored. Any other mask is copied, and SRC_IN then paints every visible pixel
     * red while keeping its alpha.
     */
    fun updateMask(mask: Bitmap?) {
        mask ?: return
        maskBitmap = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
        this.canvas.setBitmap(maskBitmap)
        this.canvas.drawBitmap(mask, 0f, 0f, null)
        this.canvas.drawColor(Color.RED, PorterDuff.Mode.SRC_IN)
        // Re-running the setter rebuilds featherBitmap from the new mask, but only if feathering
        // had already been set.
        if (featherBitmap != null) featherSize = featherSize
        editorView.refresh()
    }
}
