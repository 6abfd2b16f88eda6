/*
 * Declares the app's Room database and its six DAOs, and hands out one shared instance.
 * getDatabase builds it on the first call with the migrations from version 3 up to 12 and caches
 * it; later calls return the cached instance.
 */
package com.prirara.retouch.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.AiPlanStore
import app.data.FreePlanDao
import app.data.FreePlanInfoDao
import app.data.Pool
import app.data.RequestHelper
import app.data.TypedWrapper
import app.db.migration.Migrations
import com.sysalor.editor.db.migrationOf

/**
 * The app's Room database; Room builds AppDatabase_Impl for it. One DAO per table.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun appDataDao(): RequestHelper

    abstract fun freePlanDao(): FreePlanDao

    abstract fun remoteDao(): AiPlanStore

    abstract fun imgUploadDao(): Pool

    abstract fun videoDataDao(): TypedWrapper

    abstract fun aiPlanDao(): FreePlanInfoDao

    companion object {

        @Volatile
        private var database: AppDatabase? = null

        /**
         * Opened once per process, on the application context.
         */
        @JvmStatic
        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the second check inside synchronized stops two threads that both saw null from
            // building two instances.
            return database ?: synchronized(this) {
                database ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_database"
                ).addMigrations(
                    Migrations.migration3To4, Migrations.migration4To5, Migrations.migration5To6,
                    Migrations.migration6To7, Migrations.migration7To8, Migrations.migration8To9,
                    Migrations.migration9To10, Migrations.migration10To11, MIGRATION_11_12
                ).build().also { database = it }
            }
        }

        /** Adds the column that AppDataEntity.lastViewFreeTime is stored in. */
        private val MIGRATION_11_12 = migrationOf(11, 12) {
            // DEFAULT 0 gives existing rows a value, so NOT NULL holds; this matches the
            // fresh-install table.
            it.execSQL("ALTER TABLE `AppDataInfoBean` ADD COLUMN `last_view_free_time` INTEGER NOT NULL DEFAULT 0")
        }
    }
}
