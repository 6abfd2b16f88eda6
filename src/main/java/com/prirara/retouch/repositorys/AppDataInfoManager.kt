package com.prirara.retouch.repositorys

import androidx.room.RoomDatabase
import app.remote.model.AppDataEntity
import com.sysalor.common.util.DateUtil
import com.prirara.retouch.App
import com.prirara.retouch.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Manager of the per-day usage record (one row for today in AppDataInfoBean).
 */
class AppDataInfoManager {

    companion object {
        /**
         * Built on first access, not at class load.
         */
        val instance: AppDataInfoManager by lazy(AppDataInfoManagerCompanionInstance)
    }

    suspend fun getTodayData(): AppDataEntity? = withContext(Dispatchers.IO) {
        getTodayDataFromDb()
    }

    fun insertAppData(appDataEntity: AppDataEntity?) {
        // A null entity writes nothing.
        if (appDataEntity == null) {
            return
        }
        val dao = AppDatabase.getDatabase(App.instance).appDataDao()
        val roomDatabase = dao.first as RoomDatabase
        // Room throws here if a suspending transaction is open, because this insert blocks the
        // calling thread.
        roomDatabase.assertNotSuspendingTransaction()
        // endTransaction in finally always closes the transaction; if insert throws before
        // setTransactionSuccessful, the insert is rolled back.
        roomDatabase.beginTransaction()
        try {
            (dao.second as androidx.work.impl.model.TableInsertionAdapter).insert(appDataEntity)
            roomDatabase.setTransactionSuccessful()
        } finally {
            roomDatabase.endTransaction()
        }
    }

    suspend fun insertTodayAppData() {
        withContext(Dispatchers.IO) {
            insertTodayAppDataToDb()
        }
    }
}

/**
 * Today's key in AppDataInfoBean.in_time, a whole number: the day as yyyyMMdd.
 */
internal fun todayInTime(): Long = DateUtil.getTime(System.currentTimeMillis(), "yyyyMMdd").toLong()
