/*
 * Refreshes the delete state, then moves ptuView right only when the activity isn't busy.
 */
package com.sysalor.editor.activity

internal class RightClickCallback(private val activity: PSActivity): () -> Unit {
    override fun invoke() {
        activity.updateDeleteState()
        if(!activity.isBusy()) {
            activity.ptuView?.right()
        }
    }
}
