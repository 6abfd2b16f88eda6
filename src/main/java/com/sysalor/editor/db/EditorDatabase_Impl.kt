/*
 * Implements the editor's Room database for two tables, recent stickers and quick-art entries, at
 * schema version 5. createOpenHelper hands Room a delegate that creates, drops, opens and
 * validates those tables when the file is opened. Both DAOs are built lazily from this database
 * and reused. The invalidation tracker watches the same two tables, and clearAllTables empties
 * both in one transaction before compacting the file.
 */
package com.sysalor.editor.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.sysalor.editor.db.dao.RecentStickerDao
import com.sysalor.editor.db.dao.RecentStickerDao_Impl

class EditorDatabase_Impl : EditorDatabase() {
    /**
     * Built on the first call to recentStickerDao and then reused; Kotlin's default lazy is
     * synchronized, so threads racing here still share one DAO.
     */
    private val _recentStickerDao: Lazy<RecentStickerDao> = lazy {
        RecentStickerDao_Impl(this)
    }

    private val _quickArtDao: Lazy<QuickArtFunDao> = lazy {
        QuickArtFunDao_Impl(this)
    }
    /**
     * Watches both tables for writes; the empty maps mean neither table has FTS shadow tables or
     * views built on it.
     */
    override fun createInvalidationTracker(): InvalidationTracker = run {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentStickerBean","QuickArtFunDbBean")
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration):
            SupportSQLiteOpenHelper {
        // Version 5 is the target: a file at version 4 is carried up by the registered
        // MATERIAL_MIGRATION_4_5 before onValidateSchema checks it.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(5) {
            override fun createAllTables(_db: SupportSQLiteDatabase) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentStickerBean` (`file_path` TEXT NOT NULL, `use_count` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, PRIMARY KEY(`file_path`))")
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuickArtFunDbBean` (`sort_id` INTEGER NOT NULL, `quick_art_name` TEXT NOT NULL, `quick_art_id` INTEGER NOT NULL, `list_image_url` TEXT NOT NULL, `video_url` TEXT NOT NULL, `simple_image_url` TEXT NOT NULL, PRIMARY KEY(`quick_art_id`))")

                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the schema hash that the open helper compares on later opens, so this
                // string must equal the first hash passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aa95a5330ed8d1586793014fc131453a')")
            }

