/*
 * Handles the exit dialog's confirm choice: logs the click, then either stops processing or leaves
 * the editor.
 */
package com.sysalor.editor.fragment.localedit

import android.view.View
import com.sysalor.common.analytics.analysis

class ExitDialogConfirmAction(private val fragment: LocalEditFragment) : () -> Unit {
    override fun invoke() {
        fragment.context?.apply {
            analysis("AI修图_编辑照片_退出确认按钮_点击")
        }

        // While the processing overlay is visible, confirming logs a mid-exit event, hides the
        // overlay and cancels the job, and stays on the screen instead of going back.
        if (fragment.binding?.clProcessLoading?.visibility == View.VISIBLE) {
            fragment.context?.apply {
                analysis("AI修图_成功率_中途退出")
            }
            fragment.hideProcessLoading()
            fragment.processJob?.cancel()
        } else {
            fragment.onBackPressed()
        }
    }
}
