/*
 * Handles a tap on one row of the text-shadow panel, with each instance bound to one row through
 * mode. Every branch marks its own row selected and clears the other four. It then shows either
 * the colour picker or the shared seek bar and hides the other. The switch branch also flips
 * fragment.switchOn, updates the label and icon, and calls notifyShadowChanged. The colour, X, Y
 * and radius branches only change which editor is visible and, where the seek bar is used, load it
 * with that property's stored value.
 */
package com.sysalor.editor.fragment.graffiti

import android.view.View
import androidx.core.content.ContextCompat
import com.sysalor.editor.R

class GraffitiTextShadowClickListener(
    private val fragment: GraffitiTextShadowFragment,
    private val mode: Int // 0切换 1颜色 2X 3Y 4模糊
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any mode other than 0 to 3 falls into the else branch, so every such value behaves as
        // the blur-radius row.
        when (mode) {
            0 -> {
                fragment.binding?.clSwitch?.isSelected = true
                fragment.binding?.clX?.isSelected = false
                fragment.binding?.clY?.isSelected = false
                fragment.binding?.clRadius?.isSelected = false
                fragment.binding?.clColor?.isSelected = false
                // The colour swatch border doubles as a selection mark. Only mode 1 gives it the
                // accent colour, so every other branch resets it to the text colour.
                // requireContext needs the fragment to be attached.
                fragment.binding?.ivColor?.setBorderColor(ContextCompat.getColor(fragment.requireContext(), R.color.e_text_text))
                fragment.binding?.flShadowColorPicker?.setVisibility(View.GONE)
                fragment.binding?.seekBar?.setVisibility(View.GONE)

                // The flag is flipped before it is read, so the label and icon show the new state.
                // For example, false becomes true, which shows the turn-on text and the on icon.
                fragment.switchOn = !fragment.switchOn
                val switchOn = fragment.switchOn
                val localEditText = fragment.binding?.tvSwitch
                if (localEditText != null) {
                    localEditText.setText(if ((switchOn)) fragment.getString(R.string.e_turn_on) else fragment.getString(R.string.e_shut_down))
                }
                fragment.binding?.ivSwitchValue?.setImageResource(if ((fragment.switchOn)) R.drawable.e_ic_on else R.drawable.e_ic_off)

                // This is the only branch that reports a change. The other branches just switch
                // the visible editor and leave the shadow values untouched.
                fragment.notifyShadowChanged()
            }

            1 -> {
                fragment.binding?.clSwitch?.isSelected = false
                fragment.binding?.clX?.isSelected = false
                fragment.binding?.clY?.isSelected = false
                fragment.binding?.clRadius?.isSelected = false
                fragment.binding?.clColor?.isSelected = true
                fragment.binding?.ivColor?.setBorderColor(ContextCompat.getColor(fragment.requireContext(), R.color.e_app_accent))
                fragment.binding?.flShadowColorPicker?.setVisibility(View.VISIBLE)
                fragment.binding?.seekBar?.setVisibility(View.GONE)
            }

            2 -> {
                fragment.binding?.clSwitch?.isSelected = false
                fragment.binding?.clX?.isSelected = true
                fragment.binding?.clY?.isSelected = false
                fragment.binding?.clRadius?.isSelected = false
                fragment.binding?.clColor?.isSelected = false
                fragment.binding?.ivColor?.setBorderColor(ContextCompat.getColor(fragment.requireContext(), R.color.e_text_text))
                fragment.binding?.flShadowColorPicker?.setVisibility(View.GONE)
                fragment.binding?.seekBar?.setVisibility(View.VISIBLE)
                // X, Y and radius share one seek bar. Each branch reloads it with its own stored
                // value so the bar never shows the previous row's number. The offsets are
                // converted to Float, while radius is passed as it is.
                fragment.binding?.seekBar?.setProgress(fragment.offsetX.toFloat())
            }

            3 -> {
                fragment.binding?.clSwitch?.isSelected = false
                fragment.binding?.clX?.isSelected = false
                fragment.binding?.clY?.isSelected = true
                fragment.binding?.clRadius?.isSelected = false
                fragment.binding?.clColor?.isSelected = false
                fragment.binding?.ivColor?.setBorderColor(ContextCompat.getColor(fragment.requireContext(), R.color.e_text_text))
                fragment.binding?.flShadowColorPicker?.setVisibility(View.GONE)
                fragment.binding?.seekBar?.setVisibility(View.VISIBLE)
                fragment.binding?.seekBar?.setProgress(fragment.offsetY.toFloat())
            }

            else -> {
                fragment.binding?.clSwitch?.isSelected = false
                fragment.binding?.clX?.isSelected = false
                fragment.binding?.clY?.isSelected = false
                fragment.binding?.clRadius?.isSelected = true
                fragment.binding?.clColor?.isSelected = false
                fragment.binding?.ivColor?.setBorderColor(ContextCompat.getColor(fragment.requireContext(), R.color.e_text_text))
                fragment.binding?.flShadowColorPicker?.setVisibility(View.GONE)
                fragment.binding?.seekBar?.setVisibility(View.VISIBLE)
                fragment.binding?.seekBar?.setProgress(fragment.radius)
            }
        }
    }
}
