/*
 * Reflects a download's state onto one sky material row: kind chooses whether the bean is marked
 * downloading or reset, and each path redraws only the row at position.
 */
package com.sysalor.editor.replacesky.activity

import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean

import io.reactivex.functions.Consumer

class ReplaceSkyDownloadCallback(
    val bean: ReplaceSkyBean,
    val activity: ReplaceSkyActivity,
    val position: Int,
    val kind: Int
) : Consumer<Any> {
    // kind 0: download subscribed; otherwise: download failed
    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                bean.isDownloading = true
                activity.skyAdapter?.notifyItemChanged(position)
                // Analytics use the activity's shared clickPos, not this row's position.
                EditorLib.context.analysis(
                    AnalyticsMap.from(ReplaceSkyActivity.clickPos),
                    activity.getString(R.string.anal_c3)
                )
            }
            else -> {
                bean.isDownloading = false // 恢复初始状态
                // Resetting isExists too brings back the download icon, which the material
                // provider shows only when both flags are false.
                bean.isExists = false
                activity.skyAdapter?.notifyItemChanged(position)
            }
        }
    }
}
