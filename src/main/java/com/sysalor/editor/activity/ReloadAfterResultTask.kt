/*
 * Hides the loading overlay and refreshes the photo adapter after a result returns.
 */
package com.sysalor.editor.activity

import android.view.View

internal class ReloadAfterResultTask(private val activity: PSActivity) {
    suspend fun run() {
        activity.binding?.viewLoading?.root?.visibility = View.GONE
        activity.photoAdapter?.notifyDataSetChanged()
    }
}
