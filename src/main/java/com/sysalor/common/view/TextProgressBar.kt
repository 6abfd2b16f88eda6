/*
 * Draws a text label centered over a ProgressBar, optionally with a bitmap icon placed to its
 * left. Each constructor reads the TextProgressBar attributes through applyAttributes and then
 * recycles them. On every draw, updatePaintColor picks textColor when progress is past half of max
 * and secondColor otherwise. The setters store the new value and invalidate.
 */
package com.sysalor.common.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.sysalor.common.R

class TextProgressBar : ProgressBar{

    /**
     * Kotlin runs property initializers before any secondary constructor body, so applyAttributes
     * overwrites the declared defaults below.
     */
    constructor(context: Context?) : super(context) {
        val array = context?.obtainStyledAttributes(0, R.styleable.TextProgressBar)
        array.apply {
            applyAttributes(this)
            this?.recycle()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val array = context?.obtainStyledAttributes(attrs, R.styleable.TextProgressBar, 0, 0)
        array.apply {
            applyAttributes(this)
            this?.recycle()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        val array = context?.obtainStyledAttributes(attrs, R.styleable.TextProgressBar, defStyleAttr, 0)
        array.apply {
            applyAttributes(this)
            this?.recycle()
        }
    }

    private var text = ""
    private var textColor: Int? = 0xFFFFFFFF.toInt()
    private var secondColor: Int? = 0xFFFFFFFF.toInt()
    private var textSize: Int? = 20

    private var iconSize = 40
    private var iconTextPadding = 10
    private var iconShown = false
    private var icon: Bitmap? = null

    private val paint = Paint()
    private val textBounds = Rect()
    private val iconBounds = Rect()

    /**
     * Reads text, icon, both colors, sizes and the icon flag, then configures the paint. Note that
     * iconSize falls back to 20 px here, not the field's 40.
     */
    private fun applyAttributes(array: TypedArray?) {
        array?.getString(R.styleable.TextProgressBar_android_text)?.let { text = it }
        val icon = array?.getResourceId(R.styleable.TextProgressBar_icon, 0)
        textColor = array?.getColor(R.styleable.TextProgressBar_android_textColor, 0xFFFFFFFF.toInt())
        secondColor = array?.getColor(
                R.styleable.TextProgressBar_textSecondColor,
                ContextCompat.getColor(context, R.color.common_colorAccent)
        )

        textSize = array?.getDimensionPixelSize(R.styleable.TextProgressBar_android_textSize, 20)
        iconSize = array?.getDimensionPixelSize(R.styleable.TextProgressBar_iconSize, 20) ?: iconSize
        iconTextPadding = array?.getDimensionPixelSize(R.styleable.TextProgressBar_iconTextPadding, 10) ?: iconTextPadding
        iconShown = array?.getBoolean(R.styleable.TextProgressBar_showIcon, false) ?: iconShown

        // This is only the starting color; updatePaintColor replaces it on each draw.
        paint.color = textColor!!
        paint.textSize = textSize!!.toFloat()
        paint.isAntiAlias = true

        icon?.let { this.icon = BitmapFactory.decodeResource(resources, it) }
    }

    private fun updatePaintColor() {
        // With max 100, progress 50 gives 0.5, which is not above half, so secondColor is used;
        // progress 51 switches to textColor.
        if (((progress.toFloat() / max) > .5f)) {
            paint.color = textColor ?: 0xFFFFFFFF.toInt()
        } else {
            paint.color = secondColor ?: 0xFFFFFFFF.toInt()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (iconShown) {
            // When iconShown is set but no bitmap is loaded, neither text nor icon is drawn.
            if (icon != null) {
                paint.getTextBounds(text, 0, text.length, textBounds)
                // Adding iconSize / 2 (integer division) shifts the text right by half the icon,
                // so the icon and text together stay roughly centered.
                val textX = this.width / 2f - this.textBounds.centerX() + iconSize / 2
                // centerY is negative for glyphs above the baseline, so subtracting it centers the
                // ink vertically. With height 40 and bounds −14 to 2, centerY is −6 and the
                // baseline lands at 26.
                val textY = this.height / 2f - this.textBounds.centerY()
                updatePaintColor()
                canvas.drawText(this.text, textX, textY, paint)

                // The icon is iconSize pixels wide and ends iconTextPadding to the left of the
                // text's start x; it is centered vertically.
                val l = (textX - iconSize - iconTextPadding).toInt()
                val t = (this.height / 2f - iconSize / 2).toInt()
                val r = (textX - iconTextPadding).toInt()
                val b = ((this.height / 2f) + iconSize / 2).toInt()

                iconBounds.set(l, t, r, b)
                canvas.drawBitmap(this.icon!!, null, iconBounds, null)
            }
        } else {
            paint.getTextBounds(text, 0, text.length, textBounds)
            val textX = this.width / 2f - this.textBounds.centerX()
            val textY = this.height / 2f - this.textBounds.centerY()
            updatePaintColor()
            canvas.drawText(this.text, textX, textY, paint)
        }
    }

    fun setText(text: String) {
        this.text = text
        invalidate()
    }

    /**
     * The new color shows only while progress is above half of max; below that, secondColor is
     * drawn.
     */
    fun setTextColor(color: Int) {
        this.textColor = color
        invalidate()
    }

    /**
     * The bitmap is decoded on the calling thread and appears only while showIcon is true.
     */
    fun setIcon(iconId: Int) {
        this.icon = BitmapFactory.decodeResource(resources, iconId)
        invalidate()
    }

    fun setIconSize(size: Int) {
        this.iconSize = size
        invalidate()
    }

    fun showIcon(show: Boolean) {
        this.iconShown = show
        invalidate()
    }
}
