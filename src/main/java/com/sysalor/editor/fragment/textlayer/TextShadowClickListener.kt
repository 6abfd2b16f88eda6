/*
 * Handles taps on the text shadow panel; each listener instance is bound to one action code given
 * at construction. Every branch except back marks one row of the fragment's binding as selected,
 * records the chosen property in the fragment's seekMode, and shows or hides the activity's shared
 * seek bar and color picker. The offset and radius branches also load the layer's current value
 * into the seek bar. Every use of the activity, binding and text layer is null-checked, so any
 * that is missing is skipped without error.
 */
package com.sysalor.editor.fragment.textlayer

import android.view.View
import androidx.core.content.ContextCompat
import com.sysalor.editor.R

// action: 0 back, 1 shadow switch, 2 color, 3 x offset, 4 y offset, otherwise radius
class TextShadowClickListener(private val fragment: TextShadowFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Back is passed to editorTextFragment; if that is null, the tap does nothing.
                fragment.editorTextFragment?.onBackPressed()
            }
            1 -> {
                fragment.editorActivity?.let {
                    // The switch takes no slider or color input, so both the picker and the seek
                    // bar are hidden.
                    it.hideColorPicker()
                    it.seekBar?.visibility = View.GONE
                }

                fragment.binding?.let {
                    it.clSwitch.isSelected = true
                    it.clColor.isSelected = false
                    it.ivColor.borderColor = ContextCompat.getColor(fragment.requireContext(), R.color.e_text_text)
                    it.clX.isSelected = false
                    it.clY.isSelected = false
                    it.clRadius.isSelected = false
                }
                fragment.seekMode = 0
                // The new state is the inverse of the current one: isOpenShadow true gives enabled
                // false. With no layer, enabled is true and the label and icon still change, but
                // setTextShadowState is skipped.
                val enabled = !(fragment.textLayer?.isOpenShadow ?: false)
                fragment.binding?.tvSwitch?.text = if (!enabled) fragment.getString(R.string.e_shut_down) else fragment.getString(R.string.e_turn_on)
                fragment.binding?.ivSwitchValue?.setImageResource(if (enabled) R.drawable.e_ic_shut_down else R.drawable.e_ic_turn_on)
                fragment.textLayer?.setTextShadowState(enabled)
            }
            2 -> {
                // Only clSwitch is cleared here; the color row's selection is decided below,
                // depending on whether the picker is already open.
                fragment.editorActivity?.seekBar?.visibility = View.GONE
                fragment.seekMode = 1
                fragment.binding?.let {
                    it.clSwitch.isSelected = false
                }
                // A second tap while the picker is open closes it and restores the default border.
                // Otherwise the picker opens with the layer's shadowColor and the row gets the
                // accent border.
                if (fragment.editorActivity?.colorPickerShowing == true) {
                    fragment.editorActivity?.hideColorPicker()
                    fragment.binding?.let {
                        it.clColor.isSelected = false
                        it.ivColor.borderColor = ContextCompat.getColor(fragment.requireContext(), R.color.e_text_text)
                    }
                } else {
                    fragment.editorActivity?.showColorPicker(fragment.textLayer?.shadowColor)
                    fragment.binding?.let {
                        it.clColor.isSelected = true
                        it.ivColor.borderColor = ContextCompat.getColor(fragment.requireContext(), R.color.e_app_accent)
                    }
                }

                fragment.binding?.let {
                    it.clX.isSelected = false
                    it.clY.isSelected = false
                    it.clRadius.isSelected = false
                }
                fragment.seekMode = 1
            }
            3 -> {
                fragment.editorActivity?.let {
                    it.hideColorPicker()
                    it.seekBar?.visibility = View.VISIBLE
                }
                fragment.binding?.let {
                    it.clSwitch.isSelected = false
                    it.clColor.isSelected = false
                    it.ivColor.borderColor = ContextCompat.getColor(fragment.requireContext(), R.color.e_text_text)
                    it.clX.isSelected = true
                    it.clY.isSelected = false
                    it.clRadius.isSelected = false
                }
                fragment.seekMode = 2
                // With no layer, the bar falls back to 0.
                fragment.editorActivity?.seekBar?.progress = fragment.textLayer?.shadowX ?: 0f
            }
            4 -> {
                fragment.editorActivity?.let {
                    it.hideColorPicker()
                    it.seekBar?.visibility = View.VISIBLE
                }

                fragment.binding?.let {
                    it.clSwitch.isSelected = false
                    it.clColor.isSelected = false
                    it.ivColor.borderColor = ContextCompat.getColor(fragment.requireContext(), R.color.e_text_text)
                    it.clX.isSelected = false
                    it.clY.isSelected = true
                    it.clRadius.isSelected = false
                }
                fragment.seekMode = 3
                fragment.editorActivity?.seekBar?.progress = fragment.textLayer?.shadowY ?: 0f
            }
            else -> {
                // Any action code outside 0 to 4 lands here and selects the radius row.
                fragment.editorActivity?.let {
                    it.hideColorPicker()
                    it.seekBar?.visibility = View.VISIBLE
                }
                fragment.binding?.let {
                    it.clSwitch.isSelected = false
                    it.clColor.isSelected = false
                    it.ivColor.borderColor = ContextCompat.getColor(fragment.requireContext(), R.color.e_text_text)
                    it.clX.isSelected = false
                    it.clY.isSelected = false
                    it.clRadius.isSelected = true
                }
                fragment.seekMode = 4
                // The bar shows the radius scaled by 1.5, so a radius of 10 appears as 15. With no
                // layer, the bar starts at 15.
                fragment.editorActivity?.seekBar?.progress = fragment.textLayer?.let { it.shadowRadius * 1.5f } ?: 15f
            }
        }
    }
}
