/*
 * Fetches the watermark config off the calling thread. When enabled, it adds a watermark layer to
 * the editor.
 */
package com.sysalor.editor.fragment.clipboard

import com.sysalor.editor.view.editor.layer.WatermarkLayer
import com.sysalor.router.service.watermark.wrap.WatermarkWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WatermarkConfigInitializer(
    private val fragment: ClipboardFragment
) {
    suspend fun load() {
        // Only the config read runs on the IO dispatcher. Layer work resumes on the caller's
        // context.
        val config = withContext(Dispatchers.IO) {
            WatermarkWrap.getWatermarkConfig()
        }
        if (config.showEditorWatermark) {
            fragment.editorView?.let { editorView ->
                val watermarkLayer = config.watermarkIcon?.let {
                    WatermarkLayer(editorView, it).init()
                }
                watermarkLayer?.let {
                    editorView.addLayer(it)
                }
                // Refresh still runs when the config has no icon, as long as the watermark is
                // enabled.
                editorView.refresh()
            }
        }
    }
}
