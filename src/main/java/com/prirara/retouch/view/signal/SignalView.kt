package com.prirara.retouch.view.signal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.sysalor.common.util.DimenUtil

class SignalView : View {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var initialized = false
    var viewWidth: Float = 0f
    var centerX: Float = 0f
    var centerY: Float = 0f
    var barGap: Float = 0f
    var barWidth: Float = 0f
    var bar1Height: Float = 0f
    var bar2Height: Float = 0f
    var bar3Height: Float = 0f
    var bar4Height: Float = 0f
    var bar5Height: Float = 0f

    val activeColor = Color.parseColor("#00B5FF")
    val inactiveColor = Color.parseColor("#7F00B5FF")
    val paint = Paint()

    val bar1Rect = RectF()
    val bar2Rect = RectF()
    val bar3Rect = RectF()
    val bar4Rect = RectF()
    val bar5Rect = RectF()

    var signal: Int = 3
        set(value) {
            field = value
            if (Looper.myLooper() == Looper.getMainLooper())
                invalidate()
            else
                postInvalidate()
        }

    override fun onDraw(canvas: Canvas) {

        with(paint) {
            if (signal >= 1)
                color = activeColor
            else
                color = inactiveColor
            canvas.drawRect(bar1Rect, this)

            if (signal >= 2)
                color = activeColor
            else
                color = inactiveColor
            canvas.drawRect(bar2Rect, this)

            if (signal >= 3)
                color = activeColor
            else
                color = inactiveColor
            canvas.drawRect(bar3Rect, this)

            if (signal >= 4)
                color = activeColor
            else
                color = inactiveColor
            canvas.drawRect(bar4Rect, this)

            if (signal >= 5)
                color = activeColor
            else
                color = inactiveColor
            canvas.drawRect(bar5Rect, this)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (!initialized) {
            paint.style = Paint.Style.FILL

            viewWidth = width.toFloat()
            val viewHeight = height.toFloat()
            centerX = viewWidth / 2f
            centerY = viewHeight / 2f

            barGap = DimenUtil.dp2px(context, 3).toFloat()
            barWidth = DimenUtil.dp2px(context, 3).toFloat()
            bar1Height = DimenUtil.dp2px(context, 6).toFloat()
            bar2Height = DimenUtil.dp2px(context, 9).toFloat()
            bar3Height = DimenUtil.dp2px(context, 12).toFloat()
            bar4Height = DimenUtil.dp2px(context, 16).toFloat()
            bar5Height = DimenUtil.dp2px(context, 19).toFloat()

            barWidth.toString()

            var base = centerY + bar5Height / 2f
            var left = centerX - barWidth / 2f
            var right = left + barWidth

            // bar3 rect
            bar3Rect.set(
                left, base - bar3Height, right, base
            )

            // bar2 rect
            left = left - barGap - barWidth
            bar2Rect.set(
                left, base - bar2Height, left + barWidth, base
            )

            // bar1 rect
            left = left - barGap - barWidth
            bar1Rect.set(
                left, base - bar1Height, left + barWidth, base
            )

            // bar 4 rect
            left = right + barGap
            right = left + barWidth
            bar4Rect.set(
                left, base - bar4Height, right, base
            )

            // bar 5 rect
            left = right + barGap
            right = left + barWidth
            bar5Rect.set(
                left, base - bar5Height, right, base
            )

            initialized = true
        }
    }
}
