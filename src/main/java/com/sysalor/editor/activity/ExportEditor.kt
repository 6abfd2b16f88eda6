/*
 * Decides how an export proceeds. If the activity is paused or there is no watermark layer, it
 * saves at once. Otherwise it reads the watermark config on the IO dispatcher. If the editor
 * watermark should show, a popup offers two choices: go to the VIP promotion screen, or save with
 * the watermark.
 */
package com.sysalor.editor.activity

import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import com.sysalor.router.service.watermark.wrap.WatermarkWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EditorActivity.exportEditor() {
    if (isPaused || !hasWatermarkLayer()) {
        save()
        return
    }
    val watermarkConfig = withContext(Dispatchers.IO) {
        WatermarkWrap.getWatermarkConfig()
    }
    if (watermarkConfig.showEditorWatermark) {
        // The negative offsets move the popup left and up from where it would normally drop below
        // the export button.
        WatermarkWrap.getExportPopupWindow(this, {
            analysis(R.string.anal_com_editor, R.string.anal_com_editor_main, R.string.anal_no_watermark_click)
            SubscriptionVipServiceWrap.toVipPromotionActivity(this, 10111, 1202)
        }, {
            analysis(R.string.anal_com_editor, R.string.anal_com_editor_main, R.string.anal_has_watermark_click)
            save()
        }).showAsDropDown(
            binding?.ivExport,
            -resources.getDimension(R.dimen.dp_10).toInt(),
            -resources.getDimension(R.dimen.dp_36).toInt()
        )
    } else {
        save()
    }
}
