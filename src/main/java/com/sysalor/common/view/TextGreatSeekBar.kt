/*
 * Provides a horizontal slider whose zero point sits at a chosen fraction (thumbRatio) of the
 * track, so progress is signed on either side of it. onMeasure fixes the track's size and its
 * top-left origin, then calls setProgress, which turns progress into the thumb's pixel x (thumbX).
 * Drags in onTouchEvent go the other way: they move thumbX by the finger's delta, derive progress
 * from the pixel offset, clamp it and report it to the listener. drawContent paints the
 * background, the segment between the zero point and the thumb, the thumb itself and, only while
 * dragging, the integer progress above the thumb. Right-to-left layouts flip the direction of both
 * conversions.
 */
package com.sysalor.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.sysalor.common.R
import com.sysalor.common.util.AppUtil

import app.debug.LogHolder

import kotlin.math.max
import kotlin.math.min

/**
 * 文字的SeekBar
 *
 * 使用：
 *
 * 调用`setProgress(progress: Float)`方法
 *
 * 属性说明：
 *
 * + 颜色类
 *  1. `great_default_back` - 默认的背景
 *  2. `great_slide_back` - 遮盖在默认背景上的的背景 - 白色
 *      长宽与`great_default_back`保持一致
 *  3. `great_text_back` - 文字框背景 - shape
 *  4. `great_text_color ` - 文字颜色 - 白色
 *      颜色状态：
 *          1. 正常状态 - 白色
 *          2. 不可点击状态 - #999999
 * + 绘制类
 *      确切来说是计算类，下面的属性影响的是进度的计算
 *      1. `great_auto_measure` - 默认true
 *      2. `great_thumb_position_ratio` - 滑块位置比率 - 0~1
 *          > 不要设置为(0~1)以外的属性值
 *      3. `great_show_text` - 是否显示滑块文字 - 默认false
 * + 高度相关属性
 *      1. `great_default_back_height` - 默认背景的高
 *      2. `great_default_back_width` - 默认背景的宽
 *      3. `great_text_height` - 文字+背景的高 - 一般不用设置
 *      4. `great_text_width` - 文字+背景的宽 - 一般不用设置
 *      5. `great_thumb_height`
 *      6. `great_thumb_width`
 * + 大小类
 *      1. `great_text_size`
 */
