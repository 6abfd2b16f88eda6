/*
 * Handles taps on the background-colour panel of template text editing: back, the colour swatch,
 * the alpha tab and the corner tab. Each instance is bound to one branch by type, fixed at
 * construction. The branches share state held by the fragment and its activity: the colour picker,
 * the single seek bar, the tabs' selected flags, the swatch border and currentMode.
 */
package com.sysalor.editor.fragment.template.text.children

import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.extension.covertColor

/**
 * @param type 0返回 1颜色选择 2透明度选择 其他为圆角选择
 */
class BgColorClickListener(private val fragment: TTBgColorFragment,private val type: Int) :View.OnClickListener{

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.templateTextFragment?.onBackPressed()
            }
            1 -> {
                fragment.templateTextActivity?.seekBar?.visibility = View.GONE
                //选中状态
                fragment.binding?.clAlpha?.isSelected = false
                fragment.binding?.clCorner?.isSelected = false

                // Tapping the swatch toggles the picker. When the picker opens, it is seeded with
                // the layer's current background colour.
                if (fragment.templateTextActivity?.colorPickerShowing == true) {
                    //调色板弹出状态，点击颜色板将其取消
                    fragment.templateTextActivity?.hideColorPicker()
                    fragment.binding?.clColor?.isSelected = false
                    fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text) ?: 0
                } else {
                    //调色板未显示，点击颜色版展示出调色板
                    fragment.templateTextActivity?.showColorPicker(fragment.textLayer?.textBackgroundColor)
                    fragment.binding?.clColor?.isSelected = true
                    // An accent border marks the swatch as active, and every other path resets it
                    // to the plain text colour. ?: 0 is used when the activity is gone.
                    fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_app_accent) ?: 0
                }
            }
            2 -> {
                // Alpha and corner both edit through the shared seek bar, so the picker is closed
                // and the bar is shown in its place.
                fragment.templateTextActivity?.hideColorPicker()
                fragment.templateTextActivity?.seekBar?.visibility = View.VISIBLE
                //选中状态
                fragment.binding?.clColor?.isSelected = false
                fragment.binding?.clCorner?.isSelected = false
                fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text) ?: 0
                fragment.binding?.clAlpha?.isSelected = true
                // currentMode records which slider-backed property is active. Only the alpha and
                // corner branches set it.
                fragment.currentMode = fragment.modeAlpha
                //透明度换算为seekBar百分比
                val progress = kotlin.math.ceil((fragment.textLayer?.textBackgroundAlpha?.toFloat() ?: 0f) / fragment.maxAlpha * 100f)
                fragment.templateTextActivity?.seekBar?.setProgress(progress.toFloat())
            }
            else -> {
                fragment.templateTextActivity?.hideColorPicker()
                fragment.templateTextActivity?.seekBar?.visibility = View.VISIBLE
                //选中状态
                fragment.binding?.clColor?.isSelected = false
                fragment.binding?.ivColor?.borderColor = fragment.templateTextActivity?.covertColor(R.color.e_text_text) ?: 0
                fragment.binding?.clAlpha?.isSelected = false
                fragment.binding?.clCorner?.isSelected = true
                fragment.currentMode = fragment.modeCorner

                // The corner is scaled the same way but without rounding. With no text layer the
                // bar falls back to 20.
                val progress = fragment.textLayer?.let { it.textBackgroundCorner / fragment.maxCorner * 100f } ?: 20f
                fragment.templateTextActivity?.seekBar?.setProgress(progress)
            }
        }
    }
}
