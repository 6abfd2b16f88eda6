package com.sysalor.editor.db

import com.sysalor.editor.bean.db.QuickArtFunDbBean
import com.sysalor.editor.db.repository.QuickArtDbRepository
import com.sysalor.editor.repository.sticker.StickerDbRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The editor's Room database (EditorDatabase_Impl) through its two DAOs: recent stickers and the
 * quick-art list.
 */
@RunWith(RobolectricTestRunner::class)
class EditorDatabaseTest {

    @Test
    fun recentStickersCountUsesAndQuickArtIsStored() = runBlocking(Dispatchers.IO) {
        val stickers = StickerDbRepository.getInstance()
        stickers.addSticker("/stickers/heart.png")
        stickers.addSticker("/stickers/heart.png")
        assertEquals(2, stickers.dao.getStickerByFilePath("/stickers/heart.png")!!.useCount)

        val quickArt = QuickArtDbRepository.getInstance()
        quickArt.insert(listOf(QuickArtFunDbBean().apply { quickArtId = 12; quickArtName = "spiral" }))
        assertEquals("spiral", quickArt.getQuickArtFunById(12)!!.quickArtName)
    }
}
