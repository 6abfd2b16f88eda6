/*
 * Refreshes the delete state, then moves ptuView down only when the activity isn't busy.
 */
package com.sysalor.editor.activity

internal class DownClickCallback(private val activity: PSActivity): () -> Unit {
    override fun invoke() {
        activity.updateDeleteState()
        if(!activity.isBusy()) {
            activity.ptuView?.down()
        }
    }
}
