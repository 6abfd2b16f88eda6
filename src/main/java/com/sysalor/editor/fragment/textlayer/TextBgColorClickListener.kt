/*
 * Handles taps in the text background panel, where the constructor's mode picks the action: 0 asks
 * the parent EditorTextFragment to go back, 1 toggles the color picker, 2 switches the shared seek
 * bar to alpha, and any other value switches it to corner. The color, alpha and corner rows are
 * kept so that at most one is selected, and the fragment's mode field tells later seek bar changes
 * which property to edit.
 */
package com.sysalor.editor.fragment.textlayer

import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.extension.covertColor
import com.sysalor.editor.fragment.EditorTextFragment
import kotlin.math.ceil

class TextBgColorClickListener(private val fragment: TextBgColorFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // This is a safe cast, so if the parent is not an EditorTextFragment nothing happens.
            0 -> (fragment.parentFragment as? EditorTextFragment)?.onBackPressed()
            1 -> {
                fragment.editorActivity?.seekBar?.visibility = View.GONE
                fragment.binding?.clAlpha?.isSelected = false
                fragment.binding?.clCorner?.isSelected = false

                // The toggle follows the activity's own flag rather than the row's selection, so
                // the row and border color track what the picker is really showing.
                if (fragment.editorActivity?.colorPickerShowing == true) {
                    fragment.editorActivity?.hideColorPicker()
                    fragment.binding?.clColor?.isSelected = false
                    // The ?: 0 fallback applies only when there is no activity, which gives a
                    // border color of 0.
                    fragment.binding?.ivColor?.setBorderColor(fragment.editorActivity?.covertColor(R.color.e_text_text) ?: 0)
                } else {
                    fragment.editorActivity?.showColorPicker(fragment.textLayer?.textBackgroundColor)
                    fragment.binding?.clColor?.isSelected = true
                    fragment.binding?.ivColor?.setBorderColor(fragment.editorActivity?.covertColor(R.color.e_app_accent) ?: 0)
                }
            }
            2 -> {
                fragment.editorActivity?.hideColorPicker()
                fragment.editorActivity?.seekBar?.visibility = View.VISIBLE
                fragment.binding?.clColor?.isSelected = false
                fragment.binding?.clCorner?.isSelected = false

                fragment.binding?.ivColor?.setBorderColor(fragment.editorActivity?.covertColor(R.color.e_text_text) ?: 0)

                fragment.binding?.clAlpha?.isSelected = true
                fragment.mode = fragment.alphaMode
                // Maps the stored alpha onto a 0–100 scale, rounding up: alpha 101 with maxAlpha
                // 200 gives 50.5, then 51, and a missing layer gives 0.
                val currentProgress = ceil((fragment.textLayer?.textBackgroundAlpha?.toFloat() ?: 0f) / fragment.maxAlpha.toFloat() * 100)
                fragment.editorActivity?.seekBar?.setProgress(currentProgress.toFloat())
            }
            else -> {
                fragment.editorActivity?.hideColorPicker()
                fragment.editorActivity?.seekBar?.visibility = View.VISIBLE
                fragment.binding?.clColor?.isSelected = false
                fragment.binding?.ivColor?.setBorderColor(fragment.editorActivity?.covertColor(R.color.e_text_text) ?: 0)

                fragment.binding?.clAlpha?.isSelected = false

                fragment.binding?.clCorner?.isSelected = true
                fragment.mode = fragment.cornerMode
                // Uses the same 0–100 scale without rounding: corner 5 with maxCorner 20 gives 25,
                // and a missing layer falls back to 20.
                val currentProgress = fragment.textLayer?.run { textBackgroundCorner / fragment.maxCorner.toFloat() * 100 } ?: 20f
                fragment.editorActivity?.seekBar?.setProgress(currentProgress)
            }
        }
    }
}
