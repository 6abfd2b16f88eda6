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
            return database ?: synchronized(this) {
                database ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_database"
                ).build().also { database = it }
            }
        }
    }
}
