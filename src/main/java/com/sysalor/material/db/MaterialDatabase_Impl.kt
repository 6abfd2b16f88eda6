/*
 * Room database implementation for a single table, material_package_bean: it builds the SQLite
 * open helper, watches that table for changes, empties it on request and hands out one lazily
 * created MaterialPackageDao. Open and create events come back from MaterialDatabaseOpenDelegate
 * through the internal onDatabase methods, which pass them on to mCallbacks. The opened database
 * is stored before invalidation tracking starts.
 */
package com.sysalor.material.db

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.MaterialDatabaseOpenDelegate
import app.material.db.MaterialPackageDao
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class MaterialDatabase_Impl : MaterialDatabase() {
    @Volatile
    @JvmField
    var materialDao: MaterialPackageDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate gets this instance, so schema and open events return through the internal
        // methods below; the two strings are handed to RoomOpenHelper unchanged.
        val _openCallback = RoomOpenHelper(config, MaterialDatabaseOpenDelegate(this), "d2642786a77e0dd380381cb59c9dc7e6", "5101a9eb5d978a28c3ff9e8a950a1c43")
        val context: Context = config.context
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        // Only material_package_bean is tracked; with no shadow tables or views, observers are
        // keyed by that one table name.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "material_package_bean")
    }

    override fun clearAllTables() {
        // Refuses the main thread because the method deletes every row and then vacuums the file.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Uses the RoomDatabase transaction methods rather than _db directly, so the
            // invalidation tracker learns of the delete when the transaction ends.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `material_package_bean`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs in finally even if the delete failed; the FULL checkpoint moves write-ahead-log
            // pages into the main file before VACUUM rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Double-checked locking: the unlocked read serves the common case, and the second check
     * inside synchronized stops two threads from each building a DAO, so all callers share one
     * instance.
     */
    override fun materialPackageDao(): MaterialPackageDao {
        if (materialDao != null) {
            return materialDao!!
        } else {
            synchronized(this) {
                if (materialDao == null) {
                    materialDao = MaterialPackageDao(this)
                }
                return materialDao!!
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // Records that MaterialPackageDao needs no type converters.
        _typeConvertersMap.put(MaterialPackageDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        // No auto-migration specs are needed, matching the empty list from getAutoMigrations.
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList(*arrayOf<Migration>())
    }

    /**
     * Called by the open helper's delegate: keeps the opened database, starts invalidation
     * tracking and tells the callbacks.
     */
    internal fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    internal fun onDatabaseCreated(db: SupportSQLiteDatabase) {
        // Passes first-time creation on to each registered callback; when mCallbacks is null
        // nothing happens.
        mCallbacks?.forEach { it.onCreate(db) }
    }

    internal fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
    }
}
