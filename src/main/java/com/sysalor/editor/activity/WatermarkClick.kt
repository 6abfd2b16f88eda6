/*
 * Handles a tap on the watermark: it sets isPaused, logs the click and opens the VIP promotion
 * screen. While isPaused is true, exportEditor saves directly without showing the watermark popup.
 */
package com.sysalor.editor.activity

import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap

internal class WatermarkClick(private val editorActivity: EditorActivity) : () -> Unit {
    override fun invoke() {
        editorActivity.isPaused = true
        editorActivity.analysis(R.string.anal_com_editor, R.string.anal_com_editor_main, R.string.anal_watermark_click)
        SubscriptionVipServiceWrap.toVipPromotionActivity(
            editorActivity,
            10110,
            1203
        )
    }
}
