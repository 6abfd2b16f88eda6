/*
 * Progress bar that paints a text label centred over the bar, optionally with an icon bitmap to
 * its left. Each constructor reads the styleable attributes once through loadAttributes, which
 * sets the paint's colour and size and decodes the icon resource. On each frame, onDraw measures
 * and recentres the text, chooses the text colour from the current progress and draws the icon
 * beside it. The setters store the new value and call invalidate, so the next onDraw uses it.
 */
package com.sysalor.material.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ProgressBar
import com.sysalor.material.R
import androidx.core.content.ContextCompat

class TextProgressBar : ProgressBar {

    // 设置进度条上的文字
    internal var text: String = ""
    private val paint: Paint = Paint()
    /**
     * Colour used when progress is over half; the default -1 as an ARGB int is opaque white.
     */
    private var textColor: Int? = -1
    private var textSize: Int? = 20
    private val textBounds = Rect()
    private var iconBitmap: Bitmap? = null
    private val iconBounds = Rect()
    private var iconSize: Int = 40
    private var iconTextPadding: Int = 10
    internal var showIcon: Boolean = false
    /**
     * Colour used when progress is at or below half.
     */
    private var secondTextColor: Int? = -1

    private fun loadAttributes(typedArray: TypedArray?) {
        // getString gives null when the attribute is unset, which keeps the current text.
        text = typedArray?.getString(R.styleable.TextProgressBar_android_text) ?: text
        val iconResId = typedArray?.getResourceId(R.styleable.TextProgressBar_icon, 0)
        textColor =
            typedArray?.getColor(R.styleable.TextProgressBar_android_textColor, -1)
        secondTextColor =
            typedArray?.getColor(R.styleable.TextProgressBar_textSecondColor, ContextCompat.getColor(context, R.color.material_colorAccent))
        textSize =
            typedArray?.getDimensionPixelSize(R.styleable.TextProgressBar_android_textSize, 20)

        // The value after ?: applies only when there is no TypedArray; an unset attribute gives 20
        // px, not the field's 40.
        iconSize =
            typedArray?.getDimensionPixelSize(R.styleable.TextProgressBar_iconSize, 20) ?: iconSize

        iconTextPadding = typedArray?.getDimensionPixelSize(
            R.styleable.TextProgressBar_iconTextPadding,
            10
        ) ?: iconTextPadding

        showIcon = typedArray
            ?.getBoolean(R.styleable.TextProgressBar_showIcon, false) ?: false
        // The array is recycled here, so every read from it must come before this line.
        typedArray?.recycle()

        // This needs a non-null TypedArray: with a null context, textColor is null from the safe
        // call and !! throws.
        paint.color = textColor!!
        paint.textSize = textSize!!.toFloat()
        paint.isAntiAlias = true

        // 从资源中加载图标
        iconResId?.let {
            iconBitmap = BitmapFactory.decodeResource(resources, iconResId)
        }
    }

    private fun updateProgressColor() {
        // Progress 60 of max 100 gives 0.6 and picks textColor; 50 of 100 gives exactly 0.5 and
        // picks secondTextColor.
        val progressPercent = progress.toFloat() / max.toFloat()
        if (progressPercent > 0.5f) {
            paint.color = textColor ?: -1
        } else {
            paint.color = secondTextColor ?: -1
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With showIcon set but no bitmap decoded, nothing is drawn, not even the text.
        if (showIcon) {
            iconBitmap?.let {
                // The text is measured on every draw so setText takes effect; subtracting the
                // bounds' centre centres the glyphs rather than the drawing origin.
                paint.getTextBounds(text, 0, text.length, textBounds)
                // Shifting right by half the icon centres the icon and text together: width 200,
                // bounds centerX 30 and iconSize 40 give textX 100 - 30 + 20 = 90, and the icon
                // then spans 40 to 80.
                val textX = width.toFloat() / 2 - textBounds.centerX() + iconSize / 2
                val textY = height.toFloat() / 2 - textBounds.centerY()
                updateProgressColor()
                // 画文本
                canvas.drawText(text, textX, textY, paint)
                // 画图标
                iconBounds.set(
                    (textX - iconSize - iconTextPadding).toInt(),
                    (height / 2f - iconSize / 2).toInt(),
                    (textX - iconTextPadding).toInt(),
                    (height / 2f + iconSize / 2).toInt()
                )
                // A null source rect draws the whole bitmap scaled into iconBounds, so the icon
                // appears iconSize square whatever its decoded size.
                canvas.drawBitmap(it, null, iconBounds, null)
            }
        } else {
            paint.getTextBounds(text, 0, text.length, textBounds)
            val textX = width.toFloat() / 2 - textBounds.centerX()
            val textY = height.toFloat() / 2 - textBounds.centerY()
            updateProgressColor()
            // 画文本
            canvas.drawText(text, textX, textY, paint)
        }


    }

    // 调用此方法设置icon
    fun setIcon(resId: Int) {
        // The new bitmap replaces any icon decoded from the attributes.
        iconBitmap = BitmapFactory.decodeResource(resources, resId)
        invalidate() // 重绘
    }

    fun setIconSize(iconSize: Int) {
        this.iconSize = iconSize
        invalidate() // 重绘
    }

    fun setText(text: String) {
        this.text = text
        invalidate() // 重绘
    }

    fun setTextColor(textColor: Int) {
        // Only the over-half colour changes; onDraw applies it through updateProgressColor.
        this.textColor = textColor
        invalidate() // 重绘
    }

    constructor(context: Context?) : super(context) {
        loadAttributes(context?.obtainStyledAttributes(0, R.styleable.TextProgressBar))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(
            context?.obtainStyledAttributes(
                attrs,
                R.styleable.TextProgressBar,
                0,
                0
            )
        )
    }

    /**
     * defStyle is passed to the superclass and also used as defStyleAttr for the styleable lookup.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context,
        attrs,
        defStyle) {
        loadAttributes(
            context?.obtainStyledAttributes(
                attrs,
                R.styleable.TextProgressBar,
                defStyle,
                0
            )
        )
    }

}
