/*
 * Shows an image that is blurred everywhere except a sharp focus region, which can be a feathered
 * circle, a feathered horizontal band or a painted mask, and lets gestures pan and zoom the image
 * and move, rotate and stretch that region. The touch position is kept in view pixels, and toX/toY
 * turn it into bitmap coordinates using the fit scale and offset from onSizeChanged plus the user
 * zoom and pan. onDraw and save() share one drawing order: the original bitmap, then drawBlurred,
 * which cuts the focus mask out of the blurred copy, then drawOriginal, which lays sharp pixels
 * back inside the mask. Setters end with refresh(), which invalidates from any thread.
 */
package com.sysalor.editor.view.blur

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.view.blur.gesture.OnTouchGestureListener
import com.sysalor.editor.view.blur.util.BlurUtil
import com.sysalor.editor.view.gesture.TouchDetector
import interpolator.EaseInterpolator

/**
 * Only the constructor that takes a Bitmap sets up the images, mask canvas, paint transfer modes
 * and touch detector; with the other constructors the bitmaps stay null and no image is drawn.
 */
class BlurView : View {
    companion object {
        /**
         * Modes decide which brush settings the size indicator at the end of onDraw uses;
         * MODE_DEFAULT shows a plain 40 px circle.
         */
        const val MODE_ERASER = 3
        const val MODE_RESTORE = 4
        const val MODE_DEFAULT = 5

        /**
         * Shapes decide which mask drawBlurred, drawOriginal and the preview draw.
         */
        const val SHAPE_CIRCLE = 0
        const val SHAPE_LINE = 1
        const val SHAPE_SMART = 2

        /**
         * Bounds that setScale applies to the user zoom, which is multiplied by the fit scale.
         */
        const val MIN_SCALE = 0.2f
        const val MAX_SCALE = 10f
    }


    /**
     * 状态
     */
    //复用的点，避免GC
    private val tmpPoint = PointF()

    //是否正在被触摸
    var touching = false

    //是否显示预览
    var isShowPreview = false
        set(value) {
            // The shape is read when the value is assigned, so the preview cannot be switched on
            // while the smart shape is active; a later shape change leaves a stored true
            // untouched.
            field = if (currentShape == SHAPE_SMART) {
                false
            } else {
                value
            }
        }

    //是否显示笔刷大小
    var isShowMode = false
    private var sizeInitialized = false
    /**
     * Written by onTouchEvent: true while fewer than two pointers are down.
     */
    var isEditMode = false
        private set

    //图片
    private var maskBitmap: Bitmap? = null
    /**
     * Backs maskCanvas and has the image's size; in the smart shape its alpha decides where sharp
     * pixels show, and it starts transparent, so everything is blurred until something is painted.
     */
    private var maskCanvasBitmap: Bitmap? = null
    /**
     * Mutable ARGB_8888 copy of the input; its size drives fitting, clipping and the size of
     * save()'s output.
     */
    private var originalBitmap: Bitmap? = null
    /**
     * Rebuilt by updateBlurValue whenever the blur radius changes.
     */
    private var blurredBitmap: Bitmap? = null

    private lateinit var defaultTouchDetector: TouchDetector

    /**
     * 滤镜参数
     */
    //几个滤镜窗口的切换
    var currentShape = SHAPE_SMART

    /**
     * Changing to a different shape re-centres the focus in the view and resets its rotation and
     * stretch; a redraw is requested in every case.
     */
    fun setShape(value:Int) {
        if (currentShape != value) {
            touchX = width / 2f
            touchY = height / 2f
            scaleX = 1f
            scaleY = 1f
            rotation = 0f
            currentShape = value
        }
        refresh()
    }

    //擦除和恢复状态
    var currentMode = MODE_DEFAULT

