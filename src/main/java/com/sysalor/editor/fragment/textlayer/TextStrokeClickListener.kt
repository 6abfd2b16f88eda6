/*
 * Handles taps on the stroke panel's controls, and the constructor's type selects the behaviour.
 * Type 0 leaves the panel through the parent EditorTextFragment, type 1 switches to width, type 2
 * toggles the colour picker, and any other value switches to alpha. Width and alpha show the
 * activity's seek bar, hide the picker and load the layer's current value. Each tab sets
 * fragment.mode (0 width, 1 colour, 2 alpha) and updates which rows look selected.
 */
package com.sysalor.editor.fragment.textlayer

import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.extension.covertColor
import com.sysalor.editor.fragment.EditorTextFragment

class TextStrokeClickListener(
    val fragment: TextStrokeFragment,
    val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Back only works when this panel is hosted in an EditorTextFragment; otherwise
                // the tap does nothing.
                val pf = fragment.parentFragment
                if (pf is EditorTextFragment) {
                    pf.onBackPressed()
                }
            }
            1 -> {
                val editorActivity = fragment.editorActivity
                editorActivity?.hideColorPicker()
                val seekBar = editorActivity?.seekBar
                seekBar?.visibility = View.VISIBLE
                fragment.binding?.clWidth?.isSelected = true
                fragment.binding?.clColor?.isSelected = false
                // Falls back to 0 as the border colour when the fragment has no activity.
                fragment.binding?.ivColor?.borderColor = editorActivity?.covertColor(R.color.e_text_text) ?: 0
                fragment.binding?.clAlpha?.isSelected = false
                // 描边宽度
                fragment.mode = 0
                // The width is scaled by 5 for the seek bar, so a width of 4f shows as 20. With no
                // layer it shows 0.
                seekBar?.progress = (fragment.textLayer?.textStrokeWidth ?: 0f) * 5
            }
            2 -> {
                val editorActivity = fragment.editorActivity
                val seekBar = editorActivity?.seekBar
                seekBar?.visibility = View.GONE
                // 描边颜色
                fragment.mode = 1
                fragment.binding?.clWidth?.isSelected = false
                fragment.binding?.clAlpha?.isSelected = false
                // A second tap on colour closes an open picker and unmarks the row, so this tab
                // works as a toggle. Width and alpha stay deselected either way.
                if (editorActivity?.colorPickerShowing == true) {
                    editorActivity.hideColorPicker()
                    fragment.binding?.clColor?.isSelected = false

                    fragment.binding?.ivColor?.borderColor = editorActivity.covertColor(R.color.e_text_text)
                } else {
                    // The picker opens on the layer's current stroke colour, which is null when
                    // there is no text layer.
                    editorActivity?.showColorPicker(fragment.textLayer?.strokeColor)
                    fragment.binding?.clColor?.isSelected = true

                    fragment.binding?.ivColor?.borderColor = editorActivity?.covertColor(R.color.e_app_accent) ?: 0
                }
            }
            else -> {
                val editorActivity = fragment.editorActivity
                editorActivity?.hideColorPicker()
                val seekBar = editorActivity?.seekBar
                seekBar?.visibility = View.VISIBLE
                fragment.binding?.clWidth?.isSelected = false
                fragment.binding?.clColor?.isSelected = false

                fragment.binding?.ivColor?.borderColor = editorActivity?.covertColor(R.color.e_text_text) ?: 0
                fragment.binding?.clAlpha?.isSelected = true
                // 描边透明度
                fragment.mode = 2
                // Maps the 0–255 alpha to about 0–100, so 255 gives 100.5 and 128 gives about
                // 50.7. With no layer it uses 255.
                seekBar?.progress = (fragment.textLayer?.textStrokeAlpha?.toFloat() ?: 255f) / 2.55f + .5f
            }
        }
    }

}
