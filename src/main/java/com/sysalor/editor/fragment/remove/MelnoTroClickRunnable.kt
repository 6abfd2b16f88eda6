/*
 * Runnable that acts on a fragment according to a type code: 0 runs runInitView, 1 and 2 click the
 * undo or redo button, and any other value turns off the remove view's preview size.
 */
package com.sysalor.editor.fragment.remove

import com.sysalor.editor.fragment.BaseFragment

class MelnoTroClickRunnable(
    private val fragment: BaseFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                runInitView(fragment as MelnoTroFragment2)
            }
            1 -> {
                fragment as MelnoTroFragment2
                fragment.binding?.ivUndo?.performClick()
            }
            2 -> {
                fragment as MelnoTroFragment2
                fragment.binding?.ivRedo?.performClick()
            }
            else -> {
                fragment as MelnoTroFragment
                fragment.removeView?.enablePreviewSize(false)
            }
        }
    }
}