    //涂鸦工具
    val maskCanvas = Canvas()
    /**
     * Read only by the size indicator, whose diameter is 40 plus the brush size of the current
     * mode.
     */
    var maskEraserBrushSize = 40f
    var maskRestoreBrushSize = 40f
    var maskEraserAlphaSize = 255f
    var maskRestoreAlphaSize = 255f
    var maskEraserFeatherSize = 20f
        set(value) {
            // Values at or below zero are stored as 1, so the feather radius passed to
            // BlurMaskFilter in onDraw stays positive.
            field = if (value <= 0) {
                1f
            } else {
                value
            }
        }
    var maskRestoreFeatherSize = 20f
        set(value) {
            field = if (value <= 0) {
                1f
            } else {
                value
            }
        }

    //绘制时需要知道的值
    //调整各个滤镜形状时的参数

    //滤镜模糊大小
    var transCircleValue = 100f
    /**
     * Both values serve as stroke width and blur radius of the feathered edge; updateTransValue
     * sets them to twice the slider value.
     */
    var transLineValue = 100f


    //另外的一些细节参数
    // 滤镜形状半径
    private val circleRadius = 100f

    //线模式时两条线之间的距离
    private val lineGap = 150f

    //几个滤镜的画笔
    //圆和线的滤镜预览画笔
    private val circleFillPaint = Paint()
    /**
     * Blurred white ring around the solid circle core, giving the circle its soft edge.
     */
    private val transCirclePaint = Paint()
    private val previewCirclePaint = Paint()
    /**
     * Draws the solid core of the band, lineGap thick.
     */
    private val lineMaskPaint = Paint()
    private val transLinePaint = Paint()
    private val previewLinePaint = Paint()
    /**
     * XOR paint that lays maskBitmap over the shape in the preview.
     */
    private val maskPaint = Paint()
    /**
     * DST_OUT: when its layer is restored, the mask removes blurred pixels wherever the mask is
     * opaque.
     */
    private val eraseLayerPaint = Paint()
    /**
     * SRC_IN: the original is kept only where the mask layer beneath it has alpha.
     */
    private val originalPaint = Paint()
    private val brushPaint = Paint()

    //位移和缩放有关的一些关键信息
    var touchX = 0f
    /**
     * touchX and touchY are the focus centre in view pixels; drawing code converts them with
     * toX/toY.
     */
    var touchY = 0f
    /**
     * User pan in view pixels, added to the centring offset; the translation overrides read and
     * write it.
     */
    private var panX = 0f
    private var panY = 0f
    /**
     * User zoom clamped by setScale; 1 means the image just fits the view.
     */
    var scale = 1f
        private set
    /**
     * rotation, scaleX and scaleY transform only the focus shape about its centre, never the
     * image.
     */
    private var rotation = 0f
    private var scaleX = 1f
    private var scaleY = 1f
    /**
     * Finger-line angle from the previous rotateAndScale call, used to turn the new angle into a
     * step.
     */
    private var lastRotation = 0f
    /**
     * Fit scale from onSizeChanged that makes the whole bitmap fit the view.
     */
    private var baseScale = 1f
    /**
     * View position of bitmap origin = centring offset + user pan.
     */
    private val allTranX: Float
        get() = offsetX + panX
    private val allTranY: Float
        get() = offsetY + panY
    val allScale: Float
        get() = baseScale * scale

    /**
     * Offsets that centre the fitted image; set with baseScale in onSizeChanged.
     */
    private var offsetY = 0f
    private var offsetX = 0f

    //bound的缓存
    private val boundRect = RectF()
    /**
     * Width and height of the fitted image at user zoom 1, in view pixels.
     */
    var centerWidth = 0f
        private set
    var centerHeight = 0f
        private set

    /**
     * The same RectF instance is overwritten on every read, so callers that keep it must copy it.
     */
    val bound: RectF
        get() {
            //left这里是经过offx等中间点矩阵变换后的position，所以可以直接拿值
            val width = centerWidth * scale
            val height = centerHeight * scale

            tmpPoint.x = toTouchX(0f)
            tmpPoint.y = toTouchY(0f)
            BlurUtil.rotatePoint(tmpPoint, 0f, tmpPoint.x, tmpPoint.y, this.width / 2f, this.height / 2f)

            val left = tmpPoint.x
            val top = tmpPoint.y

            boundRect.set(left, top, left + width, top + height)
            return boundRect
        }

