/*
 * Shows the loading indicator, runs ExportSaveBlock on the IO dispatcher and hides the indicator
 * once that returns.
 */
package com.sysalor.editor.replacesky.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportBlock(private val activity: ReplaceSkyActivity) {
    suspend fun run() {
        activity.showLoading()
        withContext(Dispatchers.IO) { ExportSaveBlock(activity).run() }
        activity.hideLoading()
    }
}
