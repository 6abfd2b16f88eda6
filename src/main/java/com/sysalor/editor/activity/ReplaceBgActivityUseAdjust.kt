/*
 * Sets the clipboard layer's feather size on the IO dispatcher while the loading view is shown,
 * then hides it and redraws the editor.
 */
package com.sysalor.editor.activity

import android.view.View
import com.sysalor.editor.view.editor.layer.ClipboardLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.useAdjust(
    activity: ReplaceBgActivity,
    clipboardLayer: ClipboardLayer?,
    value: Float
) {
    activity.binding?.viewLoading?.root?.visibility = View.VISIBLE
    // The loading view stays visible until this block returns; a null layer skips the change but
    // still refreshes.
    withContext(Dispatchers.IO) {
        clipboardLayer?.featherSize = value
    }
    activity.binding?.viewLoading?.root?.visibility = View.GONE
    activity.editorView?.refresh()
}
