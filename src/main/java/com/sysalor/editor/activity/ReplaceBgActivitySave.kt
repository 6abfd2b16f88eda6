/*
 * Shows the loading view, runs saveReplaceBgImage on the IO dispatcher, then hides the view. Both
 * view changes happen outside withContext, so the caller's coroutine must run on the main thread.
 */
package com.sysalor.editor.activity

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReplaceBgActivity.saveWithLoading() {
    binding?.viewLoading?.root?.visibility = View.VISIBLE
    withContext(Dispatchers.IO) {
        saveReplaceBgImage()
    }
    binding?.viewLoading?.root?.visibility = View.GONE
}
