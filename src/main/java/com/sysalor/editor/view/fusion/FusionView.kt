/*
 * Renders an editable photo fusion: a base bitmap, an optional material bitmap blended over it
 * under a PorterDuff mode, an eraser mask cut out of that material, and an optional shape image
 * that can be moved, scaled, rotated and merged into the mask. onTouchEvent hands each event to a
 * TouchDetector chosen by currentFun, whose listeners call back into translate, scale, rotate and
 * the shape methods; these update mtMatrix with contentRect, or shapeMatrix with shapeRect, and
 * then the view redraws. onDraw maps bitmap coordinates to the screen with allTranX, allTranY and
 * allScale, then drawFusion paints the layers, handles, indicator and brush preview. save reuses
 * drawFusion at 1:1 with the handles hidden. updateMaterialBitmapWithBlendMode has to run before
 * the mask paths, because it creates maskBitmap and binds maskCanvas to it.
 */
package com.sysalor.editor.view.fusion

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.AnyThreadLiveData

import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.view.editor.util.BlendUtil
import com.sysalor.editor.view.editor.util.EditorUtil
import com.sysalor.editor.view.fusion.gesture.OnEraserTouchGestureListener
import com.sysalor.editor.view.fusion.gesture.OnMoveTouchGestureListener
import com.sysalor.editor.view.fusion.gesture.OnRestoreTouchGestureListener
import com.sysalor.editor.view.fusion.gesture.OnShapeTouchGestureListener
import com.sysalor.editor.view.fusion.gesture.OnTouchGestureListener
import com.sysalor.editor.view.fusion.util.FusionUtil
import com.sysalor.editor.view.gesture.ITouchDetector
import com.sysalor.editor.view.gesture.TouchDetector

import java.util.HashMap

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Only the (Context, Bitmap) constructor fills bitmap, sourceBitmap and the touch detectors. Views
 * built through the other constructors leave those lateinit fields unset.
 */
class FusionView : View, CoroutineScope, LifecycleObserver {
    companion object {
        const val MIN_SCALE = 0.2f
        const val MAX_SCALE = 10.0f
    }
    /**
     * Selects how touches are routed and how touchY is offset. MOVE, ROTATE and ZOOM share one
     * detector. The four SHAPE_ values share another. DEFAULT has no map entry and falls back to
     * defaultTouchDetector.
     */
    enum class Fun {
        DEFAULT,
        MOVE,
        ERASER,
        RESTORE,
        ROTATE,
        ZOOM,
        SHAPE_DELETE,
        SHAPE_ZOOM,
        SHAPE_ROTATE,
        SHAPE_MOVE
    }
    private lateinit var bitmap: Bitmap
    /**
     * A mutable ARGB_8888 copy taken at construction. updateBitmap replaces bitmap but never this
     * copy.
     */
    lateinit var sourceBitmap: Bitmap
        private set
    private var materialBitmap: Bitmap? = null
    /**
     * Each of these brush setters redraws right away so the brush preview circle follows the new
     * value. The preview radius is 40 px plus the brush size.
     */
    var maskEraserBrushSize = 0.0f
        set(value) {
            field = value
            refresh()
        }
    var maskRestoreBrushSize = 0.0f
        set(value) {
            field = value
            refresh()
        }
    var eraserOffset = 0.0f
        set(value) {
            field = value
            refresh()
        }
    /**
     * Assigned and redrawn, but toY reads only eraserOffset, and that covers restore as well as
     * eraser.
     */
    var restoreOffset = 0.0f
        set(value) {
            field = value
            refresh()
        }
    var isShowTouch = false
        set(value) {
            field = value
            refresh()
        }
    var isJustDrawOriginal = false
    private var sizeInitialized = false
    var centerWidth = 0.0f
        private set
    var centerHeight = 0.0f
        private set
    /**
     * Centering offsets in view pixels, computed once in onSizeChanged. transX and transY hold the
     * user pan, which is added on top of these.
     */
    private var offsetX = 0.0f
    private var offsetY = 0.0f
    var currentMode: PorterDuff.Mode? = null

    //平移y
    private var transY = 0.0f

    //平移x
    private var transX = 0.0f
    private lateinit var maskBitmap: Bitmap
    private var shapeBitmap: Bitmap? = null
    /**
     * Material rotation in degrees around contentRect's center. It is kept outside mtMatrix and
     * applied separately with canvas.rotate.
     */
    private var rotateAngle = 0f
    var shapeRotateAngle = 0f
    //上一次手势的角度
    private var previousAngle = 0f
    var isReversed = false

    //显示笔刷
    var isShowMode = false
    var indicator = false
    var touching = false
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    private lateinit var defaultTouchDetector: TouchDetector
    private lateinit var moveTouchDetector: TouchDetector
    private lateinit var shapeTouchDetector: TouchDetector
    /**
     * Parent of every coroutine launched through this scope. It is cancelled in
     * onDetachedFromWindow, so a pending closeIndicator delay does not outlive the window.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    var currentFun = Fun.DEFAULT
        set(value) {
            field = value
            refresh()
        }
    /**
     * shapeMatrix and shapeRect are always changed together, so that shapeRect stays the unrotated
     * bounds of the shape in bitmap coordinates. shapeRotateAngle is applied around its center at
     * draw time.
     */
    var shapeMatrix = Matrix()
    var shapeRect = RectF()
    var shapePaint = Paint()
    var mtPaint = Paint()
    private val closeRect = Rect()
    private val rotateRect = Rect()
    private val zoomRect = Rect()
    private val indicatorRotateRect = Rect()
    private val indicatorZoomRect = Rect()
    private val closeBitmap: Bitmap
    private val zoomBitmap: Bitmap
    private val rotateBitmap: Bitmap
    /**
     * Draws into maskBitmap once updateMaterialBitmapWithBlendMode has bound it. Opaque mask
     * pixels remove material, because the mask is drawn with DST_OUT over the material.
     */
    val maskCanvas = Canvas()
    /**
     * Maps material pixels into base bitmap coordinates. It holds scale and translation only;
     * rotation comes from rotateAngle.
     */
    var mtMatrix = Matrix()
    private val blendPaint = Paint()
    private val alphaPaint = Paint()
    private val eraserPaint = Paint()
    private val showPaint = Paint()
    /**
     * Read only by the brush preview paint, not by the mask drawing shown here.
     */
    var maskEraserAlphaSize = 255.0f
    var maskRestoreAlphaSize = 255.0f
    var maskEraserFeatherSize = 20.0f
        set(value) {
            field = value
            refresh()
        }
    var maskRestoreFeatherSize = 20.0f
        set(value) {
            field = value
            refresh()
        }
    /**
     * The initializer writes the backing field directly, so alphaPaint keeps its default alpha
     * until this property is assigned.
     */
    var alphaSize = 204.0f
        set(value) {
            field = value
            alphaPaint.alpha = value.toInt()
            refresh()
        }
    var isEditMode = true
    /**
     * Fit-to-view factor from onSizeChanged. scale is the user zoom on top of it, and their
     * product allScale maps bitmap pixels to view pixels.
     */
    private var baseScale = 1f //缩放给的一个基数，默认是显示完全
    private val indicatorPaint = Paint()
    private val borderPaint = Paint()
    var scale = 1f
        private set
    val allScale: Float
        get() = baseScale * scale
    val allTranX: Float
        get() = offsetX + transX
    val allTranY: Float
        get() = offsetY + transY

