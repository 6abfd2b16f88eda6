/*
 * Forwards the clicked view id to feedbackCallback and closes the secondary rating dialog.
 */
package com.prirara.retouch.ui.dialog

import android.view.View
import com.sysalor.common.util.SPUtil

class RatingSecondaryFilterClickListener(val dialog: RatingSecondaryFilterDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // Mode 0 dismisses before the callback. Other modes call back first, then store
            // "five_stars" as true through SPUtil, and then dismiss.
            0 -> {
                dialog.dismissAllowingStateLoss()
                dialog.feedbackCallback?.invoke(v.id)
            }
            else -> {
                dialog.feedbackCallback?.invoke(v.id)
                SPUtil.setSP("five_stars", true)
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
