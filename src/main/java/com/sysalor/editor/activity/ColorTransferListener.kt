/*
 * Applies a chosen tone color to every editor layer on the IO dispatcher, then refreshes the view
 * back on the activity's coroutine context.
 */
package com.sysalor.editor.activity

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ColorTransferListener(
    private val activity: ReplaceBgActivity
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        try {
            activity.launch {
                withContext(Dispatchers.IO) {
                    activity.editorView?.let { editorView ->
                        // Iterate over a copy so the layer list may change meanwhile
                        CopyOnWriteArrayList(editorView.layers.toList())
                            .forEach {
                                it.toneColor = color
                            }
                    }
                }
                // This runs only after withContext returns, so every layer already carries the new
                // color when redrawn.
                activity.editorView?.refresh()
            }
        } catch (e: Exception) {
        }
    }
}
