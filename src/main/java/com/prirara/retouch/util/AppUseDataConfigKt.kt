/*
 * Keeps usage counters in shared preferences and uses them to decide whether to show a rating
 * dialog. recordDailyUse keeps a counter under a pair of keys that restarts at 1 on the first use
 * of a new day. updateEnterShareTimeAndCount records the time of the first share-screen entry and
 * counts entries up to 6. needShowRatingDialog reads those share values together with the rating
 * dialog's own history. The suspend functions move their preference reads and writes onto
 * Dispatchers.IO.
 */
package com.prirara.retouch.util

import com.sysalor.common.util.DateUtil
import com.sysalor.common.util.SPUtil
import app.debug.RetouchRegistry
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 记录App使用数据，根据切换的时间
 * 如果不是同一天，则更新时间，并从1开始计数，是同一天，则次数加一
 * @param key 切换指定页面的次数key
 * @param time 切换指定页面的时间key
 */
fun recordDailyUse(key: String, time: String) {
    val lastTime = SPUtil.getSP(time, "") ?: ""
    val count = SPUtil.getSP(key, 0)
    if (DateUtil.isToday(lastTime)) {
        saveUseCount(count + 1, key)
    } else {
        val now = Date()
        // The time key holds a formatted date string and the count key holds an Int. The date is
        // written only when the day changes, so it marks the first use of each day.
        SPUtil.setSP(time, DateUtil.dateFormat(now))
        val logger = RetouchRegistry.logger
        logger.setTag("App使用数据")
        logger.error("更新进入分享界面时间：${DateUtil.dateFormat(now)}")
        // For example, after 3 uses yesterday, the first use today stores today's date and a count
        // of 1, and the next use today makes it 2.
        saveUseCount(1, key)
    }
}

/**
 * 返回开关直接是否可以显示rating dialog
 */
suspend fun needShowRatingDialog(): Boolean {
    return withContext(Dispatchers.IO) {
        val lastShowTime = SPUtil.getSP(UMEventData.SHOW_RATING_DIALOG_TIME, -1L)
        val showCount = SPUtil.getSP(UMEventData.SHOW_RATING_DIALOG_COUNT, 0)
        val shareEnterTime = SPUtil.getSP(COLLAGE_SHARE_ENTER_HIGE_TIME, -1L)
        val shareEnterCount = SPUtil.getSP(COLLAGE_SHARE_ENTER_HIGE_COUNT, 0)
        // Both the first-entry time and the last-shown time read as -1 when they were never
        // stored.
        if (shareEnterCount < Rate.MIN_SHOW_TIMES || !shareEnterTime.isSameDayInXTimeAgo(Rate.MIN_SHOW_FIRST_EXPORT_DELTA_TIME)) {
            return@withContext false
        }
        // While the dialog has been shown fewer than Rate.MAX_SHOW_TIMES times, pending
        // Rate.mRateFeedbackData returns true at once, without the interval check below.
        if (showCount < Rate.MAX_SHOW_TIMES) {
            if (Rate.mRateFeedbackData != null) {
                return@withContext true
            }
            // A never-shown dialog has lastShowTime -1, so this difference is larger than the
            // current time and the check passes.
            if (System.currentTimeMillis() - lastShowTime > Rate.MIN_SHOW_DELTA_TIME) {
                val fiveStar = SPUtil.getSP(UMEventData.RATING_STAR_5, 0)
                // A five-star rating blocks the dialog unless needShowPeriod is set and the rating
                // is at least Rate.MIN_FIVE_STAR_DELTA_TIME old.
                return@withContext if (needShowPeriod) {
                    if (fiveStar > 0) {
                        // 五星评分后超过间隔时长，重置显示次数
                        val reportTime = SPUtil.getSP(
                            UMEventData.RATING_STAR_5_TIME,
                            0L
                        )
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - reportTime >= Rate.MIN_FIVE_STAR_DELTA_TIME) {
                            // Resetting the stored count to 0 allows Rate.MAX_SHOW_TIMES more
                            // showings.
                            SPUtil.setSP(
                                UMEventData.SHOW_RATING_DIALOG_COUNT,
                                0
                            )
                            return@withContext true
                        }
                    }
                    fiveStar == 0
                } else fiveStar == 0
            }
        }
        return@withContext false
    }
}

/**
 * 需要弹出VIP订阅页面的提示窗口
 */
suspend fun needShowVipSubTipsDialog(): Boolean {
    return withContext(Dispatchers.IO) {
        return@withContext true
    }
}

//分享页跳转到当前记录进入分享界面的次数
fun saveUseCount(count: Int, key: String) {
    // Overwrites the stored value with count rather than adding to it, then logs the new value at
    // error level.
    SPUtil.setSP(key, count)
    val logger = RetouchRegistry.logger
    logger.setTag("App使用数据")
    logger.error("更新进入分享界面次数：$count")
}

/**
 * 更新进入分享界面时间，和进入次数
 */
suspend fun updateEnterShareTimeAndCount() {
    withContext(Dispatchers.IO) {
        val time = SPUtil.getSP(COLLAGE_SHARE_ENTER_HIGE_TIME, -1L)
        // The time is written only while no value is stored, so later entries keep the time of the
        // first entry.
        if (time < 0) { //第一次进入分享页，更新分享页进入时间
            SPUtil.setSP(COLLAGE_SHARE_ENTER_HIGE_TIME, System.currentTimeMillis())
        }
        //记录进入分享界面的次数
        val count = SPUtil.getSP(COLLAGE_SHARE_ENTER_HIGE_COUNT, 0)
        //超过6就不记录了
        if (count < 6) {
            SPUtil.setSP(COLLAGE_SHARE_ENTER_HIGE_COUNT, count + 1)
        }
    }
}

/**
 * 更新导出返回桌面时间和次数
 */
suspend fun updateExportBackHomeTimeAndCount() {
    // recordDailyUse does not switch threads itself, so this wrapper moves it onto Dispatchers.IO.
    withContext(Dispatchers.IO) {
        //判断返回桌面时间，是否是同一天，若是，则直接进行+1，若不是则保存当前时间后再+1。
        recordDailyUse(UMEventData.EXPORT_TO_BACK_HOME_COUNT, UMEventData.EXPORT_TO_BACK_HOME_TIME)
    }
}
