/*
 * Runs updateAdjust for funcMode on Dispatchers.Default, then refreshes the editor back on the
 * caller's context.
 */
package com.sysalor.editor.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReplaceBgActivity2.updateAdjustAndRefresh(value: Float) {
    withContext(Dispatchers.Default) {
        updateAdjust(funcMode, value)
    }
    editorView?.refresh()
}
