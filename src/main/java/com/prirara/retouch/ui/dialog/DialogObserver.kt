/*
 * Reacts to observed values for two dialogs, and mode decides both the expected value type and the
 * dialog cast. Mode 0 takes a color Int and applies it to the OK button, the current-color swatch
 * and the preview, then writes its hex string to hexValue and the text field. Mode 1 takes hex
 * text and feeds it back to the picker and the preview. Other modes take a selection count and
 * update the FeedBackOptionDialog submit button.
 */
package com.prirara.retouch.ui.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.Observer
import com.sysalor.common.util.ColorUtil
import com.prirara.retouch.R
import com.prirara.retouch.ui.base.BaseDialogFragment
import androidx.core.content.ContextCompat as ColorCompat

class DialogObserver(val dialog: BaseDialogFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                // A null value ends the update without touching any view.
                val color = t as Int? ?: return
                (dialog as ColorPickerDialog).apply {
                    // Skips every view update when the dialog has no Context, because the color
                    // lookups below need it.
                    if (context == null) {
                        return@apply
                    }
                    okButton.setBackgroundColor(color)
                    // A white background gets black text. Every other color, for example opaque
                    // black, gets colorPrimaryLight text.
                    if (color == Color.WHITE) {
                        okButton.setTextColor(ColorCompat.getColor(context!!, R.color.color_000000))
                    } else {
                        okButton.setTextColor(
                            ColorCompat.getColor(
                                context!!,
                                R.color.colorPrimaryLight
                            )
                        )
                    }
                    (currentColorImage.background as GradientDrawable).setColor(color)
                    colorPreviewImage.setBackgroundColor(color)
                    hexValue = ColorUtil.getHexString(color)
                    colorValueText.setText(hexValue)
                }
            }
            1 -> {
                val hex = t as String
                (dialog as ColorPickerDialog).apply {
                    // Color.parseColor throws on text such as "#12". The field keeps that text,
                    // setColor is never reached so the picker keeps its color, and the preview
                    // turns white.
                    try {
                        colorValueText.setText(hex)
                        colorPicker.setColor(Color.parseColor(hex))
                        val parseColor = Color.parseColor(hex)
                        colorPreviewImage.setBackgroundColor(parseColor)
                    } catch (e: Exception) {
                        colorPreviewImage.setBackgroundColor(Color.WHITE)
                    }
                }
            }
            else -> {
                // Any mode other than 0 or 1 must supply an Int count and a FeedBackOptionDialog.
                val selectedCount = t as Int
                (dialog as FeedBackOptionDialog).binding?.submitButton?.isEnabled = selectedCount >= 0
                // Selected is true only for counts of 1 or more, so a count of 0 leaves the button
                // enabled but not selected.
                dialog.binding?.submitButton?.isSelected = selectedCount > 0
            }
        }
    }
}
