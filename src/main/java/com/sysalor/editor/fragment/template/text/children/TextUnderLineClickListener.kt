/*
 * Handles taps on the underline panel of a text layer, selecting behaviour by the constructor
 * `mode`. Mode 0 goes back. Modes 1, 2 and the catch-all else branch (alpha) show the shared seek
 * bar, preloaded from the layer's underline margin, width or alpha. Mode 3 toggles the color
 * picker. Each branch sets the selection state of the four option views and writes
 * `fragment.type`: 0 for margin, 1 for width, 2 for color and 3 for alpha. Other code can read
 * `fragment.type` to know which underline property is being edited.
 */
package com.sysalor.editor.fragment.template.text.children

import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.extension.covertColor
import kotlin.math.ceil

class TextUnderLineClickListener(
        private val fragment: TTUnderLineFragment,
        private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // Back
            0 -> {
                fragment.templateTextFragment?.onBackPressed()
            }
            // Underline margin
            1 -> {
                fragment.templateTextActivity?.hideColorPicker()
                fragment.templateTextActivity?.seekBar?.visibility = View.VISIBLE
                fragment.binding?.clMargin?.isSelected = true
                fragment.binding?.clColor?.isSelected = false
                fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text)
                        ?: 0
                fragment.binding?.clWidth?.isSelected = false
                fragment.binding?.clAlpha?.isSelected = false
                fragment.type = 0
                // The margin is shifted and halved into the seek bar range: margin -100 gives 0,
                // margin 0 gives 50, and margin 100 gives 100. A missing layer gives 50.
                fragment.templateTextActivity?.seekBar?.progress = ((fragment.textLayer?.textUnderLineMargin ?: 0f) + 100f) / 2
            }
            // Underline width
            2 -> {
                fragment.templateTextActivity?.hideColorPicker()
                fragment.templateTextActivity?.seekBar?.visibility = View.VISIBLE
                fragment.binding?.clMargin?.isSelected = false
                fragment.binding?.clColor?.isSelected = false
                fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text)
                        ?: 0
                fragment.binding?.clWidth?.isSelected = true
                fragment.binding?.clAlpha?.isSelected = false
                fragment.type = 1
                // The width goes to the seek bar unscaled, defaulting to 10 when there is no
                // layer.
                fragment.templateTextActivity?.seekBar?.progress = fragment.textLayer?.textUnderLineWidth.let { (it ?: 10f) }
            }
            // Underline color: toggles the color picker
            3 -> {
                // The color branch clears margin before the toggle and clears width and alpha
                // after it. It sets type 2 whether the picker ended up opened or closed.
                fragment.templateTextActivity?.seekBar?.visibility = View.GONE
                fragment.binding?.clMargin?.isSelected = false
                // If the picker is already open, this tap closes it and restores the neutral
                // border. Otherwise the picker opens with the current underline color and the
                // swatch border turns to the accent color.
                if (fragment.templateTextActivity?.colorPickerShowing == true) {
                    fragment.templateTextActivity?.hideColorPicker()
                    fragment.binding?.clColor?.isSelected = false
                    fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text)
                            ?: 0
                } else {
                    fragment.templateTextActivity?.showColorPicker(fragment.textLayer?.textUnderLineColor)
                    fragment.binding?.clColor?.isSelected = true
                    fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_app_accent)
                            ?: 0
                }
                fragment.binding?.clWidth?.isSelected = false
                fragment.binding?.clAlpha?.isSelected = false
                fragment.type = 2
            }
            // Underline alpha
            else -> {
                fragment.templateTextActivity?.hideColorPicker()
                fragment.templateTextActivity?.seekBar?.visibility = View.VISIBLE
                fragment.binding?.clMargin?.isSelected = false
                fragment.binding?.clColor?.isSelected = false
                fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text)
                        ?: 0
                fragment.binding?.clWidth?.isSelected = false
                fragment.binding?.clAlpha?.isSelected = true
                fragment.type = 3
                // Alpha 0–255 is rounded up to a percentage: 128 gives ceil(50.2) = 51, 255 gives
                // 100, and a missing layer gives 0.
                fragment.templateTextActivity?.seekBar?.progress = ceil((fragment.textLayer?.textUnderLineAlpha?.toFloat()
                        ?: 0f) / 2.55f).toFloat()
            }
        }
    }
}
