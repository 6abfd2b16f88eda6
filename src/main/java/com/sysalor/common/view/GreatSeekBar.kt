/*
 * A custom horizontal seek bar that draws a track, an optional fill between a zero point and the
 * thumb, the thumb itself and, while dragging, a bubble showing the integer progress above the
 * thumb. Measurement fixes the track's pixel width and origin. setProgress maps a value to the
 * thumb's x, and drag events map the thumb's x back to a value; both are measured from the zero
 * point that thumbRatio places along the track. Values to the right of the zero point are positive
 * and those to the left are negative, with the sign flipped in right-to-left layouts. Changes are
 * reported to the OnSeekBarChangeListener, and redraws go through refresh().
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
import androidx.core.content.ContextCompat
import com.sysalor.common.R
import com.sysalor.common.util.AppUtil
import com.prirara.retouch.util.Logger
import app.debug.LogHolder
import kotlin.math.max
import kotlin.math.min

class GreatSeekBar @SuppressLint("CustomViewStyleable", "Recycle") @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Values for state: NORMAL while idle, DRAG between an accepted ACTION_DOWN and the following
     * UP or CANCEL.
     */
    companion object {
        const val STATE_NORMAL = 0
        const val STATE_DRAG = 1
    }

    /**
     * Receives drag start and stop plus value changes; onProgressChanged gets fromUser true from
     * drags and false from setProgress, always with the progress truncated to Int.
     */
    interface OnSeekBarChangeListener {
        fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: GreatSeekBar?)
        fun onStopTrackingTouch(seekBar: GreatSeekBar?)
    }

    private var listener: OnSeekBarChangeListener? = null

    private var currentProgress: Float = 0f
    /**
     * The JvmName annotations keep this property's JVM accessors from clashing with the explicit
     * getProgress and setProgress(Float) functions below; writes clamp the value and reposition
     * the thumb exactly as setProgress does.
     */
    var progress: Float
        @JvmName("readProgress") get() = getProgress()
        @JvmName("writeProgress") set(value) = setProgress(value)
    /**
     * Decides whether ACTION_MOVE is tracked and whether the text bubble is drawn.
     */
    private var state = STATE_NORMAL
    /**
     * Clamped copy of the last requested progress, used to place the thumb.
     */
    private var progressvalue = 0f
    private var thumbDrawable: Drawable? = null
    private var defaultBackDrawable: Drawable? = null
    private var slideBackDrawable: Drawable? = null
    private var textBackDrawable: Drawable? = null
    private var progressMax = 100f

    /**
     * The end of the range (progress runs 0..max, or -max..max around a zero point inside the
     * track); setting it redraws the bar.
     */
    var max: Int
        get() = progressMax.toInt()
        set(value) {
            progressMax = value.toFloat()
            invalidate()
        }
    /**
     * Vertical pixels between the text bubble row and the thumb row when showText is on.
     */
    private val textGap = 20
    /**
     * Pixel x of the thumb's center in view coordinates; drags move it directly and setProgress
     * recomputes it.
     */
    private var thumbX: Float = if (AppUtil.isRtl()) {
        progressMax
    } else {
        0f
    }
    /**
     * Fraction of the track width, from 0 to 1, where progress is zero; 0 puts the zero point at
     * the left end and 0.5 in the middle.
     */
    private var thumbRatio: Float = if (AppUtil.isRtl()) {
        1f
    } else {
        0f
    }
    /**
     * Top-left corner of the track, set in onMeasure.
     */
    private val origin = PointF()
    /**
     * Previous event x; each move shifts the thumb by the difference, so the thumb keeps its
     * offset from the finger instead of jumping under it.
     */
    private var lastTouchX: Float = 0f
    /**
     * When true, onMeasure derives backWidth from the measured width, replacing the attribute
     * value.
     */
    private var autoMeasure = true
    private val textPaint = Paint()
    private var showText = false
    private var backWidth = 0f
    private var backHeight = 0f
    private var thumbWidth = 0f
    private var thumbHeight = 0f
    private var textWidth = 0f
    private var textHeight = 0f
    /**
     * Public flag that is true while a drag is in progress and false after release or an ignored
     * move.
     */
    var touching = false

    init {
        // All attribute reads share one try block, so a failure leaves the remaining fields at
        // their declared defaults.
        try {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GreatSeekBar)
            autoMeasure = typedArray.getBoolean(R.styleable.GreatSeekBar_great_auto_measure, true)
            textPaint.color = typedArray.getColor(R.styleable.GreatSeekBar_great_text_color, Color.BLACK)
            textPaint.textSize = typedArray.getDimension(R.styleable.GreatSeekBar_great_text_size, 30f)
            thumbRatio = typedArray.getFloat(R.styleable.GreatSeekBar_great_thumb_position_ratio, if (AppUtil.isRtl()) {
                1f
            } else {
                0f
            })
            // In right-to-left layouts a zero ratio is moved to 1, which puts the zero point at
            // the right end.
            if (AppUtil.isRtl() && thumbRatio == 0f) {
                thumbRatio = 1f
            }
            showText = typedArray.getBoolean(R.styleable.GreatSeekBar_great_show_text, false)
            backWidth = typedArray.getDimension(R.styleable.GreatSeekBar_great_default_back_width, 450f)
            backHeight = typedArray.getDimension(R.styleable.GreatSeekBar_great_default_back_height, 15f)
            thumbWidth = typedArray.getDimension(R.styleable.GreatSeekBar_great_thumb_width, 30f)
            thumbHeight = typedArray.getDimension(R.styleable.GreatSeekBar_great_thumb_height, 30f)
            textWidth = typedArray.getDimension(R.styleable.GreatSeekBar_great_text_width, 60f)
            textHeight = typedArray.getDimension(R.styleable.GreatSeekBar_great_text_height, 35f)
            thumbDrawable = ContextCompat.getDrawable(
                context,
                typedArray.getResourceId(R.styleable.GreatSeekBar_great_thumb, R.drawable.common_shape_rect_skbar_thumb)
            )
            defaultBackDrawable = ContextCompat.getDrawable(
                context,
                typedArray.getResourceId(R.styleable.GreatSeekBar_great_default_back, R.drawable.common_shape_rect_skbar_default_back)
            )
            // The fill drawable has no default; without the attribute the resource id is 0 and no
            // fill is drawn.
            typedArray.getResourceId(R.styleable.GreatSeekBar_great_slide_back, 0).let {
                if (it != 0) {
                    slideBackDrawable = ContextCompat.getDrawable(context, it)
                }
            }
            val textBackId = typedArray.getResourceId(R.styleable.GreatSeekBar_great_text_back, R.drawable.common_shape_rect_skbar_text_back)

            progressMax = typedArray.getFloat(R.styleable.GreatSeekBar_great_max, 100f)
            textBackDrawable = ContextCompat.getDrawable(context, textBackId)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

    }

    /**
     * X of the zero point; for example, origin.x 15, backWidth 400 and thumbRatio 0.5 give 215.
     */
    private fun getCenter(): Float {
        return origin.x + backWidth * thumbRatio
    }

    /**
     * Draws in a fixed order so later layers cover earlier ones: track, fill, thumb, then the
     * bubble.
     */
    fun drawContent(canvas: Canvas) {
        defaultBackDrawable?.also {
            val startX = origin.x.toInt()
            val startY = origin.y.toInt()
            it.setBounds(
                startX,
                startY,
                (startX + backWidth).toInt(),
                (startY + backHeight).toInt()
            )
            it.draw(canvas)
        }
        slideBackDrawable?.also {
            val center = getCenter()
            // When the thumb is left of the zero point the fill runs from the thumb to the zero
            // point; otherwise it runs from the zero point to the thumb.
            if (thumbX - center < 0) {
                val l: Int
                val r: Int
                // In right-to-left layouts with the zero point at an end, the fill spans from the
                // thumb to the track's right end.
                if (AppUtil.isRtl() && isThumbAtEdge()) {
                    l = thumbX.toInt()
                    r = backWidth.toInt() + origin.x.toInt()
                } else {
                    l = thumbX.toInt()
                    r = center.toInt()
                }
                val startY = origin.y.toInt()
                it.setBounds(
                    l,
                    startY,
                    r,
                    (startY + backHeight).toInt()
                )
                it.draw(canvas)
            } else {
                val l: Int
                val r: Int
                if (AppUtil.isRtl() && isThumbAtEdge()) {
                    l = thumbX.toInt()
                    r = backWidth.toInt() + origin.x.toInt()
                } else {
                    l = center.toInt()
                    r = thumbX.toInt()
                }
                val startY = origin.y.toInt()
                it.setBounds(
                    l,
                    startY,
                    r,
                    (startY + backHeight).toInt()
                )
                it.draw(canvas)
            }
        }
        thumbDrawable?.also {
            val left = (thumbX - thumbWidth / 2f).toInt()
            // With text shown, the thumb sits below the bubble row and the gap; the track shares
            // the thumb row.
            val top = if (showText) {
                (textGap + textHeight + paddingTop).toInt()
            } else {
                (paddingTop).toInt()
            }
            it.setBounds(
                left,
                top,
                (left + thumbWidth).toInt(),
                (top + thumbHeight).toInt()
            )
            it.draw(canvas)
        }
        textBackDrawable?.also {
            // The bubble is drawn only while dragging and only when text display is on.
            if (state == STATE_DRAG && showText) {
                val l = (thumbX - textWidth / 2f).toInt()
                val r = (l + textWidth).toInt()
                val b = (0 + textHeight).toInt()
                it.setBounds(l, 0, r, b)
                it.draw(canvas)
                val text = currentProgress.toInt().toString()
                val textLength = textPaint.measureText(text)
                // Centers the text horizontally inside the bubble.
                val x = (textWidth - textLength) / 2f + l
                val fontMetrics = textPaint.fontMetrics
                val fontHeight =
                    fontMetrics.bottom - fontMetrics.top
                // fontMetrics.top is negative, so this baseline centers the font's full
                // top-to-bottom box within the bubble's height.
                val y = b / 2f - fontHeight / 2f - fontMetrics.top
                canvas.drawText(text, x, y, textPaint)
            }
        }
    }

    /**
     * True when the zero point sits at either end of the track, so progress can run only one way
     * from it.
     */
    fun isThumbAtEdge(): Boolean {
        return thumbRatio == 0f || thumbRatio == 1f
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Asks ancestors not to intercept on every event, so a scrolling parent does not take over
        // horizontal drags.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    fun getProgress(): Float = currentProgress

    override fun onDraw(canvas: Canvas) {
        // Drawing errors are printed and swallowed so they do not propagate out of onDraw.
        try {
            drawContent(canvas)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width: Int = measuredWidth
        val height: Int
        if (autoMeasure) {
            // Leaves room for half a thumb (or half the wider of bubble and thumb) past each track
            // end, so both stay inside the view at the extremes; for example, width 500,
            // thumbWidth 30, no text and no padding give backWidth 470.
            backWidth = width - if (showText) {
                kotlin.math.max(textWidth, thumbWidth)
            } else {
                thumbWidth
            }
            backWidth -= (paddingStart + paddingEnd)
        }
        // Height is built from the content rows and padding; heightMeasureSpec is not consulted.
        height = if (showText) {
            (textHeight + textGap + thumbHeight + paddingTop + paddingBottom).toInt()
        } else {
            (thumbHeight + paddingTop + paddingBottom).toInt()
        }
        // Centers the track in the padded area; with the numbers above, origin.x is (500 - 470) /
        // 2 = 15.
        origin.x = (width - paddingStart - paddingEnd - backWidth) / 2f + paddingStart
        // Centers the track vertically on the thumb row; thumbHeight 30 and backHeight 15 put the
        // track 7.5 px below the row's top.
        origin.y = if (showText) {
            ((thumbHeight - backHeight) / 2f + textHeight + textGap + paddingTop)
        } else {
            ((thumbHeight - backHeight) / 2f + paddingTop)
        }

        progressvalue = if (isThumbAtEdge()) {
            kotlin.math.max(min(currentProgress, progressMax), -progressMax)
        } else {
            kotlin.math.max(min(currentProgress, progressMax), 0f)
        }

        val center = getCenter()
        if (progressvalue > 0) {
            thumbX = if (AppUtil.isRtl()) {
                center - thumbRatio * backWidth * backWidth / 100f * progressvalue
            } else {
                center + (1 - thumbRatio) * backWidth / 100f * progressvalue
            }
        } else {
            thumbX = if (AppUtil.isRtl()) {
                center + backWidth * thumbRatio / 100f * progressvalue
            } else {
                center - backWidth * thumbRatio / 100f * progressvalue
            }
        }
        // Recomputes thumbX from the newly measured origin and backWidth, and reports the current
        // value with fromUser false.
        setProgress(currentProgress)
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                // A drag starts only when the press lies strictly inside the view's height;
                // otherwise the event goes to the default handling.
                if (event.y > 0f && event.y < height) {
                    touching = true
                    listener?.onStartTrackingTouch(this@GreatSeekBar)
                    state = STATE_DRAG
                    refresh()
                } else return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                state = STATE_NORMAL
                listener?.onStopTrackingTouch(this@GreatSeekBar)
                refresh()
            }
            MotionEvent.ACTION_MOVE -> {
                // A move without an accepted press is rejected by returning false.
                if (state == STATE_NORMAL) {
                    touching = false
                    return false
                }
                val center = getCenter()
                val offset = (event.x - lastTouchX)
                val thumb = thumbX + offset
                // The thumb is kept on the track
                thumbX = kotlin.math.max(origin.x, min(origin.x + backWidth, thumb))
                lastTouchX = event.x

                val currentThumb = thumbX.toInt()
                // Signed pixel distance of the thumb from the zero point, with both values
                // truncated to Int.
                val sub = currentThumb - center.toInt()
                val oldProgress = currentProgress.toInt()

                // Scales the distance by the track length on that side of the zero point; for
                // example, backWidth 400, thumbRatio 0.5, max 100 and sub 100 give 100 / 200 * 100
                // = 50.
                currentProgress = when {
                    sub > 0 -> {
                        sub / ((1 - thumbRatio) * backWidth) * progressMax
                    }
                    sub < 0 -> {
                        val result = sub / (backWidth * thumbRatio) * progressMax
                        // With thumbRatio 0 the left-side length is zero, so a negative distance
                        // yields infinity, which is replaced by 0.
                        if (result.isInfinite()) {
                            0f
                        } else {
                            result
                        }
                    }
                    else -> {
                        0f
                    }
                }
                touching = true

                // Adding 0.5 away from zero makes the later Int truncation round the value: 50.6
                // becomes 51.1 and is reported as 51.
                if (currentProgress > 0f) {
                    currentProgress += 0.5f
                }
                if (currentProgress < 0f) {
                    currentProgress -= 0.5f
                }
                // Right-to-left layouts flip the sign, since moving left increases progress there.
                if (AppUtil.isRtl()) {
                    currentProgress = if (isThumbAtEdge()) -currentProgress else -currentProgress
                }

                // One-sided bars clamp to 0..max and centered bars to -max..max.
                currentProgress = if (isThumbAtEdge()) {
                    kotlin.math.max(min(progressMax, currentProgress), 0f)
                } else {
                    kotlin.math.max(min(progressMax, currentProgress), -progressMax)
                }
                // Listeners are told only when the integer value changes, so moves smaller than
                // one step stay silent.
                if (currentProgress.toInt() != oldProgress) {
                    val logger: Logger = LogHolder.logger
                    logger.tag("进度")
                    logger.log(currentProgress.toString())
                    listener?.onProgressChanged(this@GreatSeekBar, currentProgress.toInt(), true)
                }

                refresh()
            }
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true
    }

    /**
     * invalidate() must run on the main thread; other threads use postInvalidate() instead.
     */
    fun refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate()
        } else {
            this.postInvalidate()
        }
    }

    fun setDefaultBack(drawable: Drawable) {
        this.defaultBackDrawable = drawable
        refresh()
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        this.listener = listener
    }

    /**
     * Clamps to 0..max when thumbRatio is 0 and to -max..max otherwise, then places the thumb
     * proportionally from the zero point; for example, in a left-to-right layout, thumbRatio 0,
     * backWidth 470, max 100 and value 50 put thumbX at center + 235.
     */
    fun setProgress(value: Float) {
        this.progressvalue = if (thumbRatio == 0f) {
            kotlin.math.max(min(value, progressMax), 0f)
        } else {
            kotlin.math.max(min(value, progressMax), -progressMax)
        }
        this.currentProgress = this.progressvalue
        // This fires even when the value is unchanged, including the calls made from onMeasure.
        listener?.onProgressChanged(this@GreatSeekBar, progressvalue.toInt(), false)
        val center = getCenter()
        // Negative values move left of the zero point by thumbRatio * backWidth * value / max; for
        // example, value -50 with ratio 0.5, width 400 and max 100 moves the thumb 100 px left.
        if (currentProgress > 0f) {
            thumbX = if (AppUtil.isRtl()) {
                center - backWidth * thumbRatio / progressMax * progressvalue
            } else {
                center + (1 - thumbRatio) * backWidth / progressMax * progressvalue
            }
        } else {
            thumbX = if (AppUtil.isRtl()) {
                center - (1 - thumbRatio) * backWidth / progressMax * progressvalue
            } else {
                center + backWidth * thumbRatio / progressMax * progressvalue
            }
        }
        refresh()
    }

    /**
     * Moving the zero point resets progress to 0, so the thumb rests on the new zero point.
     */
    fun setThumbRatio(ratio: Float) {
        this.thumbRatio = ratio
        this.setProgress(0f)
    }

    fun setDefaultBack(drawableId: Int) {
        defaultBackDrawable = ContextCompat.getDrawable(context, drawableId)
        refresh()
    }

    /**
     * The first argument becomes thumbRatio, with 0 turned into 1 in right-to-left layouts, before
     * progress is applied.
     */
    fun setProgress(thumbX: Float, progress: Float) {
        thumbRatio = if (AppUtil.isRtl() && thumbX == 0f) {
            1f
        } else {
            thumbX
        }
        setProgress(progress)
    }
}
