/*
 * Shows a bitmap fitted and centred inside the view, and draws one of four states over it: a
 * moving scan line, a mark drawn by polymorphic, vertex adjustment with a magnifier, or a
 * perspective-warped preview bitmap. Content is drawn in bitmap coordinates after translating by
 * allTranX/allTranY and scaling by allScale. toX/toY and toTouchX/toTouchY convert between those
 * coordinates and view pixels using the same values. computeLayout needs both
 * canvasWidth/canvasHeight and a laid-out view size, so it runs from onSizeChanged and
 * setSourceBitmap. onDestroy, driven by the lifecycle, recycles the bitmaps and stops the
 * coroutines and the skew animation.
 */
package com.sysalor.editor.view.scan

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import helper.WindowHelper

import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.editor.view.scan.gesture.OnTouchGestureListener
import com.sysalor.editor.view.scan.util.ScanUtil

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own CoroutineScope whose context is bound to job, so startScan's coroutine ends when
 * onDestroy cancels job.
 */
class ScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), LifecycleObserver, CoroutineScope {
    companion object {
        const val INITIAL_INDEX = 0
    }

    enum class State {
        SCAN, MARK, ADJUST, PREVIEW
    }

    /**
     * Only this constructor sets up the paints and creates defaultDetector; the XML constructors
     * leave defaultDetector uninitialized, which onTouchEvent checks before using it.
     */
    constructor(context: Context, bitmap: Bitmap) : this(context) {
        canvasWidth = bitmap.width.toFloat()
        canvasHeight = bitmap.height.toFloat()
        // The scan line moves one hundredth of the bitmap height per tick; for a 2000 px tall
        // bitmap that is 20 px, so a full pass takes 100 ticks about 16 ms apart.
        scanStep = canvasHeight / 100
        sourceBitmap = bitmap
        scanPaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
        }
        ringPaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = DimenUtil.dp2px(context, 3f).toFloat()
        }
        crosshairPaint.apply {
            style = Paint.Style.STROKE

            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
        bitmapPaint.apply {
            isDither = true
            isAntiAlias = true
            isFilterBitmap = true
        }
        defaultDetector = TouchDetector(context, OnTouchGestureListener(this))
    }

    private val job = Job()

    private var skewBitmap: Bitmap? = null
    private var clipOffsetX = 0
    var curtState = State.SCAN
        set(value) {
            field = value
            refresh()
        }

    /**
     * User zoom relative to the fitted size; allScale multiplies it by fitScale to give
     * bitmap-to-screen pixels.
     */
    var scale = 1f
        private set
    private var fitScale: Float = 1f

    private val minScale: Float = 0.2f
    private val maxScale: Float = 10f

    private val scanPaint = Paint()
    private val bitmapPaint = Paint()
    private var sourceBitmap: Bitmap? = null

    val polymorphic = Polymorphic(this)

    var pointBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_scan_point)
    private val ringPaint = Paint()
    private val crosshairPaint = Paint()
    private val clipPath = Path()
    private val magnifierScale = 1.5f
    private var circleRadius = 0f

    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    private var centerOffsetX: Float = 0f
    private var centerOffsetY: Float = 0f
    var centerWidth = 0f
        private set
    var centerHeight = 0f
        private set

    private val padding = 20f

    /**
     * Total shift from bitmap origin to view pixels: the centring offset from computeLayout plus
     * the user's pan.
     */
    private val allTranX get() = centerOffsetX + offsetX
    private val allTranY get() = centerOffsetY + offsetY

    val allScale: Float get() = fitScale * scale

    private var scanJob: Job? = null
    private var skewAnimator: ValueAnimator? = null
    var skewWidth = 0f
    var skewHeight = 0f
    var skewPoints: Array<PointF> = arrayOf()
    val skewMatrix = Matrix()
    var isDrawMagnifier = false

    var touchX = 0f
    var touchY = 0f

    private val boundRect = RectF()
    /**
     * The same boundRect instance is returned on every read. Because centerWidth equals
     * canvasWidth * fitScale, the rectangle spans the whole bitmap as currently shown on screen,
     * with its top-left at the bitmap origin mapped through toTouchX/toTouchY.
     */
    val bound: RectF
        get() =
            boundRect.also {
                val sBoundHeight = centerHeight * scale
                val point = tempPoint
                point.x = toTouchX(0f)
                point.y = toTouchY(0f)
                ScanUtil.rotatePoint(point, 0f, point.x, point.y, (width / 2).toFloat(), (height / 2).toFloat())
                val zLeft: Float = point.x
                val zTop: Float = point.y
                it.set(
                    zLeft,
                    zTop,
                    zLeft + scale * centerWidth,
                    zTop + sBoundHeight
                )
            }

    private var sized = false
    var canvasWidth = 0f
    var canvasHeight = 0f

    private var scanLineY = 0f
    private var scanStep = 10F

    private val tempPoint = PointF()

    private lateinit var defaultDetector: TouchDetector

    /**
     * In ADJUST the touch point is converted to bitmap coordinates before the vertex hit test; in
     * any other state position -1 clears the selection.
     */
    fun selectVertex(event: MotionEvent) {
        if (curtState == State.ADJUST) {
            polymorphic.position = polymorphic.inVertex(
                toX(event.x),
                toY(event.y)
            )
        } else {
            polymorphic.position = -1
        }
    }

    var touching = false
        set(value) {
            field = value
            refresh()
        }
        get() {
            // Reports touching while the fit animation runs too, so the fit animation counts as an
            // active touch.
            return field || fitAnimator?.isRunning == true
        }

    /**
     * Elvis binds tighter than ||, so this is true while the skew animation runs or at any time in
     * SCAN.
     */
    fun animRunning() = skewAnimator?.isRunning ?: false || curtState == State.SCAN

    private fun drawMagnifierView(canvas: Canvas) {
        if (curtState == State.ADJUST && touching && isDrawMagnifier) {
            canvas.save()
            val crossWidth = DimenUtil.dp2px(context, 1f) / allScale
            val crossLength = 15 * crossWidth
            // Move the magnifier to the other top corner when the finger covers it
            if (touchY <= circleRadius * 2f && touchX <= circleRadius * 2) {
                // The chosen corner persists across frames until the finger enters the other
                // corner's square; computeLayout resets it to the left.
                clipOffsetX = (width - circleRadius * 2f).toInt()
            } else if (touchX >= width - circleRadius * 2f && touchY <= circleRadius * 2f) {
                clipOffsetX = 0
            }
            canvas.translate(
                clipOffsetX.toFloat(),
                0f
            )
            // clipPath is a circle of circleRadius centred at (r, r), so after the translate it
            // sits in the chosen top corner.
            canvas.clipPath(clipPath)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.save()
            canvas.scale(magnifierScale, magnifierScale)
            // After scaling by s and shifting by r/s − touch, a screen point p lands at s·(p −
            // touch) + r, so the touch point falls exactly on the circle centre (r, r).
            canvas.translate(
                -touchX + circleRadius / magnifierScale,
                -touchY + circleRadius / magnifierScale
            )

            // Draws the content with the same bitmap-to-screen transform as onDraw, nested inside
            // the magnifier transform, then pops back to the magnifier transform.
            val save = canvas.save()
            canvas.translate(allTranX, allTranY)
            canvas.scale(allScale, allScale)
            drawContent(canvas)
            canvas.restoreToCount(save)

            // Applies the bitmap transform again so the crosshair can be drawn in bitmap
            // coordinates at the touch point converted by toX/toY.
            canvas.translate(
                allTranX,
                allTranY
            )
            canvas.scale(
                allScale,
                allScale)
            crosshairPaint.apply {
                strokeWidth = crossWidth
                color = -6842473
            }

            canvas.drawLine(
                toX(touchX) - crossLength,
                toY(touchY),
                toX(touchX) + crossLength,
                toY(touchY),
                crosshairPaint
            )
            canvas.drawLine(
                toX(touchX),
                toY(touchY) - crossLength,
                toX(touchX),
                toY(touchY) + crossLength,
                crosshairPaint
            )
            // Pops the magnifier scale, so the ring is drawn at unscaled size around the clipped
            // circle; the final restore removes the corner translate and clip.
            canvas.restore()

            canvas.drawCircle(circleRadius, circleRadius, circleRadius, ringPaint)
            canvas.restore()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
        // Cancelling job ends any coroutine launched through this scope, including the scan loop.
        job.cancel()
        scanJob?.cancel()
        skewAnimator?.removeAllUpdateListeners()
        skewAnimator?.cancel()
    }

    /**
     * Layers are drawn in order: content in bitmap space, adjust handles in screen space, then the
     * magnifier on top. Any Throwable is caught and printed, so a drawing error skips the rest of
     * the frame instead of crashing.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            val save = canvas.save()
            canvas.translate(allTranX, allTranY)
            canvas.scale(allScale, allScale)
            drawContent(canvas)
            canvas.restoreToCount(save)

            if (curtState == State.ADJUST) {
                polymorphic.drawAdjustInScreen(canvas, false)
            }
            drawMagnifierView(canvas)
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

    private fun drawContent(canvas: Canvas) {
        // The source bitmap is shown in every state except PREVIEW, where skewBitmap drawn through
        // skewMatrix takes its place.
        if (curtState != State.PREVIEW) {
            sourceBitmap?.let { canvas.drawBitmap(it, 0f, 0f, bitmapPaint) }
        }
        when (curtState) {
            State.SCAN -> scanPaint.also {
                // Strokes are divided by allScale so they keep a constant on-screen width; at
                // allScale 0.5 a 2 dp stroke becomes 4 bitmap units, which shows as 2 dp again.
                it.strokeWidth = DimenUtil.dp2px(context, 2f) / allScale
                // The zero-radius shadow clears the glow left on the shared paint from the
                // previous frame's scan line before the border is drawn.
                it.setShadowLayer(0f, 0f, 0f, Color.WHITE)
                canvas.drawRect(0f, 0f, canvasWidth, canvasHeight, it)
                it.strokeWidth = DimenUtil.dp2px(context, 4f) / allScale
                it.setShadowLayer(
                    DimenUtil.dp2px(context, 20f) / allScale,
                    0f,
                    0f,
                    Color.WHITE
                )
                canvas.drawLine(0f, scanLineY, canvasWidth, scanLineY, it)
            }
            State.MARK -> {
                polymorphic.drawMark(canvas)
            }
            State.PREVIEW -> skewBitmap?.let { canvas.drawBitmap(it, skewMatrix, bitmapPaint) }
            else -> {
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        computeLayout()
        if (!sized) {
            sized = true
        }
    }

    /**
     * Fits the bitmap inside the view minus the padding on each side, using whichever axis needs
     * more shrinking. Example: a 2000×1000 bitmap in a 1080×1920 view with 120 px total padding
     * gives _scaleX ≈ 2.08 and _scaleY ≈ 0.56. X wins, so fitScale = 0.48 and the fitted size is
     * 960×480, centred at offsets (60, 720).
     */
    fun computeLayout() {
        val paddingPx = DimenUtil.dp2px(context, padding) * 2
        val w = canvasWidth
        val h = canvasHeight
        val _scaleX = w * 1f / (width - paddingPx)
        val _scaleY = h * 1f / (height - paddingPx)
        if (_scaleX > _scaleY) {
            fitScale = 1 / _scaleX
            centerWidth = width - paddingPx.toFloat()
            centerHeight = h * fitScale
        } else {
            fitScale = 1 / _scaleY
            centerWidth = w * fitScale
            centerHeight = height - paddingPx.toFloat()
        }
        centerOffsetX = (width - centerWidth) / 2f
        centerOffsetY = (height - centerHeight) / 2f

        val min = Math.min(width, height)
        // The magnifier radius is one sixth of the shorter view side, for example 180 px on a 1080
        // px wide view.
        circleRadius = min / 4f * 2 / 3f

        clipPath.reset()
        clipPath.addCircle(
            circleRadius,
            circleRadius,
            circleRadius,
            Path.Direction.CCW
        )
        clipOffsetX = 0
    }

    /**
     * Converts a w×h box centred in the view into bitmap-space width and height; the result equals
     * w / allScale and h / allScale.
     */
    fun calculateRelativeSize(w: Float, h: Float): Pair<Float, Float> {
        val zx = (width - w) / 2f
        val zy = (height - h) / 2f
        var left = toX(zx)
        var top = toY(zy)
        val right = toX(zx + w)
        val bottom = toY(zy + h)
        return (right - left) to (bottom - top)
    }

    private var fitAnimator: ValueAnimator? = null
    var fitStartX = 0f
    var fitStartY = 0f
    /**
     * The animator is created once with a 50 ms duration and reused. It animates scale from its
     * current value back to 1, and first stores the current offsets (translationX returns offsetX)
     * in fitStartX/fitStartY.
     */
    fun fitCenter() {
        if (fitAnimator == null) {
            fitAnimator = ValueAnimator().apply {
                duration = 50
            }
            fitAnimator?.let { WindowHelper.setupAnimator(it) }
            fitAnimator?.addUpdateListener(ScanAnimatorUpdateListener(this, 0))
        }
        fitAnimator?.cancel()
        fitStartX = translationX
        fitStartY = translationY
        fitAnimator?.setFloatValues(this.scale, 1f)
        fitAnimator?.start()
    }

    fun setPolymorphic(points: Array<PointF>) {
        // Needs at least four points; any extra entries are ignored.
        polymorphic.set(points[0], points[1], points[2], points[3])
    }

    /**
     * Maps the rectangle of the given screen size centred in the view, converted to bitmap
     * coordinates, onto the four points. The destination order uses points 0, 1, 3, 2 for the
     * top-left, top-right, bottom-right and bottom-left corners, so the points are expected as
     * top-left, top-right, bottom-left, bottom-right.
     */
    fun setSkewMatrix(originalWidth: Float, originalHeight: Float, points: Array<PointF>) {
        skewWidth = originalWidth
        skewHeight = originalHeight
        skewPoints = points
        val left = (width - originalWidth) / 2f
        val top = (height - originalHeight) / 2f
        val right = originalWidth + left
        val bottom = originalHeight + top
        val originLeft = toX(left)
        val originTop = toY(top)
        val originFloat = floatArrayOf(
            originLeft, originTop,
            toX(right), toY(top),
            toX(right), toY(bottom),
            toX(left), toY(bottom)
        )
        val dstFloat = floatArrayOf(
            points[0].x, points[0].y,
            points[1].x, points[1].y,
            points[3].x, points[3].y,
            points[2].x, points[2].y
        )

        val tempMatrix = Matrix()
        tempMatrix.setPolyToPoly(originFloat, 0, dstFloat, 0, 4)
        skewMatrix.reset()
        // skewBitmap is drawn at its own origin, so it is first moved onto the rectangle's
        // top-left before tempMatrix warps it onto the quadrilateral.
        skewMatrix.postTranslate(originLeft, originTop)
        skewMatrix.postConcat(tempMatrix)
    }

    fun setSourceBitmap(bitmap: Bitmap) {
        this.sourceBitmap = bitmap
        skewMatrix.reset()
        canvasWidth = bitmap.width.toFloat()
        canvasHeight = bitmap.height.toFloat()
        // The scan step and fitted layout depend on the bitmap size, so both are recomputed here
        // before redrawing.
        scanStep = canvasHeight / 100
        computeLayout()
        refresh()
    }

    /**
     * Clamps the zoom to 0.2–10 and keeps the given bitmap-space focus point at the same screen
     * position. Example: focusX 100, old allScale 0.5 and allTranX 60 give px 110. With a new
     * allScale of 1, offsetX becomes 10 − centerOffsetX, and toTouchX(100) is 110 again.
     */
    fun setScale(scale: Float, focusX: Float, focusY: Float) {
        var target = scale
        if (target < minScale) {
            target = minScale
        } else if (target > maxScale) {
            target = maxScale
        }
        val px = toTouchX(focusX)
        val py = toTouchY(focusY)
        this.scale = target
        offsetX = px + allScale * -focusX - centerOffsetX
        offsetY = py + allScale * -focusY - centerOffsetY
        refresh()
    }

    fun setSkewBitmap(bitmap: Bitmap) {
        skewBitmap = bitmap
        refresh()
    }

    /**
     * The translation properties read and write the content pan offsets rather than moving the
     * view itself; each setter redraws.
     */
    override fun getTranslationX(): Float {
        return offsetX
    }

    override fun getTranslationY(): Float {
        return offsetY
    }

    override fun setTranslationX(value: Float) {
        offsetX = value
        refresh()
    }

    override fun setTranslationY(value: Float) {
        offsetY = value
        refresh()
    }

    fun setTranslation(x: Float, y: Float) {
        offsetX = x
        offsetY = y
        refresh()
    }

    fun refresh() {
        // Can be called from any thread: off the main looper it posts the invalidate, as the scan
        // loop on Dispatchers.Default needs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    /**
     * Bitmap to view pixels: with allScale 0.5 and allTranX 60, bitmap x 100 maps to 110; toX(110)
     * maps back to 100.
     */
    fun toTouchX(f: Float): Float = (f * allScale) + allTranX
    fun toTouchY(f: Float): Float = (f * allScale) + allTranY

    fun toX(f: Float): Float = (f - allTranX) / allScale
    fun toY(f: Float): Float = (f - allTranY) / allScale

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val scan = curtState == State.SCAN
        val mark = curtState == State.MARK
        // In SCAN and MARK the view takes no touches, so events fall through to views below.
        return if (scan || mark) {
            false
        } else if (::defaultDetector.isInitialized) {
            defaultDetector.onTouchEvent(event)
        } else {
            super.onTouchEvent(event)
        }
    }

    fun startScan() {
        // Each tick advances the line by scanStep and wraps it with the modulo, keeping scanLineY
        // within [0, canvasHeight).
        scanJob = launch(Dispatchers.Default) {
            delay(16)
            while (true) {
                val per = scanStep
                scanLineY += per
                scanLineY %= canvasHeight
                refresh()
                delay(16)
            }
        }
    }

    fun stopScan() {
        scanJob?.cancel()
    }

    /**
     * The animator is created once with a 500 ms duration. A forward run goes from 0 to 1 and
     * reverse goes from 1 to 0, and any run in progress is cancelled first.
     */
    fun startSkewAnim(reverse: Boolean = false) {
        if (skewAnimator == null) {
            skewAnimator = ValueAnimator().apply {
                duration = 500
            }
            skewAnimator?.let { WindowHelper.setupAnimator(it) }
            skewAnimator?.addUpdateListener(ScanAnimatorUpdateListener(this, 1))
        }
        skewAnimator?.cancel()
        if (reverse) {
            skewAnimator?.setFloatValues(1f, 0f)
        } else {
            skewAnimator?.setFloatValues(0f, 1f)
        }
        skewAnimator?.start()
    }

    /**
     * After this the bitmaps cannot be drawn. sourceBitmap and skewBitmap are nulled so
     * drawContent skips them, but pointBitmap stays referenced.
     */
    fun release() {
        pointBitmap.recycle()
        sourceBitmap?.recycle()
        sourceBitmap = null
        skewBitmap?.recycle()
        skewBitmap = null
    }

    fun inLimitArea(start: PointF, end: PointF) = polymorphic.inLimitArea(start, end)

    fun translate(start: PointF, end: PointF) {
        polymorphic.translate(start, end)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
