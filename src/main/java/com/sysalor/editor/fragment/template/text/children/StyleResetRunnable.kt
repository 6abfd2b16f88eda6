/*
 * Restores a text-style sub-panel to its first tab. Type picks the fragment the owner is cast to:
 * background colour, shadow, spacing, stroke or underline. Most branches simply simulate a tap on
 * the panel's first control, so whatever click handling that control has does the work. The shadow
 * branch sets the state directly. A type that does not match the fragment throws
 * ClassCastException.
 */
package com.sysalor.editor.fragment.template.text.children

import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.extension.covertColor
import com.sysalor.editor.fragment.BaseFragment

class StyleResetRunnable(private val fragment: BaseFragment,private val type: Int) :Runnable{

    override fun run() {
        when (type) {
            0 -> {
                (fragment as TTBgColorFragment).binding?.clColor?.performClick()
            }
            1 -> {
                val shadowFragment = fragment as TTShadowFragment
                // Puts the shadow panel on its switch tab: the picker and seek bar are hidden, the
                // other tabs are deselected and selectedTab is set to 0.
                shadowFragment.templateTextActivity?.hideColorPicker()
                shadowFragment.templateTextActivity?.seekBar?.visibility = View.GONE
                //选中状态
                shadowFragment.binding?.clSwitch?.isSelected = true
                shadowFragment.binding?.clColor?.isSelected = false
                shadowFragment.binding?.ivColor?.borderColor = shadowFragment.templateTextActivity?.covertColor(R.color.e_text_text) ?: 0
                shadowFragment.binding?.clX?.isSelected = false
                shadowFragment.binding?.clY?.isSelected = false
                shadowFragment.binding?.clRadius?.isSelected = false
                shadowFragment.selectedTab = 0
                // A missing layer reads as a closed shadow.
                val isOpenShadow = shadowFragment.textLayer?.isOpenShadow ?: false
                shadowFragment.binding?.tvSwitch?.text = if (!isOpenShadow) {
                   shadowFragment.getString(R.string.e_shut_down)
                } else {
                    shadowFragment.getString(R.string.e_turn_on)
                }
                shadowFragment.binding?.ivSwitchValue?.setImageResource(if (isOpenShadow) R.drawable.e_ic_shut_down else R.drawable.e_ic_turn_on)
                // The flag just read is written back to the layer. No state changes here; only the
                // views are brought into line with it.
                shadowFragment.textLayer?.setTextShadowState(isOpenShadow)
            }
            2 -> {
                (fragment as TTSpacingFragment).binding?.clRow?.performClick()
            }
            3 -> {
                (fragment as TTStrokeFragment).binding?.clWidth?.performClick()
            }
            else -> {
                (fragment as TTUnderLineFragment).binding?.clMargin?.performClick()
            }
        }
    }
}
