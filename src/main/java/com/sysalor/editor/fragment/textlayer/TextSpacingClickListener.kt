/*
 * Handles taps on the text spacing panel; each listener is bound to one action code: back, row
 * spacing or column spacing. Both spacing branches show the activity's seek bar, select one row,
 * record the target in seekMode (0 for row, 1 for column) and load the layer's current spacing, or
 * 0 if there is no layer.
 */
package com.sysalor.editor.fragment.textlayer

import android.view.View
import com.sysalor.editor.fragment.EditorTextFragment

// action: 0 back, 1 row spacing, otherwise column spacing
class TextSpacingClickListener(private val fragment: TextSpacingFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Back goes through parentFragment; if the parent is not an EditorTextFragment, the
            // cast gives null and the tap does nothing.
            0 -> {
                (fragment.parentFragment as? EditorTextFragment)?.onBackPressed()
            }
            1 -> {
                fragment.editorActivity?.seekBar?.visibility = View.VISIBLE
                fragment.binding?.clCols?.isSelected = false
                fragment.binding?.clRow?.isSelected = true
                fragment.seekMode = 0
                fragment.editorActivity?.seekBar?.progress = fragment.textLayer?.rowSpacing ?: 0f
            }
            else -> {
                fragment.editorActivity?.seekBar?.visibility = View.VISIBLE
                fragment.binding?.clCols?.isSelected = true
                fragment.binding?.clRow?.isSelected = false
                fragment.seekMode = 1
                fragment.editorActivity?.seekBar?.progress = fragment.textLayer?.colsSpacing ?: 0f
            }
        }
    }
}
