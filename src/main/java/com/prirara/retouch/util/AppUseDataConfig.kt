/*
 * Reads stored counters on the IO dispatcher to decide whether to show the rating dialog or the
 * subscription tips dialog; each update function hands recordDailyUse the keys that one decision
 * reads.
 */
package com.prirara.retouch.util

import com.sysalor.common.util.DateUtil
import com.sysalor.common.util.SPUtil
import com.prirara.retouch.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


object AppUseDataConfig {

    suspend fun needShowRatingDialog(): Boolean = withContext(Dispatchers.IO) {
        // While five_stars is true, the rating dialog is never shown.
        if (SPUtil.getSP("five_stars", false)) {
            return@withContext false
        }

        val last = SPUtil.getSP("last_show_time", "") ?: ""
        val count = SPUtil.getSP("show_count", 0)
        val current = DateUtil.isToday(last)
        // Shows when the last show time isn't today; otherwise only at counts 1, 3, 5, 10 or a
        // multiple of 5 above 10, so 15 shows and 12 does not.
        !current || count == 1 || count == 3 || count == 5 || count == 10 || (count > 10 && count % 5 == 0)
    }

    suspend fun needShowVipSubTipsDialog(): Boolean = withContext(Dispatchers.IO) {
        App.instance
        if (App.instance.isVipUser()) return@withContext false

        val last = SPUtil.getSP("last_export_enter_home_time", "") ?: ""
        val count = SPUtil.getSP("export_enter_home_count", 0)
        val current = DateUtil.isToday(last)
        // Needs a record from today and a count of 2, 4, 6 or 9, 14, 19 and so on: 14 gives (14 -
        // 9) % 5 = 0, while 12 gives 3.
        current && (
                count == 2
                        || count == 4
                        || count == 6
                        || (count >= 9 && (count - 9) % 5 == 0)
                )
    }

    suspend fun updateEnterShareTimeAndCount() = withContext(Dispatchers.IO) {
        recordDailyUse(
            "show_count",
            "last_show_time"
        )
    }

    suspend fun updateExportBackHomeTimeAndCount() = withContext(Dispatchers.IO) {
        recordDailyUse(
            "export_enter_home_count",
            "last_export_enter_home_time"
        )
    }
}