    /**
     * Shifts the focus centre by a delta in view pixels.
     */
    fun move(tranX: Float, tranY: Float) {
        touchX += tranX
        touchY += tranY
        refresh()
    }


    /**
     * 动画
     */
    //默认图片变大变小动画
    private var scaleAnimator: ValueAnimator? = null
    /**
     * Pan captured when fitCenter starts; the animation shrinks it linearly to zero.
     */
    var animStartPanX = 0f
    var animStartPanY = 0f


    //滤镜模糊大小
    var blurValue = 4.5f

    /**
     * 图像处理部分
     */
    fun save(): Bitmap {
        // Draws in bitmap coordinates with no view transform, so the result has the image's full
        // size; with no image it is an empty 500×500 bitmap.
        val w = originalBitmap?.width ?: 500
        val h = originalBitmap?.height ?: 500
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        if (originalBitmap != null) {
            val canvas = Canvas(result)
            canvas.drawBitmap(originalBitmap!!, 0f, 0f, null)
            // Same order as onDraw: the blurred copy with the focus cut out, then sharp pixels
            // inside the focus.
            drawBlurred(canvas)
            drawOriginal(canvas)
        }
        return result
    }

    /**
     * Lays the sharp original over the canvas only inside the current focus mask.
     */
    fun drawOriginal(canvas: Canvas) {
        // While a finger is down in circle or line shape, both passes are skipped, so only the
        // plain original drawn before them shows.
        if (!touching || currentShape == SHAPE_SMART) {
            val saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            if (originalBitmap != null) {
                // The inner layer holds only the mask, so SRC_IN below uses the mask's alpha
                // alone.
                val maskCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)

                when (currentShape) {
                    SHAPE_CIRCLE -> {
                        // Rotate, then stretch, both about the focus centre in bitmap coordinates,
                        // matching the transform rotateAndScale builds.
                        canvas.rotate(rotation, toX(touchX), toY(touchY))
                        canvas.scale(scaleX, scaleY, toX(touchX), toY(touchY))
                        canvas.drawCircle(toX(touchX), toY(touchY), circleRadius, circleFillPaint)
                        canvas.drawCircle(toX(touchX), toY(touchY), circleRadius, transCirclePaint)
                    }
                    SHAPE_LINE -> {

                        canvas.rotate(rotation, toX(touchX), toY(touchY))
                        canvas.scale(scaleX, scaleY, toX(touchX), toY(touchY))
                        // The band runs from view x -1500 to 3000 (converted to bitmap x) so it
                        // spans the image. With the default transLineValue of 100, the soft
                        // strokes are centred 75+50 = 125 px above and below the core and cover
                        // 75..175 px on each side.
                        canvas.drawLine(toX(-1500f), toY(touchY), toX(3000f), toY(touchY),
                                lineMaskPaint)
                        canvas.drawLine(toX(-1500f), toY(touchY) - lineGap / 2f - transLineValue / 2f,
                                toX(3000f), toY(touchY) - lineGap / 2f - transLineValue / 2f, transLinePaint)
                        canvas.drawLine(toX(-1500f), toY(touchY) + lineGap / 2f + transLineValue / 2f,
                                toX(3000f), toY(touchY) + lineGap / 2f + transLineValue / 2f, transLinePaint)
                    }
                    SHAPE_SMART -> {
                        if (maskCanvasBitmap != null) {
                            canvas.drawBitmap(maskCanvasBitmap!!, 0f, 0f, null)
                        }
                    }
                }

                // Restoring merges the mask into the outer layer; the original drawn next with
                // SRC_IN survives only where that mask has alpha.
                canvas.restoreToCount(maskCount)

                canvas.drawBitmap(originalBitmap!!, 0f, 0f, originalPaint)
            }
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Draws the blurred copy with the focus mask removed from it.
     */
    fun drawBlurred(canvas: Canvas) {
        if (!touching || currentShape == SHAPE_SMART) {
            val saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            if (blurredBitmap != null) {
                canvas.drawBitmap(blurredBitmap!!, 0f, 0f, null)
                // Mask drawn into this layer erases blurred pixels on restore, through
                // eraseLayerPaint's DST_OUT.
                val maskCount = canvas.saveLayer(null, eraseLayerPaint, Canvas.ALL_SAVE_FLAG)

                when (currentShape) {
                    SHAPE_CIRCLE -> {
                        canvas.rotate(rotation, toX(touchX), toY(touchY))
                        canvas.scale(scaleX, scaleY, toX(touchX), toY(touchY))
                        canvas.drawCircle(toX(touchX), toY(touchY), circleRadius, circleFillPaint)
                        canvas.drawCircle(toX(touchX), toY(touchY), circleRadius, transCirclePaint)
                    }
                    SHAPE_LINE -> {

                        canvas.rotate(rotation, toX(touchX), toY(touchY))
                        canvas.scale(scaleX, scaleY, toX(touchX), toY(touchY))
                        canvas.drawLine(toX(-1500f), toY(touchY), toX(3000f), toY(touchY),
                                lineMaskPaint)
                        canvas.drawLine(toX(-1500f), toY(touchY) - lineGap / 2f - transLineValue / 2f,
                                toX(3000f), toY(touchY) - lineGap / 2f - transLineValue / 2f, transLinePaint)
                        canvas.drawLine(toX(-1500f), toY(touchY) + lineGap / 2f + transLineValue / 2f,
                                toX(3000f), toY(touchY) + lineGap / 2f + transLineValue / 2f, transLinePaint)
                    }
                    SHAPE_SMART -> {
                        if (maskCanvasBitmap != null) {
                            canvas.drawBitmap(maskCanvasBitmap!!, 0f, 0f, null)
                        }
                    }
                }

                canvas.restoreToCount(maskCount)
            }
            canvas.restoreToCount(saveCount)
        }
    }

    fun updateBlurValue(value: Float) {
        // Maps the slider value to a radius: 25 gives 25/10+2 = 4.5, the default; 0 gives 2.
        blurValue = value / 10f + 2f
        if (originalBitmap != null) {
            // The blurred copy is rebuilt at once on the calling thread before the redraw.
            blurredBitmap = BlurUtil.rsBlur(context, originalBitmap!!, blurValue)
        }
        refresh()
    }

    fun updateTransValue(value: Float) {
        // Only the active shape's edge changes; in the smart shape nothing changes except the
        // redraw.
        when (currentShape) {
            SHAPE_CIRCLE -> {
                // Slider 50 gives width and blur radius 100, the default.
                transCircleValue = value * 2
                transCirclePaint.strokeWidth = transCircleValue
                // At zero the mask filter is cleared instead of being built with a zero radius.
                if (transCircleValue == 0f) {
                    transCirclePaint.maskFilter = null
                } else {
                    transCirclePaint.maskFilter = BlurMaskFilter(transCircleValue, BlurMaskFilter.Blur.NORMAL)
                }
            }
            SHAPE_LINE -> {
                transLineValue = value * 2
                transLinePaint.strokeWidth = transLineValue
                if (transLineValue == 0f) {
                    transLinePaint.maskFilter = null
                } else {
                    transLinePaint.maskFilter = BlurMaskFilter(transLineValue, BlurMaskFilter.Blur.NORMAL)
                }
            }
        }
        refresh()
    }

    fun refresh() {
        // invalidate() is used on the main thread, postInvalidate() elsewhere, so any thread can
        // call this.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    fun setScale(scale: Float, px: Float, py: Float) {
        val scale = when {
            scale < MIN_SCALE -> {
                MIN_SCALE
            }
            scale > MAX_SCALE -> {
                MAX_SCALE
            }
            else -> scale
        }

        // Keeps bitmap point (px, py) at the same view spot. Example with fit scale 1, offsets and
        // pan 0: px=100 gives tx=100; at zoom 2, panX = 100 - 200 = -100, and toTouchX(100) = 200
        // - 100 = 100 again.
        val tx = toTouchX(px)
        val ty = toTouchY(py)

        this.scale = scale
        panX = toTransX(tx, px)
        panY = toTransY(ty, py)
        refresh()
    }

    fun reverseMask() {
        // XOR with opaque white turns alpha a into 1-a, so painted mask areas become clear and
        // clear areas become white.
        maskCanvas.drawColor(Color.WHITE, PorterDuff.Mode.XOR)
        refresh()
    }

    fun rotateAndScale(start: PointF, end: PointF, scale: Float) {

        // Angle of the finger line in degrees from atan, so it lies in -90..90; if the points
        // coincide, 0/0 is NaN and toInt gives 0.
        var i = ((Math.atan((start.y - end.y).toDouble() / (start.x - end.x)) * 180 / Math.PI)).toInt()

        // A step above 45° (atan jumping from near +90 to near -90 as the line passes vertical)
        // becomes a fixed 5° step in the opposite direction: last 88, new -88 gives -176, so
        // rotation grows by 5.
        val detX = i - lastRotation
        rotation += when {
            detX > 45 -> -5f
            detX < -45 -> 5f
            else -> detX
        }

        lastRotation = i.toFloat()

        // Both points go through rotatePoint about the focus centre with the negated rotation
        // before they are measured for stretching.
        BlurUtil.rotatePoint(start, toX(touchX), toY(touchY), -rotation)
        BlurUtil.rotatePoint(end, toX(touchX), toY(touchY), -rotation)

        val distX = start.x - end.x
        val distY = start.y - end.y
        // The angle is measured again, with 0 when the points share an x. Steeper than 45°
        // stretches scaleY and shallower stretches scaleX, each capped at 3.5 with no lower bound.
        i = ((if (distX != 0f) Math.atan(distY.toDouble() / distX).toFloat() else 0f) * 180 / Math.PI).toInt()
        if (i > 45) {
            scaleY *= scale
            if (scaleY > 3.5f) {
                scaleY = 3.5f
            }
        } else if (i < -45) {
            scaleY *= scale
            if (scaleY > 3.5f) {
                scaleY = 3.5f
            }
        } else {
            scaleX *= scale
            if (scaleX > 3.5f) {
                scaleX = 3.5f
            }
        }

        refresh()
    }

    // 触摸坐标转换为bitmap坐标
    fun toX(touchX: Float): Float {
        // View x to bitmap x. With offsetX 20, panX 0 and allScale 0.5, toX(120) = (120-20)/0.5 =
        // 200.
        return (touchX - allTranX) / allScale
    }

    fun toY(touchY: Float): Float = (touchY - allTranY) / allScale

    // bitmap坐标转换为触摸坐标
    fun toTouchX(px: Float): Float {
        // Inverse of toX: toTouchX(200) = 0.5*200 + 20 = 120 in the same setting.
        return allScale * px + allTranX
    }

    fun toTouchY(py: Float): Float = allScale * py + allTranY

    // 使bitmap坐标落在给定触摸坐标上所需的偏移
    fun toTransX(off: Float, scale: Float) = off + allScale * (-scale) - offsetX

    /**
     * Like toTransX: returns the pan that puts bitmap coordinate scale at view coordinate off
     * under the current allScale, with the centring offset left out.
     */
    fun toTransY(off: Float, scale: Float) = off + allScale * (-scale) - offsetY

    /**
     * Sets the pan directly; fitCenter uses this to ease it back to zero.
     */
    fun setTranslation(tx: Float, ty: Float) {
        panX = tx
        panY = ty
        refresh()
    }

    /**
     * These overrides route View translation to the image pan, so the view itself stays in place.
     */
    override fun getTranslationX() = panX

    override fun getTranslationY() = panY

    override fun setTranslationX(translationX: Float) {
        panX = translationX
        refresh()
    }

    override fun setTranslationY(translationY: Float) {
        panY = translationY
        refresh()
    }

    /**
     * 默认适应中心
     */
    fun fitCenter() {
        // The animator is built once and reused, lasting 50 ms from the current zoom to 1.
        if (scaleAnimator == null) {
            scaleAnimator = ValueAnimator()
            scaleAnimator?.duration = 50
            scaleAnimator?.interpolator = EaseInterpolator(1)
            scaleAnimator?.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                val fraction = animation.animatedFraction
                // Each frame zooms about the bitmap point under the view centre and sets the pan
                // to startPan × (1 - fraction), so it is zero when the animation ends.
                setScale(value, toX(width / 2f), toY(height / 2f))
                setTranslation(animStartPanX * (1 - fraction), animStartPanY * (1 - fraction))
            }
        }

        val animator = scaleAnimator!!
        // Cancel first so a running animation does not overwrite the new start pan.
        animator.cancel()
        animStartPanX = translationX
        animStartPanY = translationY
        animator.setFloatValues(scale, 1f)
        animator.start()
    }

