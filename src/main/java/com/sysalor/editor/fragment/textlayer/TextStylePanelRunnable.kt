/*
 * Restores a style panel's initial selection state when run, with the mode deciding which fragment
 * type is expected. Most modes just simulate a click on that panel's default row. Mode 1 mirrors
 * the layer's alignment in the editor and its buttons, and mode 2 resets the shadow panel. Each
 * branch casts without a check, so pairing a mode with the wrong fragment throws
 * ClassCastException.
 */
package com.sysalor.editor.fragment.textlayer

import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.sysalor.editor.R

class TextStylePanelRunnable(private val fragment: Fragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            //设置背景色
            0 -> (fragment as TextBgColorFragment).binding?.clColor?.performClick()
            //设置对齐
            1 -> (fragment as TextEditFragment).run {
                // Values 0, 1 and 2 map to start, center and end, while null or any other value
                // leaves the gravity and the buttons unchanged.
                when (textLayer?.textAlign) {
                    0 -> {
                        binding?.etText?.setGravity(Gravity.START)
                        binding?.ivLeft?.isSelected = true
                        binding?.ivCenter?.isSelected = false
                        binding?.ivRight?.isSelected = false
                    }
                    1 -> {
                        binding?.etText?.setGravity(Gravity.CENTER_HORIZONTAL)
                        binding?.ivLeft?.isSelected = false
                        binding?.ivCenter?.isSelected = true
                        binding?.ivRight?.isSelected = false
                    }
                    2 -> {
                        binding?.etText?.setGravity(Gravity.END)
                        binding?.ivLeft?.isSelected = false
                        binding?.ivCenter?.isSelected = false
                        binding?.ivRight?.isSelected = true
                    }
                }
            }
            //设置阴影
            2 -> (fragment as TextShadowFragment).run {
                // Hides the picker and the seek bar and clears the color, X, Y and radius rows, so
                // only the switch row appears selected.
                editorActivity?.hideColorPicker()
                editorActivity?.seekBar?.visibility = android.view.View.GONE
                binding?.clSwitch?.isSelected = true
                binding?.clColor?.isSelected = false
                binding?.ivColor?.setBorderColor(ContextCompat.getColor(requireContext(), R.color.e_text_text))

                binding?.clX?.isSelected = false
                binding?.clY?.isSelected = false
                binding?.clRadius?.isSelected = false
                seekMode = 0

                // A missing layer counts as shadow off.
                val isOpen = textLayer?.isOpenShadow ?: false

                binding?.tvSwitch?.text = if (!isOpen) {
                    getString(R.string.e_shut_down)
                } else {
                    getString(R.string.e_turn_on)
                }

                binding?.ivSwitchValue?.setImageResource(
                    if (isOpen) {
                        R.drawable.e_ic_shut_down
                    } else {
                        R.drawable.e_ic_turn_on
                    }
                )

                // Reapplies the layer's current shadow state, so running this does not toggle it.
                textLayer?.setTextShadowState(isOpen)
            }
            //选中行间距
            3 -> (fragment as TextSpacingFragment).binding?.clRow?.performClick()
            //选中描边宽度
            4 -> (fragment as TextStrokeFragment).binding?.clWidth?.performClick()
            //选中下划线边距
            else -> (fragment as TextUnderLineFragment).binding?.clMargin?.performClick()
        }
    }
}
