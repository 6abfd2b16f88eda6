/*
 * Handles an image Uri picked in the gallery. It logs a select event using the same clickPosition
 * rule as GalleryActivity. For most positions it returns the Uri to the caller as RESULT_OK and
 * finishes. For one position it first decodes the image and counts faces: it returns the Uri only
 * when exactly one face is found, and otherwise shows a FaceNumErrorDialog with one of two message
 * pairs, leaving the gallery open.
 */
package com.prirara.retouch.ui.activity.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.dialog.FaceNumErrorDialog
import com.sysalor.editor.util.FaceUtil
import com.prirara.retouch.R
import kotlinx.coroutines.launch

/**
 * Passed to the pager adapter as a plain (Uri) -> Unit; it holds the activity so it can read
 * clickPosition, launch coroutines and set the result.
 */
internal class GalleryUriCallback(
    val activity: GalleryActivity
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val clickPosition = activity.clickPosition
        if (clickPosition != GalleryActivity.DEFAULT_CLICK_POSITION) {
            analysis(activity, AnalyticsMap.from(clickPosition), R.string.anal_select_picture.resToString())
        } else {
            analysis(activity, R.string.anal_gallery, R.string.anal_main, R.string.anal_select_picture)
        }

        // 此入口需要先做人脸检测
        if (activity.clickPosition == 101150) {
            // Runs in the activity's lifecycleScope, so the decode and detection are cancelled if
            // the activity is destroyed first.
            activity.lifecycleScope.launch {
                // 人脸检测
                val bitmap =
                    BitmapUtil.decodeUri(activity, uri)
                val faceNum =
                    FaceUtil.detect(bitmap)
                // 人脸检测数量
                when (faceNum) {
                    // With no face found, the activity stays open after the dialog is shown.
                    0 -> {
                        val dialog = FaceNumErrorDialog.newInstance(
                            activity.getString(R.string.p230),
                            activity.getString(R.string.p198)
                        )
                        dialog.show(activity.supportFragmentManager, "FaceNumErrorDialog")
                    }

                    1 -> {
                        // The caller receives the picked Uri as the result Intent's data.
                        activity.setResult(Activity.RESULT_OK, Intent().setData(uri))
                        activity.finish()
                    }

                    else -> {
                        // Any count other than 0 or 1, for example 3, gets this second message
                        // pair.
                        val dialog = FaceNumErrorDialog.newInstance(
                            activity.getString(R.string.p379),
                            activity.getString(R.string.p228)
                        )
                        dialog.show(activity.supportFragmentManager, "FaceNumErrorDialog")
                    }
                }
            }
        } else {
            // Every other position skips face detection and returns the Uri at once.
            activity.setResult(Activity.RESULT_OK, Intent().setData(uri))
            activity.finish()
        }
    }
}