            // Used by destructive fallback: the tables go first, then each registered callback is
            // told of the data loss.
            override fun dropAllTables(_db: SupportSQLiteDatabase) {
                _db.execSQL("DROP TABLE IF EXISTS `RecentStickerBean`")
                _db.execSQL("DROP TABLE IF EXISTS `QuickArtFunDbBean`")
                if (mCallbacks != null) {
                    // With an empty callback list, size - 1 is -1, so the range 0..-1 has no
                    // elements and no callback runs.
                    for (_i: Int in 0.. mCallbacks!!.size - 1) {
                        mCallbacks!!.get(_i).onDestructiveMigration(_db)
                    }
                }
            }
            override fun onCreate(_db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i: Int in 0.. mCallbacks!!.size - 1) {
                        mCallbacks!!.get(_i).onCreate(_db)
                    }
                }
            }

            override fun onOpen(_db: SupportSQLiteDatabase) {
                // The connection is saved first, then the invalidation tracker is set up on it,
                // before user callbacks see the open database.
                mDatabase = _db
                internalInitInvalidationTracker(_db)
                if (mCallbacks != null) {
                    for (_i: Int in 0.. mCallbacks!!.size - 1) {
                        mCallbacks!!.get(_i).onOpen(_db)
                    }
                }
            }

            // Called before migrations run; the matching onPostMigrate hook below does nothing.
            override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(_db)
            }
            override fun onPostMigrate(_db: SupportSQLiteDatabase) {
            }
            // Builds the expected layout of each table and compares it with what TableInfo.read
            // finds in the file; the first mismatch ends the check.
            override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsRecentStickerBean: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                // Arguments are name, type, not-null flag and primary-key position; 1 marks
                // file_path as the sole key column, while 0 marks a column outside the key.
                _columnsRecentStickerBean.put("file_path", TableInfo.Column("file_path", "TEXT",
                        true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRecentStickerBean.put("use_count", TableInfo.Column("use_count", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRecentStickerBean.put("add_time", TableInfo.Column("add_time", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))

                val _foreignKeysRecentStickerBean: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesRecentStickerBean: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)

                val _infoRecentStickerBean: TableInfo = TableInfo("RecentStickerBean",
                        _columnsRecentStickerBean, _foreignKeysRecentStickerBean, _indicesRecentStickerBean)
                val _existingRecentStickerBean: TableInfo = TableInfo.read(_db, "RecentStickerBean")
                // A differing column, type, nullability or key returns a failure whose message
                // prints both layouts, so a migration that missed a schema change shows up at
                // open.
                if (!_infoRecentStickerBean.equals(_existingRecentStickerBean)) {
                    return RoomOpenHelper.ValidationResult(false,
                        "RecentStickerBean(com.sysalor.editor.bean.db.RecentStickerBean).\n Expected:\n${_infoRecentStickerBean}\n Found:\n${_existingRecentStickerBean}")
                }

                val _columnsQuickArtFunDbBean: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
                _columnsQuickArtFunDbBean.put("sort_id", TableInfo.Column("sort_id", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsQuickArtFunDbBean.put("quick_art_name", TableInfo.Column("quick_art_name",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsQuickArtFunDbBean.put("quick_art_id", TableInfo.Column("quick_art_id", "INTEGER",
                        true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsQuickArtFunDbBean.put("list_image_url", TableInfo.Column("list_image_url",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsQuickArtFunDbBean.put("video_url", TableInfo.Column("video_url", "TEXT",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsQuickArtFunDbBean.put("simple_image_url", TableInfo.Column("simple_image_url",
                        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))

                val _foreignKeysQuickArtFunDbBean: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesQuickArtFunDbBean: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)

                val _infoQuickArtFunDbBean: TableInfo = TableInfo("QuickArtFunDbBean",
                        _columnsQuickArtFunDbBean, _foreignKeysQuickArtFunDbBean, _indicesQuickArtFunDbBean)
                val _existingQuickArtFunDbBean: TableInfo = TableInfo.read(_db, "QuickArtFunDbBean")
                if (!_infoQuickArtFunDbBean.equals(_existingQuickArtFunDbBean)) {
                    return RoomOpenHelper.ValidationResult(false,
                        "QuickArtFunDbBean(com.sysalor.editor.bean.db.QuickArtFunDbBean).\n Expected:\n${_infoQuickArtFunDbBean}\n Found:\n${_existingQuickArtFunDbBean}")
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "aa95a5330ed8d1586793014fc131453a", "a921448ae3838bfb1cb3aad7900f3697")
        // Context and name come from Room's configuration, so the file name given to
        // databaseBuilder decides which database file opens.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Maps each DAO interface to the type converters its implementation reports needing, so Room
     * can check they were supplied to the builder.
     */
    protected override fun getRequiredTypeConverters(): kotlin.collections.Map<Class<*>, kotlin.collections.List<Class<*>>> {
        val _typeConvertersMap: kotlin.collections.HashMap<Class<*>, kotlin.collections.List<Class<*>>> = hashMapOf()
        _typeConvertersMap.put(RecentStickerDao::class.java, RecentStickerDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(QuickArtFunDao::class.java, QuickArtFunDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto migrations exist, so only migrations added on the builder can move older files
     * forward.
     */
    override fun getAutoMigrations(autoMigrationSpecs: kotlin.collections.Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): kotlin.collections.List<Migration> {
        val _autoMigrations: kotlin.collections.ArrayList<Migration> = arrayListOf()
        return _autoMigrations
    }

    override fun getRequiredAutoMigrationSpecs(): kotlin.collections.Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecs: kotlin.collections.HashSet<Class<out AutoMigrationSpec>> = hashSetOf()
        return _autoMigrationSpecs
    }

    public override fun recentStickerDao(): RecentStickerDao = _recentStickerDao.value

    public override fun quickArtDao(): QuickArtFunDao = _quickArtDao.value

    public override fun clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Both deletes share one transaction; if either throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back both.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `RecentStickerBean`")
            _db.execSQL("DELETE FROM `QuickArtFunDbBean`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Forces the write-ahead log fully into the main file before vacuuming, so the
            // compacted file reflects the deletes.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM fails inside a transaction, so it is skipped when this call is nested in an
            // outer transaction that is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }
}
