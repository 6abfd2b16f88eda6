/*
 * Flips the auxiliary-line state and applies the new value to both the fragment and the view.
 */
package com.sysalor.editor.activity

import com.sysalor.editor.fragment.ps.PsMainFragment

class AuxLineToggleCallback(
    private val activity: PSActivity,
    private val psFragment: PsMainFragment
) : () -> Unit {
    override fun invoke() {
        activity.updateDeleteState()
        // With no ptuView this counts as open, so both sides are told to close the lines.
        val isAuxOpen: Boolean = activity.ptuView?.isAuxOpen ?: true
        psFragment.openAuxLine(!isAuxOpen)
        activity.ptuView?.openAuxLine(!isAuxOpen)
    }
}
