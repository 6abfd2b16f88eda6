/*
 * Draws a colour picker made of a saturation/value square above a horizontal hue bar, and turns
 * touches on either area into an HSV colour. The whole state is three numbers: hue in degrees,
 * saturation as the horizontal fraction across the square, and brightnessOffset as the vertical
 * fraction down it, so the HSV value is 1 minus that fraction. onMeasure lays out both areas and
 * clears the cached gradients, and onDraw paints everything from the current state. onTouchEvent,
 * setColor and updateColor change the state and then redraw. Touch handling and setColor report
 * the resulting colour to both listeners, while updateColor changes the picker without calling
 * them.
 */
package com.sysalor.common.view.colorpicker

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.animation2.TaskRunnable
import app.animation2.ViewAnimationUpdater
import callbacks.ActionColorCallback
import callbacks.BooleanCallback
import com.sysalor.common.R
import com.sysalor.common.util.DimenUtil

class ColorPickerView : View {

    companion object {
        /**
         * Starting slot when the constructor fills hueColors.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * X coordinate of the hue slider centre in view pixels. positionToHue, onMeasure, setColor and
     * updateColor keep it in step with hue.
     */
    private var huePosition = 0f
    /**
     * Set on ACTION_DOWN according to which area was hit. ACTION_MOVE updates hue only while this
     * is true, and onDraw shows the hue bubble only while it is true.
     */
    var isHueDragging = false
    var isSvDragging = false

    /**
     * Bubble size in percent. onDraw multiplies both the bubble radius and its lift above the
     * touch point by this value / 100, so 0 hides the bubbles and 100 draws them at full size.
     */
    var circleScalePercent: Int = 0

    public var onColorChangedListener: BooleanCallback? = null
    public var onActionColorChangedListener: ActionColorCallback? = null

    private var viewWidth = 0f
    private var viewHeight = 0f

    private var brightnessGradient: LinearGradient? = null
    private var saturationGradient: LinearGradient? = null
    private var hueGradient: LinearGradient? = null

    private var hue = 0f
    private var saturation = 0f
    /**
     * Fraction from the top to the bottom of the square, from 0 to 1. The HSV value is 1 -
     * brightnessOffset, so 0.25 means value 0.75.
     */
    private var brightnessOffset = 0f

    private val svRect = RectF()

    private val cursorStrokePaint = Paint()
    private val cursorFillPaint = Paint()
    private val svPaint = Paint()
    private val hueRect = RectF()
    private val hueSliderRect = RectF()
    private val huePaint = Paint()
    private val hueSliderPaint = Paint()

    private val sliderCirclePaint = Paint()
    private val sliderCircleStrokePaint = Paint()
    private var hueColors = IntArray(0)

    private val hueBarHeight: Float = 25f
    private val sliderWidth: Float = 10f
    private val sliderHeight: Float = 60f
    /**
     * Lift in pixels of the hue bubble above the slider at full scale. The bubble over the square
     * rises 30 px more.
     */
    private val cursorOffset: Float = 120f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        svPaint.isAntiAlias = true
        svPaint.isDither = true
        svPaint.isFilterBitmap = true

        cursorStrokePaint.isAntiAlias = true
        cursorStrokePaint.isDither = true
        cursorStrokePaint.isFilterBitmap = true
        cursorStrokePaint.style = Paint.Style.STROKE
        cursorStrokePaint.strokeWidth = 4f
        cursorStrokePaint.alpha = 50
        cursorStrokePaint.color = Color.GRAY

        cursorFillPaint.isAntiAlias = true
        cursorFillPaint.isDither = true
        cursorFillPaint.isFilterBitmap = true
        cursorFillPaint.style = Paint.Style.FILL

        huePaint.isAntiAlias = true
        huePaint.isDither = true
        huePaint.isFilterBitmap = true

        hueSliderPaint.isAntiAlias = true
        hueSliderPaint.isDither = true
        hueSliderPaint.isFilterBitmap = true
        hueSliderPaint.style = Paint.Style.FILL
        hueSliderPaint.color = Color.WHITE

        sliderCircleStrokePaint.isAntiAlias = true
        sliderCircleStrokePaint.isDither = true
        sliderCircleStrokePaint.style = Paint.Style.STROKE
        sliderCircleStrokePaint.strokeWidth = 8f
        sliderCircleStrokePaint.alpha = 128

        sliderCirclePaint.isAntiAlias = true
        sliderCirclePaint.isDither = true
        sliderCirclePaint.isFilterBitmap = true
        sliderCirclePaint.style = Paint.Style.FILL

        val hueColors = IntArray(361)
        var index = DEFAULT_INDEX
        // Fills from 360 down to 0, so index 0 holds hue 360 and index 360 holds hue 0. The bar
        // therefore runs from hue 360 at its left edge to hue 0 at its right, which matches
        // positionToHue and the huePosition formula.
        for (i in 360 downTo 0) {
            hueColors[index] = Color.HSVToColor(floatArrayOf(i.toFloat(), 1f, 1f))
            index++
        }
        this.hueColors = hueColors
    }