class TextGreatSeekBar @SuppressLint("CustomViewStyleable", "Recycle") constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    View(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    /**
     * state becomes STATE_DRAG only on an accepted ACTION_DOWN and returns to STATE_NORMAL on up
     * or cancel; drawContent shows the text only in STATE_DRAG.
     */
    companion object {
        // 正常状态
        const val STATE_NORMAL = 0

        // 拖动中的状态
        const val STATE_DRAG = 1
    }

    /**
     * 拖动进度条中的状态
     */
    var touching = false

    /**
     * X of the previous touch event. Each move shifts the thumb by the delta from this point
     * rather than jumping to the finger.
     */
    private var lastTouchX = 0F

    /**
     * 滚动监听,用户获取当前进度值
     */
    private var listener: OnSeekBarChangeListener? = null

    private var clampedProgress = 0F

    /**
     * Signed progress in [-max, max], or in [0, max] when the clamp rules below apply; the sign
     * tells which side of the zero point the thumb is on.
     */
    private var progress = 0F

    private var state = STATE_NORMAL

    private var thumbDrawable: Drawable? = null
    private var defaultBackDrawable: Drawable? = null
    private var slideBackDrawable: Drawable? = null

    /**
     * Fixed pixel gap between the text band and the thumb; it is counted in the measured height
     * and in every vertical position.
     */
    private val padding = 2

    /**
     * Pixel x of the thumb's center in view coordinates. setProgress recomputes it, and drags
     * change it directly.
     */
    private var thumbX = if (AppUtil.isRtl()) 100.0f else 0.0f
    /**
     * Fraction of the track width where progress zero lies: 0 is the left end, 1 the right. Under
     * RTL, the constructor and setProgress(Float, Float) turn a ratio of 0 into 1.
     */
    private var thumbRatio = if (AppUtil.isRtl()) 1.0f else 0.0f
    /**
     * Top-left corner of the track, set in onMeasure; horizontal math is relative to origin.x.
     */
    private val origin = PointF()


    // 自动测量
    private var autoMeasure = true

    private val textPaint = Paint()

    /**
     * When false, onTouchEvent returns false for every event, so no drag can start.
     */
    var touchable = true
    /**
     * Set to true at the start of every touch event, even a rejected one, and to false on up or
     * cancel. LiveData.setValue must be called on the main thread.
     */
    var touchingLiveData = MutableLiveData<Boolean>()

    private var showText = false

    private var backWidth = 0F
    /**
     * Attribute width kept aside so that onMeasure restarts from it each pass; otherwise
     * subtracting padding would shrink backWidth on every measure.
     */
    private var configuredBackWidth = 0F
    private var backHeight = 0F
    private var thumbWidth = 0F
    private var thumbHeight = 0F
    private var textWidth = 0F
    private var textHeight = 0F
    /**
     * Magnitude of progress at either end of the track; setProgress and drags scale pixel
     * distances against it.
     */
    private var max = 100F


    init {
        // Any failure while reading attributes is printed, and the remaining fields keep their
        // declared defaults.
        try {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.GreatSeekBar)

            autoMeasure = ta.getBoolean(R.styleable.GreatSeekBar_great_auto_measure, true)
            textPaint.color = ta.getColor(R.styleable.GreatSeekBar_great_text_color, -1)
            textPaint.textSize = ta.getDimension(R.styleable.GreatSeekBar_great_text_size, 30F)
            thumbRatio = ta.getFloat(
                R.styleable.GreatSeekBar_great_thumb_position_ratio,
                if (AppUtil.isRtl()) 1.0f else 0.0f
            )

            // An explicit ratio of 0 is treated like the RTL default of 1.
            if (AppUtil.isRtl() && thumbRatio == 0F) {
                thumbRatio = 1F
            }

            showText = ta.getBoolean(R.styleable.GreatSeekBar_great_show_text, false)

            backWidth = ta.getDimension(R.styleable.GreatSeekBar_great_default_back_width, 450F)
            configuredBackWidth = backWidth
            backHeight = ta.getDimension(R.styleable.GreatSeekBar_great_default_back_height, 15F)
            thumbWidth = ta.getDimension(R.styleable.GreatSeekBar_great_thumb_width, 20F)
            thumbHeight = ta.getDimension(R.styleable.GreatSeekBar_great_thumb_height, 20F)
            textWidth = ta.getDimension(R.styleable.GreatSeekBar_great_text_width, 60F)
            textHeight = ta.getDimension(R.styleable.GreatSeekBar_great_text_height, 35F)

            thumbDrawable = ContextCompat.getDrawable(
                context,
                ta.getResourceId(
                    R.styleable.GreatSeekBar_great_thumb,
                    R.drawable.common_text_shape_circle_white
                )
            )
            defaultBackDrawable = ContextCompat.getDrawable(
                context,
                ta.getResourceId(
                    R.styleable.GreatSeekBar_great_default_back,
                    R.drawable.common_text_bg_seek_bar
                )
            )

            val slideBack = ta.getResourceId(
                R.styleable.GreatSeekBar_great_slide_back,
                R.drawable.common_text_shape_rect_white
            )
            // A zero id leaves slideBackDrawable null, and then the coloured segment is not drawn.
            if (slideBack != 0) {
                slideBackDrawable = ContextCompat.getDrawable(context, slideBack)
            }
            val textBack = ta.getResourceId(
                R.styleable.GreatSeekBar_great_text_back,
                R.drawable.common_shape_rect_skbar_text_back
            )

            max = ta.getFloat(R.styleable.GreatSeekBar_great_max, 100F)
            ta.recycle()

            ContextCompat.getDrawable(context, textBack)

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 获取进度条的中心点位置
     */
    private fun getCenter() = origin.x + backWidth * thumbRatio


    /**
     * 绘制
     */
    fun drawContent(canvas: Canvas) {

        /**
         * 1.绘制底层进度条,或者说是默认情况下看到的样子
         */
        defaultBackDrawable?.apply {
            // The background spans the whole track: backWidth by backHeight from origin.
            val l = origin.x.toInt()
            val t = origin.y.toInt()
            val r = (l + backWidth).toInt()
            val b = (t + backHeight).toInt()
            setBounds(l, t, r, b)
            draw(canvas)
        }

        /**
         * 2.绘制遮盖进度的进度条（绘制可拖动的前景）
         */
        slideBackDrawable?.apply {

            // The zero point is origin.x + backWidth × thumbRatio; with origin.x 20, backWidth 400
            // and ratio 0.5 it is 220.
            val center = getCenter()
            // The segment is ordered so its left bound is never past its right bound: with center
            // 220, thumbX 300 gives [220, 300] and thumbX 150 gives [150, 220].
            if (thumbX - center < 0) {
                // Under RTL with a ratio of exactly 0 or 1 (the isAtEdge test is an exact float
                // compare), the segment instead runs from the thumb to the track's right end.
                if (AppUtil.isRtl() && isAtEdge()) {
                    setBounds(
                        thumbX.toInt(),
                        origin.y.toInt(),
                        backWidth.toInt() + origin.x.toInt(),
                        (origin.y.toInt() + backHeight).toInt()
                    )
                } else {
                    setBounds(
                        thumbX.toInt(),
                        origin.y.toInt(),
                        center.toInt(),
                        (origin.y.toInt() + backHeight).toInt()
                    )
                }

                draw(canvas)
            } else {
                if (AppUtil.isRtl() && isAtEdge()) {
                    setBounds(
                        thumbX.toInt(),
                        origin.y.toInt(),
                        backWidth.toInt() + origin.x.toInt(),
                        (origin.y.toInt() + backHeight).toInt()
                    )
                } else {
                    setBounds(
                        center.toInt(),
                        origin.y.toInt(),
                        thumbX.toInt(),
                        (origin.y.toInt() + backHeight).toInt()
                    )
                }


                draw(canvas)
            }
        }

        /**
         * 3.绘制下面的圆点,滑块的位置会根据上面进度各种改变
         */
        thumbDrawable?.apply {
            // The thumb is centered on thumbX and sits just below the text band; origin.y centers
            // the track on the same vertical span.
            val l = (thumbX - thumbWidth / 2).toInt()
            val t = (padding + textHeight + paddingTop).toInt()
            val r = (l + thumbWidth).toInt()
            val b = (t + thumbHeight).toInt()

            setBounds(l, t, r, b)
            draw(canvas)
        }

        when (state) {
            STATE_DRAG -> {
                if (showText) {
                    /**
                     * 绘制提示性文字,但绝对不是你想的那样使用TextBack充当文字框,
                     * 而是一段文字形式的默认样式,并且只会在用户拖动滚动条的时候出现
                     */
                    val text = progress.toInt().toString()
                    // Only the integer part of progress is shown.
                    val width = textPaint.measureText(text)
                    val fontMetrics = textPaint.fontMetrics
                    // The baseline textHeight/2 − (bottom − top)/2 − top centers the font box in
                    // the text band. With textHeight 35, top −28 and bottom 7 it gives 17.5 − 17.5
                    // + 28 = 28.
                    val textHeight =
                        ((this.textHeight + 0).toInt() / 2f) - ((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.top
                    // The x value centers the measured text inside a textWidth-wide box that is
                    // itself centered on the thumb.
                    canvas?.drawText(
                        text,
                        (thumbX - textWidth / 2).toInt() + (textWidth - width) / 2,
                        textHeight,
                        textPaint
                    )
                }
            }
        }
    }

    /**
     * 判断thumbRatio是否是0/1值
     */
    fun isAtEdge(): Boolean = thumbRatio == 0.0f || thumbRatio == 1f

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Requested for every event, so a scrolling parent cannot take over the gesture partway
        // through a drag.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }


    fun getProgress() = progress

    override fun onDraw(canvas: Canvas) {
        try {
            // Any exception from drawing is caught and printed instead of propagating out of
            // onDraw.
            drawContent(canvas)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }


    /**
     * 消除内间距  css「padding」
     *
     * 进行精确的大小计算
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super supplies measuredWidth from the width spec; the height is replaced below and
        // ignores the height spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measureWidth = this.measuredWidth

        if (autoMeasure) {
            // The track fills the width less the wider of the text box and the thumb, leaving half
            // of it to overhang each end of the track.
            backWidth = measureWidth - (max(textWidth, thumbWidth))
        } else {
            backWidth = configuredBackWidth
        }

        // Horizontal padding is removed in both modes.
        backWidth -= paddingStart + paddingEnd

        // Height example: padding 2 + text 35 + thumb 20 = 57 px with no view padding.
        val measureHeight =
            (padding + textHeight + thumbHeight + paddingTop.toFloat() + paddingBottom.toFloat()).toInt()

        // With width 500, no padding and backWidth 440, origin.x = 30; origin.y = (20 − 15)/2 + 35
        // + 2 = 39.5, which centers the track on the thumb.
        origin.set(
            paddingLeft + (measureWidth - paddingLeft - paddingRight - backWidth) / 2,
            (thumbHeight - backHeight) / 2 + textHeight + padding + paddingTop
        )


        // 设置最大或者最小值
        val maxOrMinProgress = if (isAtEdge()) {
            max(min(progress, max), -max)
        } else {
            max(min(progress, max), 0F)
        }

        // 根据进度计算Ox轴位置
        thumbX = getCenter().let {
            if (maxOrMinProgress > 0) {
                if (AppUtil.isRtl()) {
                    it - thumbRatio * backWidth * backWidth / 100f * maxOrMinProgress

                } else {
                    it + (1.0f - thumbRatio) * backWidth / 100f * maxOrMinProgress

                }

            } else {
                if (AppUtil.isRtl()) {
                    it + backWidth * thumbRatio / 100f * maxOrMinProgress
                } else {
                    it - backWidth * thumbRatio / 100f * maxOrMinProgress
                }
            }
        }

        // Recomputes thumbX against the new geometry and reports progress to the listener with
        // fromUser false on each measure pass.
        setProgress(progress)
        setMeasuredDimension(measureWidth, measureHeight)
    }

    /**
     * 触摸之后可拖动的绑定
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        touchingLiveData.value = true
        if (!touchable) return false
        when (event?.action ?: return super.onTouchEvent(event)) {
            MotionEvent.ACTION_DOWN -> {
                this.lastTouchX = event.x
                // A press counts only when it lands within the view's height; otherwise it gets
                // the default handling.
                if (event.y > 0 && event.y < this.height) {
                    touching = true
                    this.listener?.onStartTrackingTouch(this)
                    state = STATE_DRAG
                    refresh()
                } else {
                    return super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (state == STATE_NORMAL) {
                    this.touching = false

                    return false
                }

                // The zero point is read before the thumb moves.
                val center = getCenter()
                var dt = event.x - lastTouchX
                var moveX = thumbX + dt
                // A step that would carry the thumb outside [origin.x − 0.5, origin.x + backWidth]
                // is dropped entirely. The thumb then stays put while lastTouchX still follows the
                // finger.
                if (moveX > origin.x + backWidth || moveX < origin.x - 0.5F) dt = 0F
                thumbX += dt
                lastTouchX = event.x

                val lastProgress = progress.toInt()

                // The offset from zero is scaled by the length of the side it falls on. With
                // backWidth 400, ratio 0.5 and max 100, 100 px to the right gives 100 / 200 × 100
                // = 50.
                progress = (thumbX.toInt() - center.toInt()).run {
                    var sp = 0F
                    if (this > 0) {
                        sp = this / (backWidth * (1 - thumbRatio)) * max
                    } else if (this < 0) {
                        sp = this / (thumbRatio * backWidth) * max
                        // thumbRatio为0时除数为0,结果为无穷大
                        if (sp.isInfinite()) sp = 0F
                    }

                    return@run sp
                }

                touching = true
                // Adding ±0.5 makes the later toInt round half away from zero, for example 49.6 →
                // 50.1 → 50.
                if (progress > 0) {
                    progress += 0.5F
                }
                if (progress < 0) {
                    progress -= 0.5F
                }

                // Under RTL the sign is flipped, so movement toward the left reads as positive.
                progress = if (AppUtil.isRtl()) -progress else progress

                // 进度的范围控制
                progress = if (isAtEdge()) {
                    max(min(max, progress), 0F)
                } else {
                    max(min(max, progress), -max)
                }

                // The listener hears only changes in the integer part, with fromUser true.
                if (progress.toInt() != lastProgress) {
                    val logger = LogHolder.logger
                    logger.tag("进度")
                    logger.log(progress.toString())
                    listener?.onProgressChanged(this, progress.toInt(), true)
                }
                refresh()
            }

            // Ending the touch leaves drag state, so the progress text disappears on the next
            // draw.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                touching = false
                touchingLiveData.value = false
                state = STATE_NORMAL
                listener?.onStopTrackingTouch(this)
                refresh()
            }
        }

        return true
    }

    fun refresh() {
        // invalidate is only valid on the UI thread; other threads use postInvalidate.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    // 设置默认的背景
    fun setDefaultBack(drawable: Drawable) {
        // The new background applies from the next draw; its bounds are set at draw time.
        this.defaultBackDrawable = drawable
        refresh()
    }

    fun setDefaultBack(@DrawableRes defaultBackDrawable: Int) {
        this.defaultBackDrawable = ContextCompat.getDrawable(context, defaultBackDrawable)
        refresh()
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        this.listener = listener
    }

    /**
     * Sets the zero point and progress together, using the same RTL mapping of 0 to 1 as the
     * constructor.
     */
    fun setProgress(thumbRatio: Float, progress: Float) {
        this.thumbRatio = if (AppUtil.isRtl() && thumbRatio == 0.0f) 1.0f else thumbRatio
        setProgress(progress)
    }

    /**
     * Q: 如果逻辑上需要模拟拖动,怎么弄？该方法不能完全解决问题。
     *
     * A: 调用[setOnSeekBarChangeListener],再在该方法调用后进行一遍逻辑处理
     */
    fun setProgress(progress: Float) {
        // 设置最大或者最小值
        clampedProgress = if (thumbRatio == 0F) {
            // Only a ratio of exactly 0 limits progress to non-negative values; any other ratio
            // allows [-max, max].
            max(min(progress, max), 0F)
        } else {
            max(min(progress, max), -max)
        }

        this.progress = clampedProgress

        // The listener is told on every call, even when the value is unchanged, with fromUser
        // false.
        listener?.onProgressChanged(this, clampedProgress.toInt(), false)

        // Example (LTR): backWidth 400, ratio 0.5, max 100, origin.x 0. Progress 50 gives 200 +
        // 400 × 0.5 / 100 × 50 = 300, and progress −50 gives 200 − 100 = 100.
        thumbX = getCenter().let {
            if (this.progress > 0.0f) {
                if (!AppUtil.isRtl()) {
                    it + backWidth * (1.0f - thumbRatio) / max * clampedProgress
                } else {
                    // Under RTL, positive progress moves the thumb left by the left side's share
                    // of the track.
                    it - backWidth * thumbRatio / max * clampedProgress
                }
            } else {
                if (!AppUtil.isRtl()) {
                    it + backWidth * thumbRatio / max * clampedProgress
                } else {
                    // Under RTL, negative progress moves the thumb right, scaled by the right
                    // side's length.
                    it - backWidth * (1.0f - thumbRatio) / max * clampedProgress
                }
            }
        }

        refresh()

    }

    /**
     * Progress reaches listeners truncated to Int.
     */
    interface OnSeekBarChangeListener {
        // 为true是手动滑动
        fun onProgressChanged(seekBar: TextGreatSeekBar?, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: TextGreatSeekBar?)
        fun onStopTrackingTouch(seekBar: TextGreatSeekBar?)
    }

    /**
     * Stores the ratio as given, without the RTL mapping of 0 to 1, and resets progress to 0,
     * which notifies the listener.
     */
    fun setThumbRatio(thumbRatio: Float) {
        this.thumbRatio = thumbRatio
        setProgress(0f,)
    }

    /**
     * Besides enabling touch, this replaces the thumb and segment drawables, discarding any set
     * through attributes, and switches the text color.
     */
    fun setTouch(touching: Boolean) {
        this.touchable = touching

        if (touching) {
            this.thumbDrawable = ContextCompat.getDrawable(context, R.drawable.common_text_shape_circle_white)
            textPaint.color = Color.WHITE
            this.slideBackDrawable = ContextCompat.getDrawable(context, R.drawable.common_text_shape_rect_white)
        } else {
            this.thumbDrawable = ContextCompat.getDrawable(context, R.drawable.common_text_shape_circle_og_white)
            textPaint.color = resources.getColor(R.color.common_color_999999)
            this.slideBackDrawable = ContextCompat.getDrawable(context, R.drawable.common_text_shape_rect)

        }

        refresh()
    }
}