    private val touchPoint = PointF()
    private var blendAlpha = 255
    /**
     * Starts as the identity color matrix in ColorMatrix's 4x5 row-major layout.
     * setBlendPaintAlpha rewrites the diagonal, offset and alpha-row cells in place.
     */
    private val colorMatrixValues = floatArrayOf(
        1f,
        0f,
        0f,
        0f,
        0f,
        0f,
        1f,
        0f,
        0f,
        0f,
        0f,
        0f,
        1f,
        0f,
        0f,
        0f,
        0f,
        0f,
        1f,
        0f
    )
    private val colorMatrix = ColorMatrix(colorMatrixValues)
    var pointF = PointF()

    //素材图所在区域
    private val contentRect = RectF()

    //指示器所在区域
    private val centerRect = RectF()
    /**
     * Accumulated material zoom that sizes the indicator ring. rotateAndScale keeps it strictly
     * between 0.5 and 5, but scale does not clamp it.
     */
    private var zoomFactor = 1.0f
    /**
     * True only while save runs drawFusion. It hides the shape handles and the brush preview so
     * they stay out of the exported bitmap.
     */
    private var isCapturing = false

    //相对于Bitmap的本身,转换成相对于View的位置
    fun toTransX(viewX: Float, x: Float): Float {
        // Inverse of toTouchX solved for transX. From viewX = offsetX + transX + allScale * x,
        // transX = viewX - offsetX - allScale * x, so bitmap point x lands on viewX.
        return allScale * -x + viewX - offsetX
    }

    //相对于Bitmap的本身,转换成相对于View的位置
    fun toTransY(viewY: Float, y: Float): Float {
        return allScale * -y + viewY - offsetY
    }

    //相对于Bitmap的位置,转换成相对于View的位置
    fun toTouchX(x: Float): Float {
        // Example: offsetX 0, transX 20, allScale 0.5 and x 100 give 20 + 50 = 70 view pixels.
        return allTranX + allScale * x
    }

    //相对于Bitmap的位置,转换成相对于View的位置
    fun toTouchY(y: Float): Float {
        return allTranY + allScale * y
    }

    //View触碰坐标到Bitmap 绘制过程上的位置
    fun toX(touchX: Float): Float {
        // Inverse of toTouchX. With allTranX 0 and allScale 0.5, a touch at 500 maps to bitmap x
        // 1000.
        return (touchX - allTranX) / allScale
    }

    //View触碰坐标到Bitmap 绘制过程上的位置
    fun toY(touchY: Float): Float {
        // In the shape modes, touches map directly. In every other mode, eraserOffset view pixels
        // are subtracted so the brush can work above the finger.
        val offsetY = when (currentFun) {
            Fun.SHAPE_MOVE, Fun.SHAPE_ROTATE, Fun.SHAPE_ZOOM,Fun.SHAPE_DELETE -> {
                0f
            }
            else -> {
                eraserOffset
            }
        }
        return (touchY - allTranY - offsetY) / allScale
    }

