/*
 * Checks the editor's Room database in two ways. The app's singleton repositories must count a
 * repeated sticker and read back a quick-art row by id. A database file built by hand at schema
 * version 5 must then open through Room, set up as the app sets it up, without losing its sticker
 * row.
 */
package com.sysalor.editor.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.sysalor.editor.bean.db.QuickArtFunDbBean
import com.sysalor.editor.db.repository.QuickArtDbRepository
import com.sysalor.editor.repository.sticker.StickerDbRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
        // Both calls use the same path, and file_path is the primary key. A useCount of 2
        // therefore means the second call updated the existing row rather than inserting a second
        // one.
        assertEquals(2, stickers.dao.getStickerByFilePath("/stickers/heart.png")!!.useCount)

        val quickArt = QuickArtDbRepository.getInstance()
        quickArt.insert(listOf(QuickArtFunDbBean().apply { quickArtId = 12; quickArtName = "spiral" }))
        // quickArtId is the table's primary key (quick_art_id), so the lookup by 12 finds the row
        // inserted just above.
        assertEquals("spiral", quickArt.getQuickArtFunById(12)!!.quickArtName)
    }

    /** A database the app wrote at schema version 5 (its 4-to-5 migration's target) keeps its rows. */
    @Test
    fun aVersionFiveDatabaseKeepsItsRows() = runBlocking(Dispatchers.IO) {
        val context = RuntimeEnvironment.getApplication()
        // Writes the file before Room touches it, using the tables and primary keys Room expects.
        // The databases directory is created first because openOrCreateDatabase does not create
        // missing parent directories.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("editor-v5-db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `RecentStickerBean` (`file_path` TEXT NOT NULL, `use_count` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, PRIMARY KEY(`file_path`))")
            it.execSQL("CREATE TABLE `QuickArtFunDbBean` (`sort_id` INTEGER NOT NULL, `quick_art_name` TEXT NOT NULL, `quick_art_id` INTEGER NOT NULL, `list_image_url` TEXT NOT NULL, `video_url` TEXT NOT NULL, `simple_image_url` TEXT NOT NULL, PRIMARY KEY(`quick_art_id`))")
            it.execSQL("INSERT INTO RecentStickerBean VALUES ('/stickers/star.png', 3, 1)")
            // Writes SQLite's user_version, which Room compares with its own schema version to
            // decide whether a migration runs.
            it.version = 5
        }
        // built as EditorDatabase.getInstance builds the app's own
        val db = Room.databaseBuilder(context, EditorDatabase::class.java, "editor-v5-db")
            .addMigrations(MATERIAL_MIGRATION_4_5).fallbackToDestructiveMigration().build()
        // With fallbackToDestructiveMigration set, a missing migration path would drop every
        // table. A useCount of 3 here shows the hand-written row was kept.
        assertEquals(3, db.recentStickerDao().getStickerByFilePath("/stickers/star.png")?.useCount)
        db.close()
    }
}
