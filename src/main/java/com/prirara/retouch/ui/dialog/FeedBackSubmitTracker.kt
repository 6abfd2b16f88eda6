/*
 * Logs one analytics event for each option chosen in a FeedBackOptionDialog, and uses the
 * feedback_test remote config flag, the same one that picks the dialog's labels, to choose between
 * positive and negative event names.
 */
package com.prirara.retouch.ui.dialog

import com.sysalor.common.analytics.analysis
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prirara.retouch.R

/**
 * Reads dialog.selectedOptions at call time and logs nothing if the list is empty or the dialog
 * has no context.
 */
fun trackFeedbackSubmit(dialog: FeedBackOptionDialog) {
    val isControlGroup =
        FirebaseRemoteConfig.getInstance().getBoolean("feedback_test")

    // When the flag is true the positive event names are logged; when it is false the negative
    // ones are.
    if (isControlGroup) {
        // Each stored Number is converted to Int and matched against 1 to 5; any other value
        // matches no branch and logs nothing.
        dialog.selectedOptions.forEach { feedbackId ->
            when (feedbackId.toInt()) {
                1 -> dialog.context?.analysis(
                    R.string.anal_feedback_submit_positive_1
                )

                2 -> dialog.context?.analysis(
                    R.string.anal_feedback_submit_positive_2
                )

                3 -> dialog.context?.analysis(
                    R.string.anal_feedback_submit_positive_3
                )

                4 -> dialog.context?.analysis(
                    R.string.anal_feedback_submit_positive_4
                )

                5 -> dialog.context?.analysis(
                    R.string.anal_feedback_submit_positive_5
                )
            }
        }
    } else {
        // Uses the same matching as above, but maps 1 to 5 onto the negative event names.
        dialog.selectedOptions.forEach { feedbackId ->
            when (feedbackId.toInt()) {
                1 -> dialog.context?.analysis(
                    R.string.anal_feedback_submit_negative_1
                )

                2 -> dialog.context?.analysis(
                    R.string.anal_feedback_submit_negative_2
                )

                3 -> dialog.context?.analysis(
                    R.string.anal_feedback_submit_negative_3
                )

                4 -> dialog.context?.analysis(
                    R.string.anal_feedback_submit_negative_4
                )

                5 -> dialog.context?.analysis(
                    R.string.anal_feedback_submit_negative_5
                )
            }
        }
    }
}
