package com.prirara.retouch.repositorys

import androidx.room.RoomDatabase
import app.data.RequestHelper
import app.remote.model.AppDataEntity
import com.sysalor.common.util.DateUtil
import com.prirara.retouch.App
import com.prirara.retouch.db.AppDatabase

internal suspend fun AppDataInfoManager.insertTodayAppDataToDb() {
    val todayData = getTodayData()
    if (todayData != null) {
        todayData.numberOfEntries += 1
        insertAppData(todayData)
    } else {
        // No record for today yet: drop the old records and start a new one
        val newData = AppDataEntity()

        // Deleting everything first leaves the table holding only today's row.
        AppDatabase
            .getDatabase(App.instance)
            .appDataDao()
            .deleteAllAppData()

        newData.inTime = todayInTime()
        // Count starts at 1 because this call is the first one recorded today.
        newData.numberOfEntries = 1
        insertAppData(newData)
    }
}

/** Empties the AppDataInfoBean table (first is the app's RoomDatabase). */
private fun RequestHelper.deleteAllAppData() {
    (first as RoomDatabase).openHelper.writableDatabase.delete("AppDataInfoBean", null, null)
}
