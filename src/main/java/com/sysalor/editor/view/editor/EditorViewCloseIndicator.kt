/*
 * Waits delayTime ms inside the calling coroutine, then hides the indicator and redraws.
 */
package com.sysalor.editor.view.editor

import kotlinx.coroutines.delay

suspend fun EditorView.closeIndicatorAfterDelay(delayTime: Long) {
    delay(delayTime)
    indicator = false
    refresh()
}
