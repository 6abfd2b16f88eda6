/*
 * Updates the share time and count, then takes one of two paths. When a rating dialog is due, it
 * shows the rating filter dialog, and a positive answer opens the app's Play store page.
 * Otherwise, if the five_stars flag is set, it may open the VIP promotion screen for non-VIP
 * users.
 */
package com.prirara.retouch.ui.fragment.home

import android.content.Intent
import com.sysalor.common.util.DateUtil
import com.sysalor.common.util.GotoUtil
import com.prirara.retouch.R
import com.sysalor.common.util.SPUtil
import com.prirara.retouch.App
import com.prirara.retouch.ui.activity.vip.VipPropagandaActivity
import com.prirara.retouch.ui.dialog.RatingFilterDialog
import com.prirara.retouch.util.needShowRatingDialog
import com.prirara.retouch.util.updateEnterShareTimeAndCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun HomeWorkFragment.showRatingPage() {
    updateEnterShareTimeAndCount()
    if (needShowRatingDialog()) {
        val ratingFilterDialog = RatingFilterDialog()
        // A true status triggers the Play store redirect, and false does nothing.
        ratingFilterDialog.callback = { status: Boolean ->
            if (status) {
                GotoUtil.gotoGooglePlay(context, context?.packageName, R.string.no_activity_found)
            }
        }
        ratingFilterDialog.show(parentFragmentManager, "RatingFilterDialog")
    } else {
        // The flag is read on the IO dispatcher, so the function suspends here and must be called
        // from a coroutine.
        val fiveStars = withContext(Dispatchers.IO) {
            SPUtil.getSP(
                "five_stars",
                false
            )
        }
        if (fiveStars) {
            val lastTime = SPUtil.getSP("last_show_time", "") ?: ""
            val count = SPUtil.getSP(
                "show_count", 0
            )
            // Shown on a new day or at selected show counts, and only to non-VIP users
            if (!DateUtil.isToday(lastTime) || count == 1 || count == 3 || count == 5 || count == 10 || (count > 10 && count % 5 == 0)) {
                val isNewVip = App.getApp().isVipUser()
                if (!isNewVip) {
                    requireContext().apply {
                        startActivity(Intent(this, VipPropagandaActivity::class.java))
                    }
                }
            }
        }
    }
}
