/*
 * Handles taps on the text-stroke panel, with the behaviour chosen by the `mode` fixed at
 * construction. Mode 0 goes back. Mode 1 (width) and every other mode above 2 (alpha) show the
 * activity's shared seek bar, preloaded from the text layer. Mode 2 toggles the activity's color
 * picker instead. Each branch also resets the other panel controls and writes `fragment.type`,
 * which records which stroke property the seek bar or picker is editing.
 */
package com.sysalor.editor.fragment.template.text.children

import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.extension.covertColor

class TextStrokeClickListener(
        private val fragment: TTStrokeFragment,
        private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The else branch catches any mode other than 0, 1 or 2, so every such mode behaves as the
        // alpha control.
        when (mode) {
            // Back
            0 -> {
                fragment.templateTextFragment?.onBackPressed()
            }
            // Stroke width
            1 -> {
                fragment.templateTextActivity?.hideColorPicker()
                fragment.templateTextActivity?.seekBar?.visibility = View.VISIBLE
                fragment.binding?.clWidth?.isSelected = true
                fragment.binding?.clColor?.isSelected = false
                fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text)
                        ?: 0
                fragment.binding?.clAlpha?.isSelected = false
                fragment.type = 0
                // The width is scaled by 5: a width of 4f gives progress 20, and a missing layer
                // gives 0.
                fragment.templateTextActivity?.seekBar?.progress = fragment.textLayer?.textStrokeWidth.let { (it ?: 0f) * 5 }
            }
            // Stroke color: toggles the color picker
            2 -> {
                fragment.templateTextActivity?.seekBar?.visibility = View.GONE
                fragment.type = 1
                fragment.binding?.clWidth?.isSelected = false
                fragment.binding?.clAlpha?.isSelected = false
                // A second tap on color while the picker is open closes it and restores the
                // neutral border. Otherwise the picker opens with the current stroke color and the
                // swatch border turns to the accent color.
                if (fragment.templateTextActivity?.colorPickerShowing == true) {
                    fragment.templateTextActivity?.hideColorPicker()
                    fragment.binding?.clColor?.isSelected = false
                    fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text)
                            ?: 0
                } else {
                    fragment.templateTextActivity?.showColorPicker(fragment.textLayer?.strokeColor)
                    fragment.binding?.clColor?.isSelected = true
                    fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_app_accent)
                            ?: 0
                }
            }
            // Stroke alpha
            else -> {
                fragment.templateTextActivity?.hideColorPicker()
                fragment.templateTextActivity?.seekBar?.visibility = View.VISIBLE
                fragment.binding?.clWidth?.isSelected = false
                fragment.binding?.clColor?.isSelected = false
                fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text)
                        ?: 0
                fragment.binding?.clAlpha?.isSelected = true
                fragment.type = 2
                // Alpha 0–255 is shown as a percentage: 128 gives 128 / 2.55 + 0.5 ≈ 50.7, and a
                // missing layer gives 255 / 2.55 + 0.5 = 100.5.
                fragment.templateTextActivity?.seekBar?.progress = (fragment.textLayer?.textStrokeAlpha?.toFloat()
                        ?: 255.0f) / 2.55f + 0.5f
            }
        }
    }
}
