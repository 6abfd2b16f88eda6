/*
 * Maintains a recent-stickers table through the editor database's DAO. addSticker records each use
 * of a sticker file, and recentStickers exposes the stored rows as LiveData.
 */
package com.sysalor.editor.repository.sticker

import androidx.lifecycle.LiveData
import com.sysalor.common.BaseContext
import com.sysalor.editor.bean.db.RecentStickerBean
import com.sysalor.editor.db.EditorDatabase
import com.sysalor.editor.db.dao.RecentStickerDao
import app.debug.RetouchRegistry

class StickerDbRepository {

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance by lazy {
            StickerDbRepository()
        }
    }

    /**
     * Obtained once, when the repository is constructed.
     */
    val dao: RecentStickerDao = EditorDatabase.getInstance(BaseContext.context).recentStickerDao()

    suspend fun addSticker(filePath: String) {
        // A new path starts with useCount 1, while a known path has its count raised by one and
        // its addTime refreshed; the same DAO call stores either case.
        var recentStickerBean = dao.getStickerByFilePath(filePath)
        if (recentStickerBean == null) {
            recentStickerBean = RecentStickerBean()
            recentStickerBean.filePath = filePath
            recentStickerBean.useCount = 1
            recentStickerBean.addTime = System.currentTimeMillis()
        } else {
            recentStickerBean.addTime = System.currentTimeMillis()
            recentStickerBean.useCount = recentStickerBean.useCount + 1
        }
        RetouchRegistry.lock.debug(recentStickerBean.toString())
        dao.addRecentSticker(recentStickerBean)
    }

    /**
     * The getter queries the DAO on every access instead of holding one LiveData.
     */
    val recentStickers: LiveData<List<RecentStickerBean>>
        get() = dao.getAllRecentStickers()
}
