/*
 * Gives the whole process one lazily built Room database through double-checked locking on a
 * volatile field, registering the 4-to-5 migration when building it.
 */
package com.sysalor.editor.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.sysalor.editor.db.dao.RecentStickerDao

abstract class EditorDatabase : RoomDatabase() {
    abstract fun recentStickerDao(): RecentStickerDao
    abstract fun quickArtDao(): QuickArtFunDao

    companion object {
        @Volatile
        private var instance: EditorDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): EditorDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context,
                    EditorDatabase::class.java,
                    "sysalor_sticker-db"
                ).run {
                    addMigrations(MATERIAL_MIGRATION_4_5)
                    // Any version change with no registered migration path drops and recreates the
                    // tables, so stored rows are lost.
                    fallbackToDestructiveMigration()

                    build().also { instance = it }
                }
            }
        }
    }
}