    override fun onDraw(canvas: Canvas) {
        // drawing sv
        if (brightnessGradient == null) {
            // Created lazily because svRect is only known after onMeasure. onMeasure nulls it so
            // that the next draw uses the new bounds.
            brightnessGradient = LinearGradient(
                svRect.left,
                svRect.top,
                svRect.left,
                svRect.bottom,
                Color.WHITE,
                Color.BLACK,
                Shader.TileMode.CLAMP
            )
        }

        val hueColor = Color.HSVToColor(floatArrayOf(hue, 1f, 1f))
        // Rebuilt on every draw because its end colour follows the current hue. The brightness
        // ramp does not depend on hue, so it is rebuilt only after the view is measured.
        saturationGradient = LinearGradient(
            svRect.left,
            svRect.top,
            svRect.right,
            svRect.top,
            Color.WHITE,
            hueColor,
            Shader.TileMode.CLAMP
        )

        // MULTIPLY of the white-to-black vertical ramp with the white-to-hue horizontal ramp gives
        // the full hue at the top right, white at the top left and black along the bottom.
        val composeShader = ComposeShader(
            brightnessGradient!!,
            saturationGradient!!, PorterDuff.Mode.MULTIPLY
        )
        svPaint.shader = composeShader
        canvas.drawRoundRect(svRect, 30f, 30f, svPaint)

        val height = svRect.height()
        val width = svRect.width()

        // draw cursor
        val cursorPoint = PointF()
        // Example: with the square spanning x 25..975 and saturation 0.5, the cursor sits at x =
        // 25 + 0.5 * 950 = 500.
        cursorPoint.x = svRect.left + saturation * width
        cursorPoint.y = svRect.top + brightnessOffset * height
        cursorStrokePaint.strokeWidth = 4f
        // Paint.setColor also replaces alpha, and setColor and updateColor assign this paint's
        // colour, so the alpha is reapplied on every draw. The width is reset because the bubble
        // drawn below widens it to 8.
        cursorStrokePaint.alpha = 80
        canvas.drawCircle(cursorPoint.x, cursorPoint.y, 25f, cursorStrokePaint)
        if (isSvDragging) {
            val cursorFillColor = Color.HSVToColor(floatArrayOf(hue, saturation, 1 - brightnessOffset))
            cursorFillPaint.color = cursorFillColor
            // The bubble is lifted above the cursor by scale * 150 px and sized scale * 21 dp, so
            // it grows out of the cursor as circleScalePercent rises from 0 to 100.
            canvas.drawCircle(
                cursorPoint.x, cursorPoint.y - circleScalePercent / 100f * (30 + cursorOffset),
                circleScalePercent / 100f * DimenUtil.dp2px(context, 21).toFloat(), cursorFillPaint
            )
            cursorStrokePaint.strokeWidth = 8f
            cursorStrokePaint.alpha = 80
            canvas.drawCircle(
                cursorPoint.x, cursorPoint.y - circleScalePercent / 100f * (30 + cursorOffset),
                circleScalePercent / 100f * DimenUtil.dp2px(context, 21).toFloat(), cursorStrokePaint
            )
        }

        if (hueGradient == null) {
            // Built from the reversed hueColors table with evenly spaced stops (null positions),
            // and only once per layout.
            hueGradient = LinearGradient(hueRect.left, 0f, hueRect.right, 0f, hueColors, null, Shader.TileMode.CLAMP)
        }
        huePaint.shader = hueGradient

        canvas.drawRect(hueRect, huePaint)

        val huePosition = huePosition
        // Only the horizontal edges move here. The top and bottom were set in onMeasure.
        hueSliderRect.set(
            huePosition - sliderWidth / 2, hueSliderRect.top, huePosition + sliderWidth / 2,
            hueSliderRect.bottom
        )
        canvas.drawRect(hueSliderRect, hueSliderPaint)

        if (isHueDragging) {
            val pointF = PointF(huePosition, hueSliderRect.top)
            val p2CircleColor = Color.HSVToColor(floatArrayOf(hue, 1f, 1f))
            sliderCirclePaint.color = p2CircleColor
            sliderCircleStrokePaint.color = p2CircleColor
            // Reapplied after the colour because Paint.setColor overwrites alpha, which replaces
            // the constructor's 128.
            sliderCircleStrokePaint.alpha = 80
            canvas.drawCircle(
                pointF.x, pointF.y - circleScalePercent / 100f * cursorOffset, circleScalePercent / 100f * DimenUtil.dp2px(context, 20).toFloat(), sliderCirclePaint)
            canvas.drawCircle(
                pointF.x, pointF.y - circleScalePercent / 100f * cursorOffset, circleScalePercent / 100f * DimenUtil.dp2px(context, 21).toFloat(), sliderCircleStrokePaint)
        }
    }

