/*
 * After a two-second delay, checks the clipboard once for a recommendation link and logs the
 * install source it names as an analytics event.
 */
package com.prirara.retouch.ui.activity

import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClipUtils
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.StringUtil
import com.prirara.retouch.App
import com.prirara.retouch.R
import kotlinx.coroutines.delay

internal suspend fun HomeActivity.runRecommendApp() {
    // 延迟报告安装来源
    delay(2000)
    // 判断是否报告过
    val lastHasReported = SPUtil.getSP("sp_report_recommend_app", false)
    if (!lastHasReported) {
        // The flag is set before the clipboard is read, so the check runs only once while the flag
        // stays stored, even when nothing matches.
        SPUtil.setSP("sp_report_recommend_app", true)

        // 通过剪切板判断安装来源 && 剪切板内容是否为推荐链接
        val clipData = ClipUtils.getClipData(App.instance)
        // Links that contain this app's own recommend name are skipped.
        if (!clipData.isNullOrEmpty() && clipData.startsWith("aiqienjoy://")) {
            // 现在的app名
            val currentAppName = getString(R.string.recommend_current_app_name)
            // 判断当前app是否包含在剪切板中
            if (clipData.contains(currentAppName).not()) {
                // 判断clipData是否符合格式
                clipData.split("=")
                    .takeIf {
                        // Text with exactly two "=" signs splits into three parts; the event name
                        // is the second part with "&medium" removed, then the third part.
                        it.size == 3
                    }?.let {
                        // 清空剪切板
                        StringUtil.clearClipBoard(this)
                        analysis("安装来源_${it[1].replace("&medium", "")}_${it[2]}")
                    }
            }
        }
    }
}
