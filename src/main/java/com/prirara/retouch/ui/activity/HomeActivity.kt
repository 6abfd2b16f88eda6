package com.prirara.retouch.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.GotoUtil
import com.prirara.retouch.R
import com.prirara.retouch.db.bean.FreePlanInfoBean
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import com.prirara.retouch.ui.activity.vip.VipPromotionActivity
import com.prirara.retouch.ui.dialog.RatingFilterDialog
import com.prirara.retouch.ui.dialog.RatingSecondaryFilterDialog
import com.prirara.retouch.util.needShowRatingDialog
import com.prirara.retouch.util.needShowVipSubTipsDialog
import com.prirara.retouch.util.updateEnterShareTimeAndCount
import com.prirara.retouch.util.updateExportBackHomeTimeAndCount
import com.prirara.retouch.viewmodels.plan.free.FreePlanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeActivity : FragmentActivity() {

    private val freePlanViewModel by viewModels<FreePlanViewModel>()

    companion object {
        // This is held in the companion, so it is shared by all instances and outlives any single
        // activity.
        @JvmStatic
        var pushExtras: Bundle? = null
    }

    private fun uploadFreePlanRecord() {
        // The upload is tied to this activity's lifecycle and is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            freePlanViewModel.uploadFreePlanRecord()
        }
    }

    private fun showRatingPage() {
        lifecycleScope.launch {
            // Both counters are updated before needShowRatingDialog() runs, so this visit already
            // counts toward that decision.
            updateEnterShareTimeAndCount()
            updateExportBackHomeTimeAndCount()

            if (needShowRatingDialog()) {
                val ratingDialog = RatingFilterDialog()
                ratingDialog.clickListener = { btnId: Int ->
                    when (btnId) {
                        R.id.tv_like -> {
                            // The click listener is not a suspend function, so reading the remote
                            // config needs its own coroutine.
                            lifecycleScope.launch {
                                // The remote flag defaults to true when no remote value is
                                // available, which selects the feedback dialog instead of the
                                // store-rating prompt.
                                if (AppRemoteConfigs.instance.getBoolean("Audit_switch", true)) {
                                    analysis(R.string.anal_rating_1)
                                    val dialog = RatingSecondaryFilterDialog()
                                    dialog.arguments = Bundle().apply {
                                        putInt("EXTRA_TITLE_STR", R.string.a270)
                                        putInt("extra_positive_btn_str", R.string.a271)
                                        putInt("extra_negative_btn_str", R.string.a272)
                                    }
                                    dialog.clickListener = ratingFeedbackCallback(this@HomeActivity)
                                    dialog.show(this@HomeActivity.supportFragmentManager, "RatingSecondaryFilterDialog")
                                } else {
                                    analysis(R.string.anal_rating_5)
                                    val dialog = RatingSecondaryFilterDialog()
                                    dialog.arguments = Bundle().apply {
                                        putInt("EXTRA_TITLE_STR", R.string.a278)
                                        putInt("extra_positive_btn_str", R.string.a271)
                                        putInt("extra_negative_btn_str", R.string.a279)
                                    }
                                    dialog.clickListener = { btnId1: Int ->
                                        when (btnId1) {
                                            R.id.tv_thanks -> {
                                                analysis(R.string.anal_rating_7)
                                                // anal_rating_8 is logged for both buttons, so it
                                                // counts every choice made in this dialog.
                                                analysis(R.string.anal_rating_8)
                                            }
                                            R.id.tv_rating -> {
                                                analysis(R.string.anal_rating_6)
                                                analysis(R.string.anal_rating_8)
                                                lifecycleScope.launch {
                                                    // The preparation step runs on the IO dispatcher.
                                                    // The store is opened only after it returns, back on
                                                    // lifecycleScope's main dispatcher.
                                                    withContext(Dispatchers.IO) {
                                                        gotoGooglePlayPreparation()
                                                    }
                                                    GotoUtil.gotoGooglePlay(
                                                        this@HomeActivity,
                                                        this@HomeActivity.packageName,
                                                        R.string.no_activity_found
                                                    )
                                                }
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                    dialog.show(this@HomeActivity.supportFragmentManager, "RatingSecondaryFilterDialog")
                                }
                            }
                        }
                        R.id.tv_dislike -> {
                        }
                        else -> {
                        }
                    }
                }
                ratingDialog.show(this@HomeActivity.supportFragmentManager, "RatingFilterDialog")
            } else {
                // This runs only when the rating dialog is not shown, so one return home never
                // opens both.
                val freePlanInfoBean: FreePlanInfoBean? = freePlanViewModel.getFreePlan()
                val needShow: Boolean = needShowVipSubTipsDialog()
                // The promotion opens only when a plan exists, its available count is exactly 0,
                // and the tips check passes. A null plan opens nothing.
                if (freePlanInfoBean != null && freePlanInfoBean.availableCount() == 0 && needShow) {
                    startActivity(Intent(this@HomeActivity, VipPromotionActivity::class.java))
                }
            }
        }
    }

}
