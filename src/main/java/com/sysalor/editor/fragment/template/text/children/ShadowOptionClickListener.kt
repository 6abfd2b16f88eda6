/*
 * Handles taps on the text-shadow option bar. Each instance is bound to one mode, and onClick uses
 * it to go back, toggle the shadow, toggle the color picker, or edit the X offset, Y offset or
 * radius through the activity's shared seek bar. Every editing branch resets the highlight of the
 * five controls in the binding so only its own is selected. It also records its tab index on the
 * fragment and loads the layer's current value into the seek bar or picker.
 */
package com.sysalor.editor.fragment.template.text.children

import android.view.View
import androidx.core.content.ContextCompat
import com.sysalor.editor.R
import com.sysalor.editor.extension.covertColor

/**
 * mode picks the branch in onClick; any value other than the named MODE_ constants, for example 5,
 * falls through to the radius branch.
 */
class ShadowOptionClickListener(val fragment: TTShadowFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            MODE_BACK -> {
                fragment.templateFragment?.onBackPressed()
            }
            // The switch tab hides both the picker and the seek bar, then flips the shadow. A
            // current isOpenShadow of true gives false, and a missing layer reads as false and so
            // gives true. The label, icon and layer state all follow that new value.
            MODE_ON -> {
                fragment.templateTextActivity?.apply {
                    hideColorPicker()
                    seekBar?.visibility = View.GONE
                }
                fragment.binding?.apply {
                    clSwitch.isSelected = true
                    clColor.isSelected = false
                    ivColor.borderColor = ContextCompat.getColor(fragment.requireContext(), R.color.e_text_text)
                    clX.isSelected = false
                    clY.isSelected = false
                    clRadius.isSelected = false
                }
                fragment.selectedTab = 0
                val isOpen = fragment.textLayer?.isOpenShadow ?: false
                val isOn = !isOpen
                fragment.binding?.tvSwitch?.text = if (isOn) fragment.getString(R.string.e_turn_on) else fragment.getString(R.string.e_shut_down)
                fragment.binding?.ivSwitchValue?.setImageResource(if (isOn) R.drawable.e_ic_shut_down else R.drawable.e_ic_turn_on)
                fragment.textLayer?.setTextShadowState(isOn)
            }
            MODE_COLOR -> {
                fragment.templateTextActivity?.apply {
                    seekBar?.visibility = View.GONE
                }
                fragment.selectedTab = 1
                fragment.binding?.clSwitch?.isSelected = false
                // Toggles the color picker
                if (fragment.templateTextActivity?.colorPickerShowing == true) {
                    fragment.templateTextActivity?.hideColorPicker()
                    fragment.binding?.apply {
                        clColor.isSelected = false
                        // covertColor is reached through the activity, so when the activity is
                        // gone the border color falls back to 0.
                        ivColor.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text) ?: 0
                    }
                } else {
                    // The picker opens with the layer's current shadow color, or null when no
                    // layer is attached; the accent border marks the color tab as active.
                    fragment.templateTextActivity?.showColorPicker(fragment.textLayer?.shadowColor)
                    fragment.binding?.apply {
                        clColor.isSelected = true
                        ivColor.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_app_accent) ?: 0
                    }
                }
                fragment.binding?.apply {
                    clX.isSelected = false
                    clY.isSelected = false
                    clRadius.isSelected = false
                }
                fragment.selectedTab = 1
            }
            // The X and Y tabs show the seek bar and load the raw shadow offset into it, or 0 when
            // no layer is set.
            MODE_X -> {
                fragment.templateTextActivity?.apply {
                    hideColorPicker()
                    seekBar?.visibility = View.VISIBLE
                }
                fragment.binding?.apply {
                    clSwitch.isSelected = false
                    clColor.isSelected = false
                    ivColor.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text) ?: 0
                    clX.isSelected = true
                    clY.isSelected = false
                    clRadius.isSelected = false
                }
                // selectedTab numbers the tabs in bar order: 0 switch, 1 color, 2 X, 3 Y, 4
                // radius.
                fragment.selectedTab = 2
                fragment.templateTextActivity?.seekBar?.progress = fragment.textLayer?.shadowX ?: 0f
            }
            MODE_Y -> {
                fragment.templateTextActivity?.apply {
                    hideColorPicker()
                    seekBar?.visibility = View.VISIBLE
                }
                fragment.binding?.apply {
                    clSwitch.isSelected = false
                    clColor.isSelected = false
                    ivColor.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text) ?: 0
                    clX.isSelected = false
                    clY.isSelected = true
                    clRadius.isSelected = false
                }
                fragment.selectedTab = 3
                fragment.templateTextActivity?.seekBar?.progress = fragment.textLayer?.shadowY ?: 0f
            }
            else -> {
                fragment.templateTextActivity?.apply {
                    hideColorPicker()
                    seekBar?.visibility = View.VISIBLE
                }
                fragment.binding?.apply {
                    clSwitch.isSelected = false
                    clColor.isSelected = false
                    ivColor.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text) ?: 0
                    clX.isSelected = false
                    clY.isSelected = false
                    clRadius.isSelected = true
                }
                fragment.selectedTab = 4
                // Radius is scaled by 1.5 for the seek bar, so a radius of 10 shows as 15; with no
                // layer the bar also shows 15.
                fragment.templateTextActivity?.seekBar?.progress = fragment.textLayer?.shadowRadius?.times(1.5f) ?: 15f
            }
        }
    }

    /**
     * Only modes 0 to 4 have names; the radius tab is reached through any other value.
     */
    companion object {
        const val MODE_BACK = 0
        const val MODE_ON = 1
        const val MODE_COLOR = 2
        const val MODE_X = 3
        const val MODE_Y = 4
    }
}
