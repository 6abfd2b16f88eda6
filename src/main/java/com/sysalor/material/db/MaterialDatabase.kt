package com.sysalor.material.db

import androidx.room.RoomDatabase
import app.material.db.MaterialPackageDao

/**
 * The material packages kept on the device; MaterialDatabase_Impl is its Room implementation and
 * MaterialDbRepository builds the one instance.
 */
abstract class MaterialDatabase : RoomDatabase() {

    abstract fun materialPackageDao(): MaterialPackageDao

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: MaterialDatabase? = null
    }
}
