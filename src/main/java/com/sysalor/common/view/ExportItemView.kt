/*
 * Shows an export option as either an icon or a text label, never both at once. The constructors
 * read the text, icon, text colour and text size from the ExportItemView styleable, then inflate
 * the layout. They hand off to refreshViews(), which picks the mode, and showIcon() lets callers
 * switch modes later.
 */
package com.sysalor.common.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sysalor.common.R

class ExportItemView : LinearLayout {

    private var text: String? = null
    private var iconRes: Int? = null
    private var textColor: Int? = null

    /**
     * These are public and set during construction. requireViewById throws if the layout lacks the
     * id.
     */
    lateinit var imageView: AppCompatImageView
    lateinit var textView: AppCompatTextView
    private var iconVisible = true

    constructor(context: Context?) : super(context) {
        initAttributes(context?.obtainStyledAttributes(0, R.styleable.ExportItemView))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context?.obtainStyledAttributes(attrs, R.styleable.ExportItemView))
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(
            context?.obtainStyledAttributes(attrs, R.styleable.ExportItemView, defStyleAttr, 0)
        )
    }

    private fun initAttributes(typedArray: TypedArray?) {
        text = typedArray?.getString(R.styleable.ExportItemView_android_text)
        iconRes = typedArray?.getResourceId(R.styleable.ExportItemView_android_src, 0)
        textColor = typedArray?.getColor(R.styleable.ExportItemView_android_textColor, Color.WHITE)
        val textSize =
            typedArray?.getDimensionPixelSize(R.styleable.ExportItemView_android_textSize, 20)

        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_export, this, true
        )
        imageView = view.requireViewById<AppCompatImageView>(R.id.iv_export)
        textView = view.requireViewById<AppCompatTextView>(R.id.tv_export)

        // The size is applied only when the attribute is set explicitly, so the 20-px fallback
        // never overrides the layout's own size.
        if (textSize != null &&
            typedArray.hasValue(R.styleable.ExportItemView_android_textSize)
        ) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        typedArray?.recycle()

        refreshViews()
    }

    private fun refreshViews() {
        // Text mode wins when the icon is switched off or android:src was absent, which
        // getResourceId reports as 0. For example, no src and no textColor gives the text in
        // white. iconRes is null only when the typed array was null, and in that case the icon
        // branch sets no image.
        if (!iconVisible || (iconRes != null && iconRes == 0)) {
            imageView.visibility = View.GONE
            textView.visibility = View.VISIBLE

            textView.text = text
            textColor?.let {
                textView.setTextColor(it)
            }
        } else {
            textView.visibility = View.GONE
            imageView.visibility = View.VISIBLE

            iconRes?.let {
                imageView.setImageResource(it)
            }
        }
    }

    fun showIcon(visible: Boolean) {
        iconVisible = visible
        refreshViews()
    }
}
