/*
 * The type code chosen at construction fixes both the fragment class this observer casts to and
 * the value type it expects. The undo and redo branches set a button's selected flag from the list
 * size, then call updateUndoRedoState.
 */
package com.sysalor.editor.fragment.remove

import androidx.lifecycle.Observer
import com.sysalor.editor.fragment.BaseFragment

/**
 * Shared observer: 0 watches the undo list, 1 the redo list, anything else the remove view's long press state.
 */
class MelnoTroStateObserver(
    private val fragment: BaseFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                fragment as MelnoTroFragment2
                // A single-entry undo list leaves undo unselected, while the redo branch selects
                // redo from just one entry.
                fragment.binding?.ivUndo?.isSelected = (it as List<String>).size > 1
                fragment.updateUndoRedoState()
            }
            1 -> {
                fragment as MelnoTroFragment2
                fragment.binding?.ivRedo?.isSelected = (it as List<String>).size > 0
                fragment.updateUndoRedoState()
            }
            else -> {
                (fragment as MelnoTroFragment).onLongPress(it as Boolean)
            }
        }
    }
}
