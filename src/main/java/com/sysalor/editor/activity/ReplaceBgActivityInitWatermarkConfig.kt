/*
 * Reads the watermark configuration on the IO dispatcher and waits 200 ms. If the editor watermark
 * is enabled, it builds a WatermarkLayer from the configured icon and adds it to the editor view.
 * It then reselects the last ClipboardLayer, marks the watermark as deletable and redraws the
 * view.
 */
package com.sysalor.editor.activity

import com.sysalor.editor.view.editor.layer.ClipboardLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.layer.WatermarkLayer
import com.sysalor.router.service.watermark.wrap.WatermarkWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ReplaceBgActivity.initWatermarkConfig() {
    val config = withContext(Dispatchers.IO) {
        WatermarkWrap.getWatermarkConfig()
    }
    // This pause runs even when the editor watermark is disabled.
    delay(200)
    if (config.showEditorWatermark) {
        editorView?.run {
            var waterMarkLayer: Layer? = null
            // Without an icon, no layer is created and the add and delete-flag steps are skipped,
            // but reselection and refresh still run.
            config.watermarkIcon?.let { icon ->
                waterMarkLayer = WatermarkLayer(
                    this,
                    icon
                )
                    .init()
            }
            waterMarkLayer?.let { addLayer(it) }
            // Keep the topmost clipboard layer selected after adding the watermark
            (layers.lastOrNull { it is ClipboardLayer } as? ClipboardLayer)?.let {
                selectLayer(it)
            }
            waterMarkLayer?.let {
                it.enableDelete = true
            }
            refresh()
        }
    }
}
