package com.sysalor.editor.fragment.add

import android.graphics.Color
import androidx.lifecycle.Observer

/**
 * iconType 0 tints the undo icon while the list holds more than one entry;
 * any other type tints the redo icon while the list is not empty.
 */
class UndoRedoIconObserver(
    val iconType: Int,
    val fragment: AddFragment
) : Observer<Any?> {
    override fun onChanged(maskPaths: Any?) {
        when (iconType) {
            // The value must be a List, and null or any other type makes this cast throw. Undo
            // needs two entries to tint, redo only one.
            0 -> if ((maskPaths as List<*>).size > 1) {
                fragment.binding?.ivUndo?.setColorFilter(Color.WHITE)
            } else {
                fragment.binding?.ivUndo?.clearColorFilter()
            }
            else -> if ((maskPaths as List<*>).isNotEmpty()) {
                fragment.binding?.ivRedo?.setColorFilter(Color.WHITE)
            } else {
                fragment.binding?.ivRedo?.clearColorFilter()
            }
        }
    }
}
