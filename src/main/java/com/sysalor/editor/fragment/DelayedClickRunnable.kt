/*
 * Packages a deferred action on a fragment as a Runnable to be posted and run later, with the
 * constructor's type choosing the action.
 */
package com.sysalor.editor.fragment

/**
 * Types 0 and 1 both tap the EditorMaskFragment eraser button; other types call loadData.
 */
class DelayedClickRunnable(private val fragment: BaseFragment, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // The cast throws if the fragment is not an EditorMaskFragment.
                val fragment = fragment as EditorMaskFragment
                fragment.binding?.clEraser?.performClick()
            }
            1 -> {
                val fragment = fragment as EditorMaskFragment
                fragment.binding?.clEraser?.performClick()
            }
            else -> {
                fragment.loadData()
            }
        }
    }
}
