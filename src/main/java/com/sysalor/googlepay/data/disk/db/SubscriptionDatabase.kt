/*
 * A Room database holding SubscriptionStatus rows, at schema version 1 with no exported schema.
 * getInstance hands out one shared instance, built on first use, and its DAO reads and writes the
 * statuses.
 */
package com.sysalor.googlepay.data.disk.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.sysalor.googlepay.data.SubscriptionStatus

/**
 * The subscription statuses kept on the device; Room builds SubscriptionDatabase_Impl.
 */
@Database(entities = [SubscriptionStatus::class], version = 1, exportSchema = false)
abstract class SubscriptionDatabase : RoomDatabase() {

    abstract fun subscriptionStatusDao(): SubscriptionStatusDao

    companion object {
        private const val DATABASE_NAME = "subscriptions-db"

        @Volatile
        private var instance: SubscriptionDatabase? = null

        /**
         * The instance is checked once without the lock and once with it, so concurrent first
         * calls build the database only once.
         */
        fun getInstance(context: Context): SubscriptionDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context, SubscriptionDatabase::class.java, DATABASE_NAME)
                .build().also { instance = it }
        }
    }
}
