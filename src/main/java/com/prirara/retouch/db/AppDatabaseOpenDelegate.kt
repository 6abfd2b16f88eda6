/*
 * Tells Room's open helper how to build and drop the app database's schema at version 12.
 * createAllTables creates the six data tables and writes the identity hash into room_master_table.
 * dropAllTables removes the same six tables by name, and onOpen starts the database's invalidation
 * tracker. Each table's columns must match what the migrations produce, since a fresh install runs
 * createAllTables while an upgrade runs the migrations instead.
 */
package com.prirara.retouch.db

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The app database's schema for its open helper: the six tables AppDatabase_Impl names, at the
 * version the migrations reach.
 */
class AppDatabaseOpenDelegate(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(VERSION) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes each create a no-op for a table that is already there.
        // last_view_free_time with DEFAULT 0 here matches MIGRATION_11_12, so fresh and upgraded
        // installs end with the same columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppDataInfoBean` (`in_time` INTEGER NOT NULL, `number_of_entries` INTEGER NOT NULL DEFAULT 0, `show_interstitial_count` INTEGER NOT NULL DEFAULT 0, `show_native_count` INTEGER NOT NULL DEFAULT 0, `show_banner_ad_count` INTEGER NOT NULL DEFAULT 0, `show_free_trial_count` INTEGER NOT NULL DEFAULT 0, `export_resolution_ratio_select` INTEGER NOT NULL DEFAULT 0, `show_one_time_by_close_vip_main` INTEGER NOT NULL DEFAULT 0, `show_one_time_by_export` INTEGER NOT NULL DEFAULT 0, `show_vip_retain_count` INTEGER NOT NULL DEFAULT 0, `show_splash_language` INTEGER NOT NULL DEFAULT 0, `last_view_free_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`in_time`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `FreePlanInfoBean` (`id` INTEGER NOT NULL, `free_count` INTEGER NOT NULL DEFAULT 0, `excitation_number` INTEGER NOT NULL DEFAULT 0, `excitation_has_notify_users` INTEGER NOT NULL DEFAULT 0, `use_count` INTEGER NOT NULL DEFAULT 0, `is_week` INTEGER NOT NULL DEFAULT 0, `plan_start_date` INTEGER NOT NULL DEFAULT 0, `plan_end_date` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteBean` (`remote_key` TEXT NOT NULL, `remote_value` TEXT, PRIMARY KEY(`remote_key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS ImgUseUploadRecordingBean (id INTEGER NOT NULL, recording_date INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `VideoDataBean` (`version_code` INT NOT NULL, `video_name` TEXT NOT NULL, `local_path` TEXT NOT NULL, PRIMARY KEY(`video_name`))")
        // The columns match AiPlanInfoBean's ColumnInfo names; its booleans informed and week are
        // stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS ai_plan_info (id INTEGER PRIMARY KEY NOT NULL, free_times INTEGER NOT NULL DEFAULT 0, reward_times INTEGER NOT NULL DEFAULT 0, is_informed INTEGER NOT NULL DEFAULT 0, used_times INTEGER NOT NULL DEFAULT 0, is_week INTEGER NOT NULL DEFAULT 0, start_time INTEGER NOT NULL DEFAULT 0, end_time INTEGER NOT NULL DEFAULT 0)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row for id 42, however often this runs, holding the
        // hash Room compares on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Drops only the names in TABLES, so a table added to createAllTables must also be added
        // there; room_master_table is left in place.
        for (table in TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        // Lets the invalidation tracker see writes, which the free plan's LiveData relies on.
        database.initInvalidationTracker(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {}

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    /**
     * Returns valid for every database without reading db.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)

    companion object {
        /** The version AppDatabase's migrations reach: Migrations' 3 to 11, then 11 to 12. */
        const val VERSION = 12

        /** The identity hash AppDatabase_Impl hands to RoomOpenHelper. */
        const val IDENTITY_HASH = "ddc49e76118a3e69e89363f24845d58c"

        private val TABLES = listOf(
            "AppDataInfoBean", "FreePlanInfoBean", "RemoteBean", "ImgUseUploadRecordingBean",
            "VideoDataBean", "ai_plan_info"
        )
    }
}