    /**
     * Maps a touch x to a hue and, as a side effect, moves huePosition, clamped to the ends of the
     * bar. Example: for a bar from 70 to 930 (width 860), x = 285 gives 215 / 860 * 360 = 90,
     * which is returned as 270. An x left of the bar returns 360 and an x right of it returns 0,
     * and both of these are red.
     */
    private fun positionToHue(x: Float): Float {
        var hue = 0f
        if (x <= hueRect.left) {
            huePosition = hueRect.left
        }
        if (x >= hueRect.right) {
            hue = 360f
            huePosition = hueRect.right
        }
        if (x > hueRect.left && x < hueRect.right) {
            hue = (x - hueRect.left) / hueRect.width() * 360f
            huePosition = x
        }
        return 360 - hue
    }

    /**
     * invalidate must run on the UI thread, while postInvalidate queues the same request from any
     * other thread.
     */
    public fun invalidateFromAnyThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()

        val margin = context.resources.getDimension(R.dimen.dp_16)
        // The square spans 2.5% to 97.5% of the width and is 0.52 * width tall, below a dp_16
        // margin. For example, width 1000 gives x 25..975 and height 520.
        this.svRect.set(0.025f * viewWidth, margin, 0.975f * viewWidth, margin + viewWidth * 0.52f)
        // The hue bar is centred in the space between the square and the bottom of the view, 25 px
        // tall and spanning 7% to 93% of the width.
        val y = svRect.bottom + (viewHeight - svRect.bottom) / 2f
        hueRect.set(0.07f * viewWidth, y - hueBarHeight / 2f, 0.93f * viewWidth, y + hueBarHeight / 2f)
        // Recomputed from hue because hueRect has moved, so a setColor call made before the first
        // layout, while hueRect is still empty, still ends with the slider in the right place.
        // Example: hue 270 with width 860 and left 70 gives 860 * 90 / 360 + 70 = 285.
        huePosition = hueRect.width() * (360 - hue) / 360 + hueRect.left
        brightnessGradient = null
        hueGradient = null
        // The slider is 60 px tall around the 25 px bar, so it sticks out 17.5 px above and below
        // it.
        hueSliderRect.set(
            huePosition - sliderWidth / 2f, hueRect.top - (sliderHeight - hueBarHeight) / 2f,
            huePosition + sliderWidth / 2f, hueRect.bottom + (sliderHeight - hueBarHeight) / 2f
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is consumed without changing any state.
        if (event == null) return true
        // Asks parents not to take over the gesture. This is released again below when the touch
        // misses both areas, so the parent can handle that touch.
        parent.requestDisallowInterceptTouchEvent(true)
        var x = event.x
        var y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The hue bar is tested first, with a 40 px margin on each side, so a touch that
                // also falls inside the square is treated as a hue touch.
                if (x >= hueRect.left - 40f && x <= hueRect.right + 40f && y >= hueRect.top - 40f && y <= hueRect.bottom + 40f) {
                    hue = positionToHue(event.x)
                    isHueDragging = true
                } else if (svRect.contains(x, y)) {
                    isSvDragging = true
                    // No clamping is needed here, because contains has already placed the touch
                    // inside the square.
                    saturation = (x - svRect.left) / (svRect.right - svRect.left)
                    brightnessOffset = (y - svRect.top) / (svRect.bottom - svRect.top)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return false
                }

                // Starts a 300 ms count from 0 to 100, handed to ViewAnimationUpdater together
                // with this view.
                val valueAnimator = ValueAnimator.ofInt(0, 100)
                valueAnimator.duration = 300L
                valueAnimator.addUpdateListener(ViewAnimationUpdater(this, 100))
                valueAnimator.start()

                // trigger listener
                val color = Color.HSVToColor(floatArrayOf(hue, saturation, 1 - brightnessOffset))
                onColorChangedListener?.invoke(color)
                onActionColorChangedListener?.invoke(MotionEvent.ACTION_DOWN, color)
            }
            MotionEvent.ACTION_MOVE -> {
                if (isHueDragging) {
                    hue = positionToHue(event.x)
                } else if (isSvDragging) {
                    // Clamping keeps the cursor on the edge when a drag leaves the square, so both
                    // fractions stay within 0..1.
                    if (x < svRect.left) {
                        x = svRect.left
                    }
                    if (x > svRect.right) {
                        x = svRect.right
                    }
                    if (y < svRect.top) {
                        y = svRect.top
                    }
                    if (y > svRect.bottom) {
                        y = svRect.bottom
                    }
                    saturation = (x - svRect.left) / (svRect.right - svRect.left)
                    brightnessOffset = (y - svRect.top) / (svRect.bottom - svRect.top)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return false
                }

                // trigger listener
                val color = Color.HSVToColor(floatArrayOf(hue, saturation, 1 - brightnessOffset))
                onColorChangedListener?.invoke(color)
                onActionColorChangedListener?.invoke(MotionEvent.ACTION_MOVE, color)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // trigger listener
                val color = Color.HSVToColor(floatArrayOf(hue, saturation, 1 - brightnessOffset))
                onColorChangedListener?.invoke(color)
                // ACTION_CANCEL is also reported as ACTION_UP, so listeners see a single
                // end-of-gesture code.
                onActionColorChangedListener?.invoke(MotionEvent.ACTION_UP, color)

                // The reverse count from 100 to 0 over the same 300 ms, followed by TaskRunnable
                // once that time has passed.
                val valueAnimator = ValueAnimator.ofInt(100, 0)
                valueAnimator.duration = 300L
                valueAnimator.addUpdateListener(ViewAnimationUpdater(this, 0))
                valueAnimator.start()

                postDelayed(TaskRunnable(this, 0), 300L)
            }
        }
        // Redraws after every handled event, including the end of the gesture.
        invalidateFromAnyThread()
        return true
    }

    /**
     * Moves the picker to a colour given from outside and reports it to both listeners as
     * ACTION_UP, unlike updateColor. A grey input gives hue 0 and saturation 0, which puts the
     * slider at the right end of the bar.
     */
    fun setColor(color: Int) {
        val colors = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(color, colors)
        hue = colors[0]
        saturation = colors[1]
        brightnessOffset = 1 - colors[2]
        huePosition = hueRect.width() * (360 - colors[0]) / 360 + hueRect.left

        // The cursor ring takes the chosen colour, and onDraw then lowers its alpha to 80.
        cursorStrokePaint.color = Color.HSVToColor(floatArrayOf(hue, saturation, 1 - brightnessOffset))

        // 触发监听器
        onColorChangedListener?.invoke(Color.HSVToColor(floatArrayOf(hue, saturation, 1 - brightnessOffset)))
        // 触发监听器
        onActionColorChangedListener?.invoke(
            MotionEvent.ACTION_UP,
            Color.HSVToColor(floatArrayOf(hue, saturation, 1 - brightnessOffset))
        )

        invalidateFromAnyThread()
    }

    /**
     * Makes the same state change as setColor but calls neither listener, so code that is itself a
     * listener can set the picker without receiving its own change back.
     */
    fun updateColor(color: Int) {
        val colors = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(color, colors)
        hue = colors[0]
        saturation = colors[1]
        brightnessOffset = 1 - colors[2]
        huePosition = hueRect.width() * (360 - colors[0]) / 360 + hueRect.left

        cursorStrokePaint.color = Color.HSVToColor(floatArrayOf(hue, saturation, 1 - brightnessOffset))

        invalidateFromAnyThread()
    }
}
