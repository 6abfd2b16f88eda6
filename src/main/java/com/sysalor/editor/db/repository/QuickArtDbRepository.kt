/*
 * Wraps the editor database's quick-art DAO in one shared repository instance, so callers read,
 * insert and delete quick-art records through a single DAO. The instance is built lazily under a
 * lock on first access, and its init block opens the database with the shared application context.
 * Each method forwards straight to the DAO; the suspend methods need a coroutine, while the Flow
 * getter and the normal lookup do not suspend.
 */
package com.sysalor.editor.db.repository

import com.sysalor.common.BaseContext
import com.sysalor.editor.bean.db.QuickArtFunDbBean
import com.sysalor.editor.db.EditorDatabase
import com.sysalor.editor.db.QuickArtFunDao
import kotlinx.coroutines.flow.Flow

class QuickArtDbRepository {
    private val quickArtDao: QuickArtFunDao

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: QuickArtDbRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            QuickArtDbRepository()
        }
    }

    init {
        val db = EditorDatabase.getInstance(BaseContext.context)
        quickArtDao = db.quickArtDao()
    }

    suspend fun getQuickArtFunById(id: Int) = quickArtDao.getQuickArtById(id)

    /**
     * Non-suspending counterpart of getQuickArtFunById, so it can be called outside a coroutine.
     */
    fun getQuickArtFunByIdNormal(id: Int) = quickArtDao.getQuickArtByIdNormal(id)

    suspend fun getAllQuickArt() = quickArtDao.getAllQuickArt()

    fun getQuickArtItemsFlow(): Flow<List<QuickArtFunDbBean>> {
        return quickArtDao.getAllQuickArtFlow()
    }

    suspend fun insert(quickArtFuns: List<QuickArtFunDbBean>) {
        quickArtDao.insert(quickArtFuns)
    }

    suspend fun deleteById(ids: List<Int>) {
        quickArtDao.deleteByIds(ids = ids)
    }

    suspend fun deleteNoEqualIds(ids: List<Int>) {
        quickArtDao.deleteNotEqualId(ids = ids)
    }

    suspend fun getQuickArtByIds(ids: List<Int>) : List<QuickArtFunDbBean>{
        return quickArtDao.getQuickArtByIds(ids = ids)
    }

    suspend fun getQuickArtNotEqualIds(ids: List<Int>) : List<QuickArtFunDbBean>{
        return quickArtDao.getQuickArtNotEqualIds(ids = ids)
    }
}
