/*
 * Triggers undo for action 0, or redo for any other action, by simulating a tap on the fragment's
 * matching button.
 */
package com.sysalor.editor.fragment.localedit

class LocalEditUndoRedoRunnable(val fragment: LocalEditFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                fragment.binding?.ivUndo?.performClick()
            }
            else -> {
                fragment.binding?.ivRedo?.performClick()
            }
        }
    }
}
