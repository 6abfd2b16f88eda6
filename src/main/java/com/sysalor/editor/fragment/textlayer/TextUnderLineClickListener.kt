/*
 * Handles a tap on one of the text layer's underline tabs: action 0 goes back, 1 selects margin, 2
 * width, 3 toggles the color picker, and any other value selects alpha. Each tab branch marks only
 * its own tab as selected, stores its index (0 to 3) in fragment.mode, and either shows the shared
 * seek bar with the layer's current value or hides it for the color picker. The color swatch
 * border shows the accent color only while the picker is open, and the text color otherwise.
 */
package com.sysalor.editor.fragment.textlayer

import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.extension.covertColor
import kotlin.math.ceil

class TextUnderLineClickListener(
    val fragment: TextUnderLineFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = this.fragment
        val editorTextFragment = fragment.editorTextFragment
        val editorActivity = fragment.editorActivity
        val binding = fragment.binding
        when (action) {
            /* Back */
            0 -> {
                editorTextFragment?.onBackPressed()
            }
            /* Margin */
            1 -> {
                editorActivity?.apply {
                    hideColorPicker()
                    seekBar?.visibility = View.VISIBLE
                }
                binding?.apply {
                    clMargin.isSelected = true
                    clColor.isSelected = false
                    // Picking a non-color tab closes the picker, so the swatch border goes back to
                    // the text color.
                    ivColor.setBorderColor(editorActivity?.covertColor(R.color.e_text_text) ?: 0)
                    clWidth.isSelected = false
                    clAlpha.isSelected = false
                }
                fragment.mode = 0
                // Maps the underline margin onto the seek bar as (margin + 100) / 2: -100 gives 0,
                // 0 gives 50 and 100 gives 100; with no layer, progress falls back to 50.
                editorActivity?.seekBar?.progress = ((fragment.textLayer?.textUnderLineMargin ?: 0f) + 100f) / 2f
            }
            /* Width */
            2 -> {
                editorActivity?.apply {
                    hideColorPicker()
                    seekBar?.visibility = View.VISIBLE
                }
                binding?.apply {
                    clMargin.isSelected = false
                    clColor.isSelected = false
                    ivColor.setBorderColor(editorActivity?.covertColor(R.color.e_text_text) ?: 0)
                    clWidth.isSelected = true
                    clAlpha.isSelected = false
                }
                fragment.mode = 1
                // Width goes to the seek bar unchanged, with 10 used when there is no text layer.
                editorActivity?.seekBar?.progress = fragment.textLayer?.textUnderLineWidth ?: 10f
            }
            /* Color */
            3 -> {
                editorActivity?.seekBar?.visibility = View.GONE
                binding?.clMargin?.isSelected = false
                // A second tap on Color closes the open picker and clears the tab's selection, but
                // mode stays 2 in both cases.
                if (editorActivity?.colorPickerShowing == true) {
                    editorActivity.hideColorPicker()
                    binding?.clColor?.isSelected = false
                    binding?.ivColor?.setBorderColor(editorActivity.covertColor(R.color.e_text_text))
                } else {
                    editorActivity?.showColorPicker(fragment.textLayer?.textUnderLineColor)
                    binding?.clColor?.isSelected = true
                    binding?.ivColor?.setBorderColor(editorActivity?.covertColor(R.color.e_app_accent) ?: 0)
                }
                binding?.clWidth?.isSelected = false
                binding?.clAlpha?.isSelected = false
                fragment.mode = 2
            }
            /* Alpha */
            else -> {
                editorActivity?.apply {
                    hideColorPicker()
                    seekBar?.visibility = View.VISIBLE
                }
                binding?.apply {
                    clMargin.isSelected = false
                    clColor.isSelected = false
                    ivColor.setBorderColor(editorActivity?.covertColor(R.color.e_text_text) ?: 0)
                    clWidth.isSelected = false
                    clAlpha.isSelected = true
                }
                fragment.mode = 3
                // Converts alpha to a percentage and rounds up: 128 / 2.55 ≈ 50.2 gives 51, and a
                // missing layer gives 0.
                editorActivity?.seekBar?.progress = (ceil((fragment.textLayer?.textUnderLineAlpha?.toFloat() ?: 0f) / 2.55f)).toFloat()
            }
        }
    }
}
