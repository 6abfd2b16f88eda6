/*
 * Defines Room schema migrations: a 2-to-3 step that empties the recent-sticker table, a 4-to-5
 * step, and a helper that wraps a lambda as a migration.
 */
package com.sysalor.editor.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("delete from RecentStickerBean")
    }
}

/**
 * No SQL runs, so this step only moves the version number while every row stays.
 */
val MATERIAL_MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // 表结构无需改动
    }
}

fun migrationOf(
    startVersion: Int,
    endVersion: Int,
    sql: (SupportSQLiteDatabase) -> Unit,
): Migration = object : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        sql.invoke(database)
    }
}
