/*
 * Handles a cancel tap for one of two dialogs, chosen by mode: mode 0 treats the dialog as
 * PrivacyPolicyDialog and only dismisses it, and any other mode treats it as WaitAnimDialog.
 */
package com.prirara.retouch.ui.dialog

import android.view.View
import com.sysalor.common.analytics.analysis
import com.prirara.retouch.R
import com.prirara.retouch.ui.base.BaseDialogFragment

class CancelClickListener(val dialog: BaseDialogFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (dialog as PrivacyPolicyDialog).apply {
                    dismissAllowingStateLoss()
                }
            }
            else -> {
                // The cast throws ClassCastException if a non-zero mode is paired with a dialog of
                // another type.
                val waitAnimDialog = (dialog as WaitAnimDialog)
                waitAnimDialog.context?.analysis(R.string.anal_cutout_11)
                waitAnimDialog.context?.analysis(R.string.anal_cutout_b9)
                // The same clicked view goes to closeListener before dismiss. Both analytics
                // events fire only when context is non-null.
                waitAnimDialog.closeListener?.onClick(v)
                waitAnimDialog.dismiss()
            }
        }
    }
}
