/*
 * Exports the editor's work. It saves directly if the watermark prompt was already clicked or
 * there is no watermark layer. Otherwise it loads the watermark config off the main thread. When
 * the editor watermark should show, it anchors a popup under the export button that offers either
 * the subscription screen or saving with the watermark.
 */
package com.sysalor.editor.fragment.clipboard

import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import com.sysalor.router.service.watermark.wrap.WatermarkWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ClipboardFragment.exportClipboard() {
    if (hasClickedWatermark || !hasWatermarkLayer()) {
        save()
        return
    }

    val watermarkConfig = coroutineScope {
        async(Dispatchers.Default) { WatermarkWrap.getWatermarkConfig() }.await()
    }
    if (watermarkConfig.showEditorWatermark) {
        val exportPopupWindow = WatermarkWrap.getExportPopupWindow(requireContext(), {
            context?.analysis(R.string.anal_clipboard_no_watermark_save_click)
            SubscriptionVipServiceWrap.toVipActivityForResult(
                this,
                10113,
                8013
            )
        }, {
            context?.analysis(R.string.anal_clipboard_watermark_save_click)
            save()
        })
        val marginStart = resources.getDimension(R.dimen.dp_10)
        val marginEnd = resources.getDimension(R.dimen.dp_36)
        // Negative offsets shift the popup left and up from the export button.
        exportPopupWindow.showAsDropDown(
            binding?.ivExport,
            -marginStart.toInt(),
            -marginEnd.toInt()
        )
    } else {
        save()
    }
}
