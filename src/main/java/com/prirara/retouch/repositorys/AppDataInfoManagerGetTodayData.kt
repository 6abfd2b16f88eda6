/*
 * Loads today's AppDataEntity from the Room database, keyed by todayInTime(); any Throwable,
 * including Errors, is printed and becomes a null result.
 */
package com.prirara.retouch.repositorys

import app.remote.model.AppDataEntity
import com.sysalor.common.util.DateUtil
import com.prirara.retouch.App
import com.prirara.retouch.db.AppDatabase

internal suspend fun AppDataInfoManager.getTodayDataFromDb(): AppDataEntity? = try {
    val time = todayInTime()

    AppDatabase
        .getDatabase(App.instance)
        .appDataDao()
        .loadAppDataInfo(time)
} catch (e: Throwable) {
    e.printStackTrace()
    null
}