    private val boundRect = RectF()
    val bound: RectF
        get() {
            // centerWidth * scale equals bitmapWidth * allScale, so this is the base bitmap's
            // on-screen size anchored at bitmap origin (0, 0).
            val w = centerWidth * scale
            val h = centerHeight * scale
            touchPoint.set(toTouchX(0f), toTouchY(0f))
            rotatePoint(
                touchPoint,
                0f,
                touchPoint.x,
                touchPoint.y,
                (width / 2).toFloat(),
                (height / 2).toFloat()
            )
            boundRect.set(touchPoint.x, touchPoint.y, touchPoint.x + w, touchPoint.y + h)
            return boundRect
        }
    var longPress = AnyThreadLiveData<Boolean>()
    private val touchDetectors = HashMap<Fun, ITouchDetector>()
    /**
     * Rotates (touchX, touchY) around (cx, cy) by angle degrees with the standard 2D rotation
     * matrix and writes the result into coords. Multiples of 360 skip the trigonometry and copy
     * the point unchanged.
     */
    fun rotatePoint(
        coords: PointF, angle: Float, touchX: Float, touchY: Float, cx: Float, cy: Float
    ): PointF {
        if (angle % 360 == 0f) {
            coords.set(touchX, touchY)
            return coords
        }
        val x = (touchX - cx).toDouble()
        val y = (touchY - cy).toDouble()
        val angleY = (angle * Math.PI / 180).toFloat().toDouble()
        val newX = Math.cos(angleY) * x - Math.sin(angleY) * y + cx
        val newY = Math.sin(angleY) * x + Math.cos(angleY) * y + cy
        coords.set(newX.toFloat(), newY.toFloat())
        return coords
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, bitmap: Bitmap) : this(context) {
        this.bitmap = bitmap
        //原图,可以来回切换显示
        sourceBitmap =
            bitmap.copy(Bitmap.Config.ARGB_8888, true)
        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height
        // Long press is enabled only on the fallback detector used in DEFAULT mode.
        defaultTouchDetector = TouchDetector(context, OnTouchGestureListener(this))
        defaultTouchDetector.setIsLongpressEnabled(true)
        moveTouchDetector = TouchDetector(context, OnMoveTouchGestureListener(this))
        touchDetectors[Fun.MOVE] = moveTouchDetector
        val eraserTouchDetector = TouchDetector(context, OnEraserTouchGestureListener(this))
        touchDetectors[Fun.ERASER] = eraserTouchDetector
        val restoreTouchDetector = TouchDetector(context, OnRestoreTouchGestureListener(this))
        touchDetectors[Fun.RESTORE] = restoreTouchDetector
        shapeTouchDetector = TouchDetector(context, OnShapeTouchGestureListener(this))
        // One detector instance is stored under all four shape modes, so switching among them
        // mid-gesture keeps its tracking state.
        touchDetectors[Fun.SHAPE_DELETE] = shapeTouchDetector
        touchDetectors[Fun.SHAPE_MOVE] = shapeTouchDetector
        touchDetectors[Fun.SHAPE_ROTATE] = shapeTouchDetector
        touchDetectors[Fun.SHAPE_ZOOM] = shapeTouchDetector
        borderPaint.isDither = true
        borderPaint.isAntiAlias = true
        borderPaint.color = Color.parseColor("#9900B5FF")
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 2.0f
        blendPaint.isAntiAlias = true
        blendPaint.isDither = true
        eraserPaint.isAntiAlias = true
        eraserPaint.isDither = true
        // DST_OUT lets opaque mask pixels remove the material beneath them. This paint draws
        // maskBitmap in drawFusion.
        eraserPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        showPaint.isDither = true
        showPaint.isAntiAlias = true
        showPaint.style = Paint.Style.FILL
        showPaint.strokeJoin = Paint.Join.ROUND
        showPaint.strokeCap = Paint.Cap.ROUND
        showPaint.color = Color.parseColor("#FF9501") //笔刷线条的颜色
        shapePaint.isDither = true
        shapePaint.isAntiAlias = true
        shapePaint.xfermode = BlendUtil.intToXfermode(8)
        mtPaint.isDither = true
        mtPaint.isAntiAlias = true
        mtPaint.color = Color.parseColor("#FF9501")
        mtPaint.style = Paint.Style.STROKE
        indicatorPaint.isDither = true
        indicatorPaint.isAntiAlias = true
        indicatorPaint.style = Paint.Style.STROKE
        indicatorPaint.color = Color.parseColor("#FF9501")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        //内置图片
        closeBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.e_ic_layer_close)
        zoomBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.e_ic_layer_zoom)
        rotateBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.e_ic_layer_rotate)
        val a = 0.5f //图片的透明度
        val cm = floatArrayOf(
            1f,
            0f,
            0f,
            0f,
            0f,
            0f,
            1f,
            0f,
            0f,
            0f,
            0f,
            0f,
            1f,
            0f,
            0f,
            0f,
            0f,
            0f,
            a,
            0f
        )
        val matrixA = ColorMatrix(cm)
    }

    override fun onDetachedFromWindow() {
        job.cancel(null)
        super.onDetachedFromWindow()
    }

    /**
     * The translate-then-scale order means drawFusion works in base bitmap pixel coordinates. A
     * bitmap point p lands at allTran + allScale * p, matching toTouchX and toTouchY.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            val saveId = canvas.save()
            canvas.translate(allTranX, allTranY)
            val allScale = allScale
            canvas.scale(allScale, allScale)
            drawFusion(canvas)
            canvas.restoreToCount(saveId)
        } catch (e: Exception) {
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Runs only on the first size change, so later resizes keep the original fit and offsets.
        if (!sizeInitialized) {
            val bitmapW = bitmapWidth.toFloat()
            val widthRatio = bitmapW * 1.0f / width
            val bitmapH = bitmapHeight.toFloat()
            val heightRatio = 1.0f * bitmapH / height
            // The larger ratio decides the fit. Bitmap 2000x1000 in a 1000x1000 view gives ratios
            // 2 and 1, so baseScale 0.5 and center size 1000x500, with offsetX 0 and offsetY 250.
            if (widthRatio > heightRatio) {
                baseScale = 1 / widthRatio
                centerWidth = width.toFloat()
                centerHeight = bitmapH * baseScale
            } else {
                baseScale = 1 / heightRatio
                centerWidth = bitmapW * baseScale
                centerHeight = height.toFloat()
            }
            offsetX = (width - centerWidth) / 2.0f
            offsetY = (height - centerHeight) / 2.0f
            sizeInitialized = true
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            // A second finger makes isEditMode false. It is recomputed on every event, so lifting
            // back to one finger makes it true again.
            isEditMode = event.pointerCount < 2
            val detector: ITouchDetector? = when (currentFun) {
                // ROTATE and ZOOM have no entry in touchDetectors, so they are routed explicitly
                // to the move detector along with MOVE.
                Fun.MOVE, Fun.ROTATE, Fun.ZOOM -> moveTouchDetector
                else -> touchDetectors[currentFun]
            }
            return if (detector != null) {
                detector.onTouchEvent(event)
            } else {
                defaultTouchDetector.onTouchEvent(event)
            }
        }
        return false
    }

    private fun drawFusion(canvas: Canvas) { //drawOriginal
        if (isJustDrawOriginal) {
            canvas.drawBitmap(sourceBitmap, 0f, 0f, null)
        }
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        materialBitmap?.let {
            // The outer layer is composited onto the base bitmap through blendPaint. Its xfermode,
            // alpha and color filter therefore apply to the whole material and shape group at
            // once.
            val layerId = canvas.saveLayer(null, blendPaint, Canvas.ALL_SAVE_FLAG)
            if (currentMode == PorterDuff.Mode.MULTIPLY) {
                // For MULTIPLY, the layer is first filled white. Multiplying by white leaves the
                // base unchanged, so areas where the material is transparent or erased show the
                // base as it is.
                val saveLayerMask = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG) // from white
                canvas.drawColor(Color.WHITE)
                canvas.restoreToCount(saveLayerMask)
            }
            // Inner layer carrying alphaPaint's alpha. It lets the eraser mask cut only the
            // material and shape, not the white fill below.
            val layerId1 = canvas.saveLayer(null, alphaPaint, Canvas.ALL_SAVE_FLAG)
            materialBitmap?.let { material ->
                val saveId = canvas.save()
                // Clipped to the base bitmap bounds, so material scaled past the image does not
                // spill outside it.
                canvas.clipRect(0, 0, bitmapWidth, bitmapHeight) // 旋转+画
                canvas.rotate(-(-rotateAngle), contentRect.centerX(), contentRect.centerY())
                canvas.drawBitmap(material, mtMatrix, null)
                // The mask goes through the same mtMatrix as the material, so mask pixels stay
                // aligned with material pixels whatever the zoom or pan.
                canvas.drawBitmap(maskBitmap, mtMatrix, eraserPaint)
                canvas.restoreToCount(saveId)
            }
            shapeBitmap?.let {
                canvas.save()
                canvas.rotate(shapeRotateAngle, shapeRect.centerX(), shapeRect.centerY())
                canvas.drawBitmap(it, shapeMatrix, shapePaint)
                canvas.restore()
            }
            canvas.restoreToCount(layerId1)
            canvas.restoreToCount(layerId)
        }
        val bitmapClose = closeBitmap
        val bitmapRotate = rotateBitmap
        val bitmapZoom = zoomBitmap
        // Handles are sized as 20 dp divided by allScale, so they keep a constant on-screen size
        // at any zoom. Close sits at top-left, zoom at bottom-right and rotate at top-right, which
        // are the corners setUpShapeMode hit-tests.
        if (!isCapturing) shapeBitmap?.let { btm ->
            val saveId = canvas.save()
            canvas.rotate(shapeRotateAngle, shapeRect.centerX(), shapeRect.centerY()) // 画mtPaint
            // Divided by allScale so the outline is 1 view pixel wide after the canvas scale.
            mtPaint.strokeWidth = 1.0f / allScale
            canvas.drawRoundRect(shapeRect, 20f, 20f, mtPaint) // 操作bitmap
            val btSize = (DimenUtil.dp2px(context, 20) / allScale).toInt()
            closeRect.set(0, 0, btSize, btSize)
            closeRect.offsetTo(
                (shapeRect.left - btSize / 2).toInt(), (shapeRect.top - btSize / 2).toInt()
            )
            zoomRect.set(0, 0, btSize, btSize)
            zoomRect.offsetTo(
                (shapeRect.right - btSize / 2).toInt(), (shapeRect.bottom - btSize / 2).toInt()
            )
            rotateRect.set(0, 0, btSize, btSize)
            rotateRect.offsetTo(
                (shapeRect.right - btSize / 2).toInt(),
                (shapeRect.top - btSize / 2).toInt()
            )
            canvas.drawBitmap(bitmapClose, null, closeRect, null)
            canvas.drawBitmap(bitmapZoom, null, zoomRect, null)
            canvas.drawBitmap(bitmapRotate, null, rotateRect, null)
            canvas.restoreToCount(saveId)
        } //draw indicator
        if (indicator) {
            val sc = canvas.save()
            canvas.rotate(rotateAngle, contentRect.centerX(), contentRect.centerY())
            applyBoundTransform(canvas)
            val cx = contentRect.centerX()
            val cy = contentRect.centerY()
            val smallRadius = DimenUtil.dp2px(context, 8f) / allScale
            val bigRadius = DimenUtil.dp2px(context, 50f) / allScale
            val brushWidth = DimenUtil.dp2px(context, 5f) / allScale
            indicatorPaint.strokeWidth = brushWidth
            // The outer ring is 50 dp scaled by zoomFactor, so it grows and shrinks with the
            // material. The inner 8 dp dot stays a fixed size on screen.
            canvas.drawCircle(cx, cy, bigRadius * zoomFactor, indicatorPaint)
            indicatorPaint.strokeWidth = brushWidth / 2
            canvas.drawCircle(cx, cy, smallRadius, indicatorPaint)
            val btRadius = (DimenUtil.dp2px(context, 20) / allScale).toInt()
            // centerRect and the two indicator rects are stored for setUpMtMode, which hit-tests
            // touches against the values from the most recent draw.
            centerRect.set(
                cx - bigRadius * zoomFactor,
                cy - bigRadius * zoomFactor,
                cx + bigRadius * zoomFactor,
                cy + bigRadius * zoomFactor
            )
            indicatorRotateRect.set(0, 0, btRadius, btRadius)
            indicatorRotateRect.offsetTo(
                (centerRect.right - btRadius / 2).toInt(),
                (centerRect.top - btRadius / 2).toInt()
            )
            indicatorZoomRect.set(0, 0, btRadius, btRadius)
            indicatorZoomRect.offsetTo(
                (centerRect.right - btRadius / 2).toInt(),
                (centerRect.bottom - btRadius / 2).toInt()
            )
            canvas.drawBitmap(bitmapZoom, null, indicatorZoomRect, null)
            canvas.drawBitmap(bitmapRotate, null, indicatorRotateRect, null)
            canvas.restoreToCount(sc)
        } //draw brush preview
        // The preview radius is the base 40 px plus the brush size for the active mode. The blur
        // and alpha follow that mode's feather and alpha settings, and a feather of 0 removes the
        // blur filter.
        if (isShowMode && !isCapturing) {
            val radius: Float
            when (currentFun) {
                Fun.RESTORE -> {
                    radius = 40f + maskRestoreBrushSize
                    showPaint.maskFilter =
                        if (maskRestoreFeatherSize != 0.0f) BlurMaskFilter(
                            maskRestoreFeatherSize,
                            BlurMaskFilter.Blur.NORMAL
                        ) else null
                    showPaint.alpha = maskRestoreAlphaSize.toInt()
                }
                Fun.ERASER -> {
                    radius = 40f + maskEraserBrushSize
                    showPaint.maskFilter =
                        if (maskEraserFeatherSize != 0.0f) BlurMaskFilter(
                            maskEraserFeatherSize,
                            BlurMaskFilter.Blur.NORMAL
                        ) else null
                    showPaint.alpha = maskEraserAlphaSize.toInt()
                }
                else -> {
                    radius = 40f
                    showPaint.maskFilter = null
                    showPaint.alpha = 255
                }
            }
            // 圆的位置
            val previewId = canvas.save()
            // Undoes onDraw's transform. The scale by 1 / allScale leaves only the translation,
            // and translating by -allTran cancels it, so the circle is drawn at the view center in
            // view pixels.
            canvas.scale(1 / allScale, 1 / allScale)
            canvas.translate(-allTranX, -allTranY)
            canvas.drawCircle(width / 2f, height / 2f, radius, showPaint)
            canvas.restoreToCount(previewId)
        }
    }

    /**
     * 自动抠除原图
     */
    fun auto(bitmap: Bitmap) {
        // Fills the mask opaque, which erases all material, then DST_OUT punches the given
        // bitmap's opaque pixels out of the mask. Only those areas keep their material.
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        maskCanvas.drawColor(Color.WHITE)
        maskCanvas.drawBitmap(bitmap, 0f, 0f, paint)
        refresh()
    }

    /**
     * 按内容区域四个顶点求出变换矩阵，取其逆矩阵后应用到画布
     */
    private fun applyBoundTransform(canvas: Canvas) {
        val pointsSrc = floatArrayOf(
            contentRect.left,
            contentRect.top,
            contentRect.right,
            contentRect.top,
            contentRect.right,
            contentRect.bottom,
            contentRect.left,
            contentRect.bottom
        )
        val pointDst = floatArrayOf(
            contentRect.left,
            contentRect.top,
            contentRect.right,
            contentRect.top,
            contentRect.right,
            contentRect.bottom,
            contentRect.left,
            contentRect.bottom
        )
        val concatMatrix = Matrix()
        val differenceMatrix = Matrix()
        differenceMatrix.setPolyToPoly(pointsSrc, 0, pointDst, 0, 4)
        differenceMatrix.invert(concatMatrix)
        canvas.concat(concatMatrix)
    }

    fun closeIndicator() {
        // Runs off the main thread, so refresh takes its postInvalidate branch. The job cancel in
        // onDetachedFromWindow drops the pending 3-second delay.
        launch(Dispatchers.IO) {
            delay(3000)
            indicator = false
            refresh()
        }
    }

    fun openIndicator() {
        indicator = true
    }

    fun refresh() {
        // invalidate may be called only on the UI thread, so any other thread posts the redraw
        // instead.
        if (Looper.myLooper() === Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    fun reverse() {
        // XOR with an opaque source sets the destination alpha to 1 - Da. Erased and kept areas of
        // the mask swap.
        maskCanvas.drawColor(Color.WHITE, PorterDuff.Mode.XOR)
        isReversed = !isReversed
        refresh()
    }

    fun rotate(start: PointF, end: PointF) {
        val cx = contentRect.centerX()
        val cy = contentRect.centerY()
        // Both points are rotated back by rotateAngle around the material center, so the angle is
        // measured in the material's unrotated frame.
        EditorUtil.rotatePoint(start, cx, cy, -rotateAngle)
        EditorUtil.rotatePoint(end, cx, cy, -rotateAngle)
        //旋转点
        val pointA = PointF(cx, cy)
        //初点 ---- 圆心
        val lineOA = PointF(start.x - pointA.x, start.y - pointA.y)
        //其次点 ---- 圆心
        val lineOB = PointF(end.x - pointA.x, end.y - pointA.y)
        //其次点 ---- 初点
        val lineAB = PointF(end.x - start.x, end.y - start.y)
        // Law of cosines on the triangle of center, start and end: cos = (|OA|² + |OB|² - |AB|²) /
        // (2|OA||OB|). The cross product sign picks the direction.
        val dotAO2 = lineOA.y * lineOA.y + lineOA.x * lineOA.x
        val dotBO2 = lineOB.y * lineOB.y + lineOB.x * lineOB.x
        val dotAB2 = lineAB.y * lineAB.y + lineAB.x * lineAB.x
        // 叉积判断旋转方向
        val rightAngle =
            lineOA.x * lineOB.y - lineOA.y * lineOB.x > 0
        // Example: OA (10, 0) and OB (0, 10) give 100 + 100 - 200 = 0, so acos returns 90 degrees.
        // The cross product 100 > 0 makes it +90.
        val cosDegreeA =
            (dotAO2 + dotBO2 - dotAB2) / (2 * sqrt(dotAO2.toDouble())) / sqrt(dotBO2.toDouble())
        // Rounding can push the ratio slightly past ±1. Clamping keeps acos from returning NaN.
        val cosDegree: Double = when {
            cosDegreeA > 1.0 -> {
                1.0
            }
            cosDegreeA < -1.0 -> {
                -1.0
            }
            else -> {
                cosDegreeA
            }
        }
        val degree = acos(cosDegree)
        var angle = Math.toDegrees(degree).toFloat()
        angle = if (rightAngle) 1 * angle else -1 * angle
        // Negative angles are lifted once by 360 before snapping, so -90 becomes 270 and is tested
        // against the 270 target.
        if (rotateAngle < 0) {
            rotateAngle += 360
        }
        val MIN_ANGLE = 2.5f
        // Snaps to the nearest multiple of 90 within 2.5 degrees. From 88 plus a 1-degree drag,
        // |89 - 90| = 1 snaps to exactly 90.
        if (abs((rotateAngle + angle) % 360) <= MIN_ANGLE) {
            rotateAngle = 0f
        } else if (abs((rotateAngle + angle) % 360 - 90) <= MIN_ANGLE) {
            rotateAngle = 90f
        } else if (abs((rotateAngle + angle) % 360 - 180) <= MIN_ANGLE) {
            rotateAngle = 180f
        } else if (abs((rotateAngle + angle) % 360 - 270) <= MIN_ANGLE) {
            rotateAngle = 270f
        } else {
            rotateAngle = rotateAngle + angle
        }
    }

    fun rotateAndScale(start: PointF, end: PointF, scale: Float) {
        var scale = scale
        // The 80 px minimum is divided by allScale, so the material cannot shrink below 80 view
        // pixels on either side.
        val MIN_SIZE = 80 / allScale
        if (scale.isNaN() || contentRect.width() * scale <= MIN_SIZE
            || contentRect.height() * scale <= MIN_SIZE) {
            scale = 1f
            mtMatrix.postScale(scale, scale, contentRect.centerX(), contentRect.centerY())
            zoomFactor *= scale
            FusionUtil.scaleRect(contentRect, scale)
        } else {
            //设置缩放大小范围
            val newZoomFactor = zoomFactor * scale
            // The zoom limits are exclusive. With zoomFactor 4.8, a scale of 1.1 would reach 5.28,
            // so that step becomes 1 and the size is kept.
            if (!(newZoomFactor < 5.0f && newZoomFactor > 0.5f)) {
                scale = 1f
            }
            zoomFactor *= scale
            mtMatrix.postScale(scale, scale, contentRect.centerX(), contentRect.centerY())
            FusionUtil.scaleRect(contentRect, scale)
        }
        // The slope of the two-finger line in whole degrees, within -90 to 90. Only its change
        // since the previous call is added to rotateAngle.
        val ff =
            (Math.atan((start.y - end.y).toDouble() / (start.x - end.x)) * 180 / Math.PI)
                .toInt()
        // A jump of more than 45 degrees, for example from 89 to -89 as the line passes vertical,
        // is treated as wrap-around. It applies a fixed 5-degree step instead of the raw delta.
        val angle = rotateAngle + (ff - previousAngle).let {
            when {
                (ff - previousAngle) > 45 -> {
                    -5f
                }
                (ff - previousAngle) < -45 -> {
                    5f
                }
                else -> {
                    ff - previousAngle
                }
            }
        }
        rotateAngle = angle.toFloat()
        previousAngle = ff.toFloat()
        // Only one 360 lift and the 90-degree snap are applied. Values past 360 are left as they
        // are, and the snap tests use the value modulo 360.
        if (rotateAngle < 0) rotateAngle += 360
        val MIN_ANGLE = 2.5f
        if (abs(rotateAngle % 360) <= MIN_ANGLE) {
            rotateAngle = 0f
        } else if (abs(rotateAngle % 360 - 90) <= MIN_ANGLE) {
            rotateAngle = 90f
        } else if (abs(rotateAngle % 360 - 180) <= MIN_ANGLE) {
            rotateAngle = 180f
        } else if (abs(rotateAngle % 360 - 270) <= MIN_ANGLE) {
            rotateAngle = 270f
        }
    }

    fun rotateAndScaleShape(start: PointF, end: PointF) {
        val cx = shapeRect.centerX()
        val cy = shapeRect.centerY()
        EditorUtil.rotatePoint(start, cx, cy, -shapeRotateAngle)
        EditorUtil.rotatePoint(end, cx, cy, -shapeRotateAngle)
        val distance1 = EditorUtil.pointToPoint(start.x, start.y, cx, cy)
        val distance2 = EditorUtil.pointToPoint(end.x, end.y, cx, cy)
        // cos(acos(v)) returns v when v is within ±1, so the scale reduces to distance2 /
        // distance1. Example: 100 to 120 gives 1.2. A start point closer than half the height
        // gives v > 1, NaN, and then scale 1.
        val acos = Math.acos(((shapeRect.height() / 2) / distance1).toDouble()).toFloat()
        var scale = Math.cos(acos.toDouble()).toFloat() * distance2 * 2 / (shapeRect.height())
        //设置最小值（bound边界）
        val MIN_SIZE = 80 / allScale
        if (scale.isNaN() || shapeRect.width() * scale <= MIN_SIZE
            || shapeRect.height() * scale <= MIN_SIZE) {
            scale = 1f
        }
        // The shape is scaled around its own center, and shapeRect is scaled the same way to keep
        // it matching shapeMatrix.
        shapeMatrix.postScale(scale, scale, shapeRect.centerX(), shapeRect.centerY())
        EditorUtil.scaleRect(shapeRect, scale)
        // 圆点
        val pointA = PointF(cx, cy)
        //初点 ---- 圆心
        val lineOA = PointF(start.x - pointA.x, start.y - pointA.y)
        //其次点 ---- 圆心
        val lineOB = PointF(end.x - pointA.x, end.y - pointA.y)
        //其次点 ---- 初点
        val lineAB = PointF(end.x - start.x, end.y - start.y)
        val dotAO2 = lineOA.y * lineOA.y + lineOA.x * lineOA.x
        val dotBO2 = lineOB.y * lineOB.y + lineOB.x * lineOB.x
        val dotAB2 = lineAB.y * lineAB.y + lineAB.x * lineAB.x
        // 叉积判断旋转方向
        val rightAngle =
            lineOA.x * lineOB.y - lineOA.y * lineOB.x > 0
        val cosDegreeA =
            (dotAO2 + dotBO2 - dotAB2) / (2 * sqrt(dotAO2.toDouble())) / sqrt(dotBO2.toDouble())
        val cosDegree: Double = when {
            cosDegreeA > 1.0 -> {
                1.0
            }
            cosDegreeA < -1.0 -> {
                -1.0
            }
            else -> {
                cosDegreeA
            }
        }
        val degree: Double = Math.acos(cosDegree)
        var angle = Math.toDegrees(degree).toFloat()
        angle = if (rightAngle) 1 * angle else -1 * angle
        shapeRotateAngle += angle
    }

    fun save(): Bitmap {
        // The output has the base bitmap's size, and no view transform is applied, so the fusion
        // is rendered 1:1 in bitmap pixels.
        val res = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        // 绘制保存的bitmap
        val canvas = Canvas(res)
        canvas.drawColor(Color.TRANSPARENT)
        // The indicator is switched off for the capture and stays off afterwards. isCapturing is
        // reset in finally even if drawing throws.
        indicator = false
        isCapturing = true
        try {
            drawFusion(canvas)
        } finally {
            isCapturing = false
        }
        return res
    }
    fun scale(start: PointF, end: PointF) {
        val cx = contentRect.centerX()
        val cy = contentRect.centerY()
        EditorUtil.rotatePoint(start, cx, cy, -rotateAngle)
        EditorUtil.rotatePoint(end, cx, cy, -rotateAngle)
        val distance1 = EditorUtil.pointToPoint(start.x, start.y, cx, cy)
        val distance2 = EditorUtil.pointToPoint(end.x, end.y, cx, cy)
        // Uses centerRect, the indicator ring. As in rotateAndScaleShape, the factor reduces to
        // distance2 / distance1, and NaN or a result under the 80 px minimum falls back to 1.
        val acos = Math.acos(((centerRect.height() / 2) / distance1).toDouble()).toFloat()
        // (distance2 * 2) 即为当前distance
        var scale = Math.cos(acos.toDouble()).toFloat() * distance2 * 2 / (centerRect.height())
        //设置最小值（bound边界）
        val MIN_SIZE = 80 / allScale
        if (scale.isNaN() || centerRect.width() * scale <= MIN_SIZE
            || centerRect.height() * scale <= MIN_SIZE) {
            scale = 1f
        }
        zoomFactor *= scale
        mtMatrix.postScale(scale, scale, contentRect.centerX(), contentRect.centerY())
        FusionUtil.scaleRect(contentRect, scale)
    }

    fun scaleShape(start: PointF, end: PointF) {
        val cx = shapeRect.centerX()
        val cy = shapeRect.centerY()
        EditorUtil.rotatePoint(start, cx, cy, -shapeRotateAngle)
        EditorUtil.rotatePoint(end, cx, cy, -shapeRotateAngle)
        var xScale = 1f
        var yScale = 1f
        // A separate factor for each axis from the ratio of the new and old offsets from the
        // center. The +1 keeps a start point on the center line from dividing by zero. Example:
        // offsets 49 to 59 give 60 / 50 = 1.2.
        xScale *= (end.x - cx + 1f) / (start.x - cx + 1f)
        yScale *= (end.y - cy + 1f) / (start.y - cy + 1f)
        shapeMatrix.postScale(xScale, yScale, shapeRect.centerX(), shapeRect.centerY())
        EditorUtil.scaleRect(shapeRect, xScale, yScale)
        refresh()
    }

    fun setBlendPaintAlpha(alpha: Int) {
        blendAlpha = alpha
        // A color filter simulates opacity for MULTIPLY. Each RGB channel becomes c * alpha / 255
        // + (255 - alpha), which fades it toward white. Row 3 forces alpha to 255. With alpha 128,
        // white stays 255 and black becomes 127.
        if (currentMode == PorterDuff.Mode.MULTIPLY) {
            blendPaint.alpha = 255
            // 正片叠底时用颜色矩阵向白色过渡来模拟透明度
            colorMatrixValues[0] = blendAlpha / 255.0f
            colorMatrixValues[4] = (255 - blendAlpha) / 1.0f
            colorMatrixValues[6] = blendAlpha / 255.0f
            colorMatrixValues[9] = (255 - blendAlpha) / 1.0f
            colorMatrixValues[12] = blendAlpha / 255.0f
            colorMatrixValues[14] = (255 - blendAlpha) / 1.0f
            colorMatrixValues[18] = 0.0f
            colorMatrixValues[19] = 255.0f
            colorMatrix.set(colorMatrixValues)
            blendPaint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        } else {
            blendPaint.colorFilter = null
            // Other modes clear the filter and apply the value as plain paint alpha.
            blendPaint.alpha = blendAlpha
        }
        refresh()
    }

    fun setScale(newScale: Float, touchX: Float, touchY: Float) {
        var newScale = newScale
        // The zoom is clamped to MIN_SCALE through MAX_SCALE.
        if (newScale < MIN_SCALE) {
            newScale = MIN_SCALE
        } else if (newScale > MAX_SCALE) {
            newScale = MAX_SCALE
        }
        // The view position of the bitmap point is read before scale changes. The new translation
        // then keeps that same bitmap point under the same view pixel.
        val x = toTouchX(touchX)
        val y = toTouchY(touchY)
        scale = newScale
        transX = toTransX(x, touchX)
        transY = toTransY(y, touchY)
        refresh()
    }

    fun setShapeMask(bitmap: Bitmap?) {
        // These are the base bitmap's pixel size, not the View's, because shape coordinates are in
        // bitmap space.
        val viewHeight = bitmapHeight
        val viewWidth = bitmapWidth
        // With no shape yet, the new shape is placed at 1/3.5 of the base width, centered, with
        // its own aspect ratio and no rotation. Example: base 700 wide and shape 200x100 give
        // 200x100 at left 250.
        if (shapeBitmap == null) {
            shapeBitmap = bitmap
            if (bitmap != null) {
                shapeMatrix.reset()
                shapeRotateAngle = 0f
                val bitmapWidth = viewWidth / 3.5f
                val bitmapHeight = bitmapWidth / bitmap.width * (bitmap.height * 1.0f)
                val bitmapLeft = (viewWidth - bitmapWidth) / 2
                val bitmapTop = (viewHeight - bitmapHeight) / 2
                // The translate comes first, and the scale is pivoted on that top-left corner, so
                // the corner stays at (bitmapLeft, bitmapTop) while the image is resized.
                shapeMatrix.postTranslate(bitmapLeft, bitmapTop)
                shapeMatrix.postScale(
                    bitmapWidth / bitmap.width,
                    bitmapHeight / bitmap.height,
                    bitmapLeft,
                    bitmapTop
                )
                shapeRect.set(bitmapLeft, bitmapTop, bitmapLeft + bitmapWidth, bitmapTop + bitmapHeight)
            }
        } else {
            // Replacing an existing shape keeps its center, width and rotation. Only the height is
            // recomputed from the new bitmap's aspect ratio, and a null bitmap removes the shape.
            shapeBitmap = bitmap
            if (bitmap != null) {
                val cx = shapeRect.centerX()
                val cy = shapeRect.centerY()
                val width = shapeRect.width()
                shapeMatrix.reset()
                val height = bitmap.height * width / bitmap.width
                shapeMatrix.postScale(width / bitmap.width, height / bitmap.height, 0f, 0f)
                val left = viewWidth * (cx / viewWidth) - width / 2
                val top = viewHeight * (cy / viewHeight) - height / 2
                shapeMatrix.postTranslate(left, top)
                shapeRect.set(left, top, left + width, top + height)
            }
        }
        refresh()
    }

    fun setTouchX(touchX: Float) {
    }

    fun setTouchY(touchY: Float) {
    }

    fun setTranslation(x: Float, y: Float) {
        transX = x
        transY = y
        refresh()
    }

    /**
     * These overrides store the pan in transX and transY, which offset the drawing inside onDraw
     * rather than moving the View itself.
     */
    override fun getTranslationX(): Float {
        return transX
    }

    override fun setTranslationX(value: Float) {
        transX = value
        refresh()
    }

    override fun getTranslationY(): Float {
        return transY
    }

    override fun setTranslationY(value: Float) {
        transY = value
        refresh()
    }

    fun setUpMtMode(touchX: Float, touchY: Float) { //手势操作指示器
        // The rotate handle is tested first and wins if both are in reach. The touch is rotated
        // back by rotateAngle so it can be compared with the unrotated handle rects within 15 dp
        // on screen.
        if (indicator) {
            pointF.set(touchX, touchY)
            EditorUtil.rotatePoint(pointF, centerRect.centerX(), centerRect.centerY(), -rotateAngle) //旋转按钮
            val offset = DimenUtil.dp2px(context, 15) / allScale
            if (EditorUtil.pointToPoint(
                    pointF.x,
                    pointF.y,
                    indicatorRotateRect.centerX().toFloat(),
                    indicatorRotateRect.centerY().toFloat()
                ) <= offset) {
             currentFun = Fun.ROTATE
                return
            }
        } //放大按钮
        // If neither indicator handle is hit, or the indicator is hidden, every touch becomes a
        // plain material MOVE.
        currentFun = if (indicator) {
            pointF.set(touchX, touchY)
            EditorUtil.rotatePoint(pointF, centerRect.centerX(), centerRect.centerY(), -rotateAngle)
            val offset = DimenUtil.dp2px(context, 15) / allScale
            if (EditorUtil.pointToPoint(
                    pointF.x,
                    pointF.y,
                    indicatorZoomRect.centerX().toFloat(),
                    indicatorZoomRect.centerY().toFloat()
                ) <= offset) {
                Fun.ZOOM
            } else {
                Fun.MOVE
            }
        } else {
            Fun.MOVE
        }
    }

    fun setUpShapeMode(touchX: Float, touchY: Float) {
        pointF.set(touchX, touchY)
        EditorUtil.rotatePoint(pointF, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        val offset = DimenUtil.dp2px(context, 15) / allScale
        //关闭按钮
        if (EditorUtil.pointToPoint(pointF.x, pointF.y, shapeRect.left, shapeRect.top) <= offset) {
            currentFun = Fun.SHAPE_DELETE
            shapeBitmap = null
            refresh()
            currentFun = Fun.SHAPE_MOVE
            return
        } //放大按钮
        pointF.set(touchX, touchY)
        EditorUtil.rotatePoint(pointF, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        val offsetSE = DimenUtil.dp2px(context, 15) / allScale
        if (EditorUtil.pointToPoint(
                pointF.x,
                pointF.y,
                shapeRect.right,
                shapeRect.bottom
            ) <= offsetSE) {
            currentFun = Fun.SHAPE_ZOOM
            return
        }
        //旋转按钮
        pointF.set(touchX, touchY)
        EditorUtil.rotatePoint(pointF, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        val offsetRT = DimenUtil.dp2px(context, 15) / allScale
        if (EditorUtil.pointToPoint(
                pointF.x,
                pointF.y,
                shapeRect.right,
                shapeRect.top
            ) <= offsetRT) {
            currentFun = Fun.SHAPE_ROTATE
            return
        } //可移动区域
        pointF.set(touchX, touchY)
        EditorUtil.rotatePoint(pointF, shapeRect.centerX(), shapeRect.centerY(), -shapeRotateAngle)
        // Touches inside the shape and touches outside it both end in SHAPE_MOVE.
        if (shapeRect.contains(pointF.x, pointF.y)) {
            currentFun = Fun.SHAPE_MOVE
            return
        }
        currentFun = Fun.SHAPE_MOVE
    }

    fun shapeToMask() {
        // Opaque pixels of the shape end up opaque in the mask, so the material under the shape is
        // erased. The shape is then cleared.
        if (isUseful(shapeBitmap)) {
            val reverseMatrix = Matrix()
            // The inverse mtMatrix followed by the rotation 360 - rotateAngle undoes how
            // drawFusion places the mask. Once the mask is drawn through rotateAngle and mtMatrix,
            // the shape lands where it was shown on screen.
            mtMatrix.invert(reverseMatrix)
            maskCanvas.save()
            maskCanvas.concat(reverseMatrix)
            applyBoundTransform(maskCanvas)
            val angle = 360 - rotateAngle
            maskCanvas.rotate(angle, contentRect.centerX(), contentRect.centerY())
            maskCanvas.rotate(
                shapeRotateAngle,
                shapeRect.centerX(),
                shapeRect.centerY()
            )
            maskCanvas.drawBitmap(shapeBitmap!!, shapeMatrix, null)
            maskCanvas.restore()
            shapeBitmap = null
        }
    }

    fun translate(start: PointF, end: PointF) {
        val deltaX = end.x - start.x
        val deltaY = end.y - start.y
        // The matrix and contentRect move by the same delta so the rect keeps tracking the
        // material bounds.
        mtMatrix.postTranslate(deltaX, deltaY)
        contentRect.offset(deltaX, deltaY)
    }

    fun translateShape(start: PointF, end: PointF) { // 区域移动
        val deltaX = end.x - start.x
        val deltaY = end.y - start.y
        shapeMatrix.postTranslate(deltaX, deltaY)
        shapeRect.offset(deltaX, deltaY)
    }

    fun updateBitmap(bitmap: Bitmap) {
        // Only the displayed base bitmap changes. sourceBitmap, the size-derived offsets and the
        // export size come from the new bitmap only where bitmap itself is read.
        this.bitmap = bitmap
        refresh()
    }

    fun updateBlendMode(mode: PorterDuff.Mode?) {
        if (mode == null) {
            blendPaint.xfermode = null
        } else {
            blendPaint.xfermode =
                PorterDuffXfermode(mode)
        }
        currentMode = mode
        // Re-applies the stored alpha, because MULTIPLY uses a color filter while other modes use
        // paint alpha. Switching modes would otherwise leave the wrong one active.
        setBlendPaintAlpha(blendAlpha)
    }

    fun updateMaterialBitmapWithBlendMode(materialBitmap: Bitmap, mode: PorterDuff.Mode?) {
        if (mode == null) {
            blendPaint.xfermode = null
        } else {
            blendPaint.xfermode = PorterDuffXfermode(mode)
        }
        currentMode = mode
        this.materialBitmap = materialBitmap
        // A fresh transparent mask the size of the material, so nothing is erased. The rotation
        // and zoom state are reset with it.
        maskBitmap =
            Bitmap.createBitmap(materialBitmap.width, materialBitmap.height, Bitmap.Config.ARGB_8888)
        maskCanvas.setBitmap(maskBitmap)
        maskCanvas.drawColor(Color.TRANSPARENT)
        mtMatrix.reset()
        zoomFactor = 1.0f
        // 重置materialBitmap角度
        rotateAngle = 0f
        previousAngle = 0f
        val maskRealWidth = materialBitmap.width.toFloat()
        val maskRealHeight = materialBitmap.height.toFloat()
        val contentWidth = sourceBitmap.width.toFloat()
        val contentHeight = sourceBitmap.height.toFloat()
        var realW = contentWidth * 1.0f
        // Scales the material to cover the whole source image, keeping its aspect ratio. Example:
        // material 1000x500 on source 800x800 gives 800x400, which is too short, so it becomes
        // 1600x800.
        var realH = realW / (maskRealWidth * 1.0f / maskRealHeight)
        if (realH < contentHeight) {
            realW *= contentHeight / realH
            realH = contentHeight * 1.0f
        }
        // 满屏适应
        mtMatrix.postScale(realW / maskRealWidth, realH / maskRealHeight)
        contentRect.set(0f, 0f, realW, realH)
        // Centers the covering rect, which may overflow. Continuing the example, offX = (800 -
        // 1600) / 2 = -400 and offY = 0, with the overflow hidden by the clip in drawFusion.
        val offX = (contentWidth - realW) / 2f
        val offY = (contentHeight - realH) / 2f
        mtMatrix.postTranslate(offX, offY)
        contentRect.offset(offX, offY)
        refresh()
    }
}
