/*
 * Handles clicks from a rating dialog by view id, logging analytics events and, for the rating
 * button, opening the Google Play page for this app's package.
 */
package com.prirara.retouch.ui.activity

import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.GotoUtil
import com.prirara.retouch.R

internal class HomeActivityRatingFilterCallback(
    /** 外部类的引用. */
    private val activity: HomeActivity
) : (Int) -> Unit {

    override fun invoke(viewId: Int) {
        when (viewId) {
            // Both buttons log their own event and then the shared rating_4 event; any other id
            // does nothing.
            R.id.tv_thanks -> {
                activity.analysis(R.string.anal_rating_3)
                activity.analysis(R.string.anal_rating_4)
            }
            R.id.tv_rating -> {
                activity.analysis(R.string.anal_rating_2)
                activity.analysis(R.string.anal_rating_4)
                GotoUtil.gotoGooglePlay(
                    activity,
                    activity.packageName,
                    R.string.no_activity_found
                )
            }
        }
    }
}
