/*
 * Handles a clicked view id from a rating filter. Only a like does anything: it opens a second
 * dialog whose wording and analytics events depend on a remote boolean. That dialog's buttons log
 * events and can call GotoUtil.gotoGooglePlay. The callback is a plain (Int) -> Unit, so its owner
 * assigns an instance and invokes it with the id. Work runs in the fragment's lifecycleScope, so
 * it ends when that lifecycle is destroyed. Context and activity are read again at each use
 * because either may be null once the fragment is detached.
 */
package com.prirara.retouch.ui.fragment.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.PanelUtil
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.GotoUtil
import com.sysalor.common.util.SPUtil
import com.prirara.retouch.R
import com.prirara.retouch.ui.dialog.RatingSecondaryFilterDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds only the fragment, and reads lifecycleScope, context, activity and parentFragmentManager
 * from it at the moment each step runs.
 */
class RatingFilterLikeCallback(private val fragment: HomeWorkFragment) : (Int) -> Unit {
    override fun invoke(id: Int) {
        // Any id other than the two handled ones falls through the when with no effect.
        when (id) {
            R.id.tv_dislike -> {

            }
            R.id.tv_like -> {
                fragment.lifecycleScope.launch {
                    // The branch is chosen anew on each click from the remote repository's boolean
                    // under "Audit_switch", with true passed as the second argument. True selects
                    // the a270/a272 texts with events 1 to 4, and false selects the a278/a279
                    // texts with events 5 to 8.
                    val isReview = PanelUtil.getRemoteRepository().getBoolean("Audit_switch", true)

                    if (isReview) {
                        fragment.context?.analysis(R.string.anal_rating_1)

                        // A new dialog instance is built for each click. Its texts travel in the
                        // arguments Bundle, which the FragmentManager restores on recreation,
                        // while feedbackCallback is a plain property outside that Bundle.
                        RatingSecondaryFilterDialog()
                            .apply {
                                arguments = Bundle().apply {
                                    // The values are string resource ids put as Int, not resolved
                                    // text.
                                    putInt("EXTRA_TITLE_STR", R.string.a270)
                                    putInt(
                                        "extra_positive_btn_str",
                                        R.string.a271
                                    )
                                    putInt(
                                        "extra_negative_btn_str",
                                        R.string.a272
                                    )
                                }
                            }
                            .apply {
                                feedbackCallback = {
                                    when (it) {
                                        // Each button logs its own event and then a shared one
                                        // (anal_rating_4 here), so the shared event counts every
                                        // answer given in this branch.
                                        R.id.tv_thanks -> {
                                            fragment.context?.analysis(R.string.anal_rating_3)
                                            fragment.context?.analysis(R.string.anal_rating_4)
                                        }
                                        R.id.tv_rating -> {
                                            fragment.context?.analysis(R.string.anal_rating_2)
                                            fragment.context?.analysis(R.string.anal_rating_4)

                                            // Navigation is skipped when the fragment is no longer
                                            // attached to an activity.
                                            if (fragment.activity != null) {
                                                GotoUtil.gotoGooglePlay(
                                                    fragment.activity,
                                                    fragment.activity?.packageName,
                                                    R.string.no_activity_found
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            .show(fragment.parentFragmentManager, "RatingSecondaryFilterDialog")
                    } else {
                        // In this branch anal_rating_5 marks the dialog being shown, in the same
                        // position as anal_rating_1 in the other branch.
                        fragment.context?.analysis(R.string.anal_rating_5)

                        RatingSecondaryFilterDialog()
                            .apply {
                                arguments = Bundle().apply {
                                    putInt("EXTRA_TITLE_STR", R.string.a278)
                                    putInt(
                                        "extra_positive_btn_str",
                                        R.string.a271
                                    )
                                    putInt(
                                        "extra_negative_btn_str",
                                        R.string.a279
                                    )
                                }
                            }
                            .apply {
                                feedbackCallback = {
                                    when (it) {
                                        // The events mirror the other branch: its own event first,
                                        // then anal_rating_8 shared by both buttons.
                                        R.id.tv_thanks -> {
                                            fragment.context?.analysis(R.string.anal_rating_7)
                                            fragment.context?.analysis(R.string.anal_rating_8)
                                        }
                                        R.id.tv_rating -> {
                                            fragment.context?.analysis(R.string.anal_rating_6)
                                            fragment.context?.analysis(R.string.anal_rating_8)

                                            // A coroutine is launched so the preference write can
                                            // run on Dispatchers.IO through withContext.
                                            // gotoGooglePlay is called only after the "five_stars"
                                            // flag has been written.
                                            fragment.lifecycleScope.launch {
                                                withContext(Dispatchers.IO) {
                                                    SPUtil.setSP("five_stars", true)
                                                }
                                                if (fragment.activity != null) {
                                                    GotoUtil.gotoGooglePlay(
                                                        fragment.activity,
                                                        fragment.activity?.packageName,
                                                        R.string.no_activity_found
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            .show(fragment.parentFragmentManager, "RatingSecondaryFilterDialog")
                    }
                }
            }
        }
    }
}
