package com.prirara.retouch.ui.dialog

import android.view.View
import com.sysalor.common.R
import com.sysalor.common.analytics.analysis

/**
 * Mode 0 logs a dislike and any other mode a like. Both then pass the choice (like = true) to the
 * callback and dismiss.
 */
class RatingFilterClickListener(val dialog: RatingFilterDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.context?.analysis(R.string.anal_rating, R.string.anal_first_filter, R.string.anal_dislike, R.string.anal_click)
                dialog.callback?.invoke(false)
                dialog.dismiss()
            }
            else -> {
                dialog.context?.analysis(R.string.anal_rating, R.string.anal_first_filter, R.string.anal_like, R.string.anal_click)
                dialog.callback?.invoke(true)
                dialog.dismiss()
            }
        }
    }
}
