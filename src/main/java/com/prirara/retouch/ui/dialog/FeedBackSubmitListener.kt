/*
 * Handles the feedback dialog's submit button (mode 0) and close button (any other mode). Submit
 * logs a click and then either stores the feedback flag and dismisses, or logs a toast event and
 * shows a toast. In both cases it then launches trackFeedbackSubmit in the dialog's coroutine
 * scope.
 */
package com.prirara.retouch.ui.dialog

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.ToastUtil
import com.prirara.retouch.R
import kotlinx.coroutines.launch

class FeedBackSubmitListener(val dialog: FeedBackOptionDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.context?.let {
                    it.analysis(R.string.anal_feedback, R.string.anal_confirm, R.string.anal_click)
                }
                // Only a selectedCount from 1 to 5 is accepted. For example, 0 keeps the dialog
                // open and shows the a269 toast.
                if (dialog.selectedCount == 1
                        || dialog.selectedCount == 2
                        || dialog.selectedCount == 3
                        || dialog.selectedCount == 4
                        || dialog.selectedCount == 5) {
                    SPUtil.setSP("feedback_num", true)
                    dialog.dismissAllowingStateLoss()
                } else {
                    dialog.context?.let {
                        it.analysis(R.string.anal_feedback, R.string.anal_toast, R.string.anal_display)
                    }
                    ToastUtil.shortCenter(R.string.a269)
                }
                // Runs whether or not the submission was accepted. In the accepted case it runs
                // after dismissAllowingStateLoss.
                dialog.launch {
                    trackFeedbackSubmit(dialog)
                }
            }
            else -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