    /**
     * 自动判断
     */
    fun auto(bitmap: Bitmap) {
        // Replaces the smart mask with the given bitmap and switches to the smart shape; nothing
        // happens unless isUseful accepts it.
        if (bitmap.isUseful()) {
            this.setShape(SHAPE_SMART)
            val p = Paint()
            // SRC_IN over an opaque white fill leaves the source pixels as they are, so the
            // bitmap's own alpha becomes the mask, and its transparent areas clear the old mask.
            p.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            maskCanvas.drawColor(Color.WHITE)
            maskCanvas.drawBitmap(bitmap, 0f, 0f, p)
            currentShape = SHAPE_SMART
            refresh()
        }
    }

    /**
     * Draws image, blur and focus under the image transform, an optional outline preview, then the
     * brush indicator in plain view pixels.
     */
    override fun onDraw(canvas: Canvas) {
        //背景图
        val bottomBitmap = originalBitmap
        val count = canvas.save()
        // From here on, drawing uses bitmap coordinates: translate by centring offset + pan, then
        // scale by fit × zoom.
        canvas.translate(allTranX, allTranY)
        canvas.scale(allScale, allScale)
        // Clips to the bitmap so the band lines and the mask stay inside the image; with no image
        // the clip is empty.
        canvas.clipRect(0, 0, bottomBitmap?.width ?: 0, bottomBitmap?.height ?: 0)
        if (bottomBitmap != null) {
            canvas.drawBitmap(bottomBitmap, 0f, 0f, null)
        }
        drawBlurred(canvas)
        drawOriginal(canvas)
        if (isShowPreview) {
            // Dividing by zoom and stretch keeps outlines about 3 dp thick on screen: 9 px at
            // allScale 0.5 with both stretches 1 gives 9/0.5/2/2 = 4.5.
            val lineSize = DimenUtil.dp2px(context, 3f) / allScale / (scaleX + scaleY) / 2f
            previewCirclePaint.strokeWidth = lineSize
            previewLinePaint.strokeWidth = lineSize

            // The preview layer redraws the original and lays maskBitmap over the shape with XOR.
            val maskLayerCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            var w = circleRadius
            var padding = lineGap
            if (bottomBitmap != null) {
                canvas.drawBitmap(bottomBitmap, 0f, 0f, null)

                val mainLayerCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
                if (maskBitmap != null) {
                    val maskCount = canvas.save()

                    when (currentShape) {
                        SHAPE_CIRCLE -> {
                            canvas.rotate(rotation, toX(touchX), toY(touchY))
                            canvas.scale(scaleX, scaleY, toX(touchX), toY(touchY))
                            canvas.drawCircle(toX(touchX), toY(touchY), w, circleFillPaint)
                            canvas.drawCircle(toX(touchX), toY(touchY), w, transCirclePaint)
                        }
                        SHAPE_LINE -> {
                            canvas.rotate(rotation, toX(touchX), toY(touchY))
                            canvas.scale(scaleX, scaleY, toX(touchX), toY(touchY))
                            canvas.drawLine(toX(-1500f), toY(touchY), toX(3000f), toY(touchY),
                                    lineMaskPaint)
                            // Preview band edges sit at ±padding/2 around the centre, without the
                            // feather offset used in the real mask.
                            canvas.drawLine(toX(-1500f), toY(touchY) - padding / 2f, toX(3000f), toY(touchY) - padding / 2f, transLinePaint)
                            canvas.drawLine(toX(-1500f), toY(touchY) + padding / 2f, toX(3000f), toY(touchY) + padding / 2f, transLinePaint)
                        }
                        SHAPE_SMART -> {
                            if (maskCanvasBitmap != null) {
                                canvas.drawBitmap(maskCanvasBitmap!!, 0f, 0f, null)
                            }
                        }
                    }
                    canvas.restoreToCount(maskCount)
                    canvas.drawBitmap(maskBitmap!!, 0f, 0f, maskPaint)
                }
                canvas.restoreToCount(mainLayerCount)
            }

            val maskCount = canvas.save()
            when (currentShape) {
                SHAPE_CIRCLE -> {
                    canvas.rotate(rotation, toX(touchX), toY(touchY))
                    canvas.scale(scaleX, scaleY, toX(touchX), toY(touchY))

                    // Dashed outline at the solid core's edge, then a solid outline
                    // transCircleValue further out where the feather ends.
                    previewCirclePaint.pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
                    canvas.drawCircle(toX(touchX), toY(touchY), w, previewCirclePaint)
                    previewCirclePaint.pathEffect = null
                    canvas.drawCircle(toX(touchX), toY(touchY), w + transCircleValue, previewCirclePaint)
                }
                SHAPE_LINE -> {
                    canvas.rotate(rotation, toX(touchX), toY(touchY))
                    canvas.scale(scaleX, scaleY, toX(touchX), toY(touchY))


                    previewLinePaint.pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
                    canvas.drawLine(toX(-1500f), toY(touchY) - padding / 2f,
                            toX(3000f), toY(touchY) - padding / 2f, previewLinePaint)
                    canvas.drawLine(toX(-1500f), toY(touchY) + padding / 2f,
                            toX(3000f), toY(touchY) + padding / 2f, previewLinePaint)
                    previewLinePaint.pathEffect = null
                    // Solid lines transLineValue beyond the dashed core edges mark the outer limit
                    // of the feather.
                    canvas.drawLine(toX(-1500f), toY(touchY) - padding / 2f - transLineValue,
                            toX(3000f), toY(touchY) - padding / 2f - transLineValue, previewLinePaint)
                    canvas.drawLine(toX(-1500f), toY(touchY) + padding / 2f + transLineValue,
                            toX(3000f), toY(touchY) + padding / 2f + transLineValue, previewLinePaint)
                }
            }
            canvas.restoreToCount(maskCount)
            canvas.restoreToCount(maskLayerCount)
        }

        // Leave the image transform so the indicator is sized and placed in view pixels.
        canvas.restoreToCount(count)

        if (isShowMode) {
            val size: Float
            when (currentMode) {
                MODE_RESTORE -> {
                    // Diameter is 40 plus the brush size: the default 40 gives an 80 px circle,
                    // drawn with the mode's alpha and feather.
                    size = 40f + maskRestoreBrushSize
                    brushPaint.alpha = maskRestoreAlphaSize.toInt()
                    if (maskRestoreFeatherSize == 0f) {
                        brushPaint.maskFilter = null
                    } else {
                        brushPaint.maskFilter = BlurMaskFilter(maskRestoreFeatherSize, BlurMaskFilter.Blur.NORMAL)
                    }
                }
                MODE_ERASER -> {
                    brushPaint.xfermode = null
                    size = 40f + maskEraserBrushSize
                    brushPaint.alpha = maskEraserAlphaSize.toInt()
                    if (maskEraserFeatherSize == 0f) {
                        brushPaint.maskFilter = null
                    } else {
                        brushPaint.maskFilter = BlurMaskFilter(maskEraserFeatherSize, BlurMaskFilter.Blur.NORMAL)
                    }
                }
                else -> {
                    size = 40f
                    brushPaint.xfermode = null
                    brushPaint.maskFilter = null
                    brushPaint.alpha = 255
                }
            }

            // The indicator is always drawn at the view centre, not at the touch point.
            canvas.drawCircle(width / 2f, height / 2f, size / 2f, brushPaint)
        }
    }

