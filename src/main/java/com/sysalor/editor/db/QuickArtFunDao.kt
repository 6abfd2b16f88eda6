package com.sysalor.editor.db

import com.sysalor.editor.bean.db.QuickArtFunDbBean
import kotlinx.coroutines.flow.Flow

/**
 * Room access to the quick-art functions the server lists (QuickArtFunDao_Impl holds the queries).
 * The suspend methods run on Room's executor; their results arrive through the coroutine.
 */
interface QuickArtFunDao {

    fun getAllQuickArtFlow(): Flow<List<QuickArtFunDbBean>>

    suspend fun getAllQuickArt(): List<QuickArtFunDbBean>

    /**
     * Blocking variant. It runs on the caller's thread and returns null when no row matches the
     * id.
     */
    fun getQuickArtByIdNormal(id: Int): QuickArtFunDbBean?

    suspend fun getQuickArtById(id: Int): QuickArtFunDbBean?

    suspend fun getQuickArtByIds(ids: List<Int>): List<QuickArtFunDbBean>

    suspend fun getQuickArtNotEqualIds(ids: List<Int>): List<QuickArtFunDbBean>

    suspend fun insert(list: List<QuickArtFunDbBean>)

    suspend fun deleteByIds(ids: List<Int>)

    suspend fun deleteNotEqualId(ids: List<Int>)
}
