package com.prirara.retouch.repositorys

import app.remote.model.AppDataEntity
import com.sysalor.common.util.DateUtil
import com.prirara.retouch.App
import com.prirara.retouch.db.AppDatabase

/**
 * Keyed by today's date as yyyyMMdd; any Exception is printed and yields null.
 */
internal suspend fun AppDataInfoManager.getTodayAppDataFromDb(): AppDataEntity? = try {
    AppDatabase
        .getDatabase(App.instance)
        .appDataDao()
        .loadAppDataInfo(todayInTime())
} catch (e: Exception) {
    e.printStackTrace()
    null
}