    /**
     * Fits the image by its larger ratio. A 2000×1000 image in a 1000×1000 view gives rateX 2 and
     * rateY 1, so baseScale 0.5, a 1000×500 fitted size, offsetX 0 and offsetY 250.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (originalBitmap != null) {
            val rateX = originalBitmap!!.width.toFloat() * 1f / width
            val rateY = originalBitmap!!.height.toFloat() * 1f / height
            if (rateX > rateY) {
                baseScale = 1 / rateX
                centerWidth = width.toFloat()
                centerHeight = originalBitmap!!.height.toFloat() * baseScale
            } else {
                baseScale = 1 / rateY
                centerHeight = height.toFloat()
                centerWidth = originalBitmap!!.width.toFloat() * baseScale
            }
            offsetX = (width - centerWidth) / 2f
            offsetY = (height - centerHeight) / 2f
            // Each resize also puts the focus back at the view centre.
            touchX = width / 2f
            touchY = height / 2f
        }

        if (!sizeInitialized) {
            sizeInitialized = true
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        // Gestures go to defaultTouchDetector; the pointer count is recorded first so listeners
        // can read isEditMode.
        isEditMode = event.pointerCount < 2
        return defaultTouchDetector.onTouchEvent(event)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, bitmap: Bitmap) : this(context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        maskBitmap = BlurUtil.createMask(bitmap)

        // Mask canvas target the size of the image, so mask pixels line up with bitmap
        // coordinates.
        maskCanvasBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        maskCanvas.setBitmap(maskCanvasBitmap)
        maskCanvas.drawColor(0)

        //获取原始图片
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // The blurred copy starts at the default radius of 4.5.
        blurredBitmap = BlurUtil.rsBlur(context, bitmap, blurValue)


        // These transfer modes set how drawBlurred and drawOriginal combine the mask with the two
        // images.
        eraseLayerPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        originalPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        //各个滤镜画笔设置

        circleFillPaint.style = Paint.Style.FILL
        circleFillPaint.color = Color.WHITE
        lineMaskPaint.style = Paint.Style.FILL_AND_STROKE
        lineMaskPaint.color = Color.WHITE
        // Solid core thickness of the band equals lineGap, 150 bitmap pixels before stretching.
        lineMaskPaint.strokeWidth = lineGap.toFloat()
        previewCirclePaint.style = Paint.Style.STROKE
        previewCirclePaint.color = ContextCompat.getColor(context, R.color.e_app_accent)
        previewCirclePaint.strokeWidth = 5f
        previewLinePaint.style = Paint.Style.STROKE
        previewLinePaint.color = ContextCompat.getColor(context, R.color.e_app_accent)
        previewLinePaint.strokeWidth = 5f
        transCirclePaint.style = Paint.Style.STROKE
        transCirclePaint.color = Color.WHITE
        transCirclePaint.strokeWidth = transCircleValue
        // Initial feather matches transCircleValue; updateTransValue rebuilds the filter whenever
        // the value changes.
        transCirclePaint.maskFilter = BlurMaskFilter(transCircleValue, BlurMaskFilter.Blur.NORMAL)
        transLinePaint.style = Paint.Style.STROKE
        transLinePaint.color = Color.WHITE
        transLinePaint.strokeWidth = transLineValue
        transLinePaint.maskFilter = BlurMaskFilter(transLineValue, BlurMaskFilter.Blur.NORMAL)
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)


        val onGestureListener = OnTouchGestureListener(this)
        // The gesture listener receives this view, so gesture callbacks can call back into its
        // move, scale and rotate methods.
        defaultTouchDetector = TouchDetector(context, onGestureListener)

        brushPaint.isAntiAlias = true
        brushPaint.style = Paint.Style.FILL
        brushPaint.strokeJoin = Paint.Join.ROUND
        brushPaint.strokeCap = Paint.Cap.ROUND
        brushPaint.color = ContextCompat.getColor(context, R.color.e_app_accent)
    }
}
