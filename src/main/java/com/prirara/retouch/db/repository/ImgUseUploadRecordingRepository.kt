/*
 * Uploads the free plan's locally stored usage records and deletes each row that the server
 * accepts. The shared instance takes its dao from the app database. loadAllRecords reads every row
 * through Room's coroutine executor. uploadFreePlanRecord checks the network first, then walks
 * those rows as a flow and calls the plan service once per row. When the flow completes, the table
 * is read again, and the free plan info is refreshed only if no rows remain.
 */
package com.prirara.retouch.db.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.model.MultiModeCallable
import com.sysalor.common.util.NetWorkUtil
import com.prirara.retouch.App
import com.prirara.retouch.db.AppDatabase
import com.prirara.retouch.db.bean.ImgUseUploadRecordingBean
import com.prirara.retouch.repositorys.plan.free.FreePlanRepository
import com.prirara.retouch.repositorys.plan.service.PlanServiceRepository
import app.debug.RetouchRegistry
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import app.data.Pool

/**
 * 免费计划，本地使用记录
 */
class ImgUseUploadRecordingRepository {

    companion object {
        /**
         * The dao is assigned inside apply, before the lazy instance is returned, so callers of
         * instance get an initialized dao.
         */
        val instance by lazy {
            ImgUseUploadRecordingRepository().apply {
                dao = AppDatabase.getDatabase(App.instance).imgUploadDao()
            }
        }
    }

    /**
     * This must be set before any query; reading it uninitialized throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dao: Pool

    suspend fun loadAllRecords(): MutableList<ImgUseUploadRecordingBean>? {
        val dao = this.dao
        // 查询全部本地记录
        val query = RoomSQLiteQuery.acquire("select * from imguseuploadrecordingbean", 0)
        val signal = CancellationSignal()
        val callable = MultiModeCallable(5, dao, query)
        // The result cast is unchecked; a null or empty list means there are no local records.
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(dao.first as RoomDatabase, false, signal, callable) as MutableList<ImgUseUploadRecordingBean>?
    }

    /**
     * 上传免费计划本地记录
     */
    suspend fun uploadFreePlanRecord() {
        // When offline, the method returns early and the records stay stored for a later call.
        if (!NetWorkUtil.isNetWorkAvailable()) {
            return
        }
        val ls = loadAllRecords()
        if (ls.isNullOrEmpty()) {
            return
        }
        ls.asFlow()
            .onCompletion {
                // This also runs if collection ends by an exception. For example, three rows with
                // one failed upload leave one row, so no refresh happens.
                val records = loadAllRecords()
                if (records.isNullOrEmpty()) {
                    RetouchRegistry.lock.tag("免费计划")
                    RetouchRegistry.lock.debug("所有本地记录上传成功，刷新免费计划")
                    FreePlanRepository.instance.updateLocalInfoByService(null)
                }
            }
            .map {
                //上传使用记录，成功后删除记录
                val status = PlanServiceRepository.instance.updateUsedTimes()?.status
                // Only the exact string "success" counts; a null response or status keeps the row.
                if ("success" == status) {
                    RetouchRegistry.lock.tag("免费计划")
                    RetouchRegistry.lock.debug("本地使用记录上传成功")
                    Pair(true, it)
                } else {
                    Pair(false, it)
                }
            }
            .collect { (success, bean) ->
                if (success) {
                    // Each row is deleted right after its own upload succeeds.
                    dao.delete(bean)
                }
            }
    }

}

/** Deletes the uploaded record by its id. */
private fun Pool.delete(bean: ImgUseUploadRecordingBean) {
    (first as RoomDatabase).openHelper.writableDatabase
        .delete("ImgUseUploadRecordingBean", "id = ?", arrayOf<Any?>(bean.id))
}
