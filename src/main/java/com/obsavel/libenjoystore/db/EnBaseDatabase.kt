package com.obsavel.libenjoystore.db

import androidx.room.RoomDatabase

/**
 * The store's Room database; the app's database extends it and is handed to EnBaseStoreDb.
 */
abstract class EnBaseDatabase : RoomDatabase()
