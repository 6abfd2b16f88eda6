/*
 * Draws a hue and saturation field and turns touches into colours. onSizeChanged builds two
 * gradient shaders, and onDraw stacks them and places the ring from the shared hsv array.
 * onTouchEvent writes the touch position into hsv, redraws and reports the colour, while setColor
 * fills hsv from outside without reporting.
 */
package com.prirara.retouch.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Drag picker of the color dialog: hue runs left to right and saturation top to bottom at full
 * brightness; the ring marks the chosen color.
 */
class ColorPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Seven stops at 0, 60 … 360 degrees, so the band starts and ends on red.
     */
    private val hueColors = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
    private val huePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.WHITE
    }
    /**
     * The only picker state; it starts at hue 0 and saturation 1, which puts the ring at the
     * top-left corner.
     */
    private val hsv = floatArrayOf(0f, 1f, 1f)
    private var listener: ((Int) -> Unit)? = null

    fun setOnColorChangedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /**
     * Moves the marker to color; the listener is not told.
     */
    fun setColor(color: Int) {
        Color.colorToHSV(color, hsv)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Shaders depend on the size, so they are rebuilt on every size change; before the first
        // layout the paints have none.
        huePaint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, hueColors, null, Shader.TileMode.CLAMP)
        // Transparent at the top to white at the bottom, which makes saturation fall from 1 to 0
        // downward.
        whitePaint.shader = LinearGradient(0f, 0f, 0f, h.toFloat(), Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), huePaint)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), whitePaint)
        val x = hsv[0] / 360f * width
        // Example: hue 180 on a 360 px width gives x 180; saturation 0.25 on a 200 px height gives
        // y 150.
        val y = (1f - hsv[1]) * height
        canvas.drawCircle(x, y, 12f, markerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A zero size would divide by zero below.
        if (width == 0 || height == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                hsv[0] = (event.x / width).coerceIn(0f, 1f) * 360f
                // Clamping keeps a drag that leaves the view pinned to the nearest edge.
                hsv[1] = 1f - (event.y / height).coerceIn(0f, 1f)
                // setColor may have loaded a lower value from a dark colour; touches always report
                // full brightness.
                hsv[2] = 1f
                invalidate()
                listener?.invoke(Color.HSVToColor(hsv))
                return true
            }
        }
        // Other actions, such as cancel, neither move the ring nor notify.
        return super.onTouchEvent(event)
    }
}
