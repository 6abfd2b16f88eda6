/*
 * Builds the concrete Room database by creating the SQLite open helper, an invalidation tracker
 * over six tables, and the DAO objects. Each DAO accessor caches its instance in a volatile field
 * using double-checked locking on this database, so all callers share one instance per database.
 * clearAllTables deletes every row from the same six tables the tracker watches inside one
 * transaction, then checkpoints the write-ahead log and vacuums. No type converters,
 * auto-migration specs or auto-migrations are required.
 */
package com.prirara.retouch.db

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.work.impl.model.TableInsertionAdapter
import androidx.work.impl.model.TableDeleteStatement
import app.data.AiPlanStore
import app.data.FreePlanDao
import app.data.FreePlanInfoDao
import app.data.FreePlanInfoDaoImpl
import app.data.Pool
import app.data.RequestHelper
import app.data.TypedWrapper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfiguration
import androidx.sqlite.db.SupportSQLiteDatabase as SqliteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper as SqliteOpenHelper
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class AppDatabase_Impl : AppDatabase() {
  @Volatile
  @JvmField
  var _appDataDao: RequestHelper? = null

  /**
   * Cached by freePlanDao under the same locking rule.
   */
  @Volatile
  @JvmField
  var _freePlanDao: FreePlanDao? = null

  /**
   * Cached by remoteDao under the same locking rule.
   */
  @Volatile
  @JvmField
  var _remoteDao: AiPlanStore? = null

  /**
   * Cached by imgUploadDao under the same locking rule.
   */
  @Volatile
  @JvmField
  var _imgUploadDao: Pool? = null

  /**
   * Cached by videoDataDao under the same locking rule.
   */
  @Volatile
  @JvmField
  var _videoDataDao: TypedWrapper? = null

  /**
   * Cached by aiPlanDao under the same locking rule.
   */
  @Volatile
  @JvmField
  var _aiPlanDao: FreePlanInfoDaoImpl? = null

  /** Lets the open delegate start the invalidation tracker once the database opens. */
  internal fun initInvalidationTracker(db: SqliteDatabase) = internalInitInvalidationTracker(db)

  override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow tables or views are registered, so the tracker observes only the six named tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppDataInfoBean",
        "FreePlanInfoBean", "RemoteBean", "ImgUseUploadRecordingBean", "VideoDataBean",
        "ai_plan_info")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SqliteOpenHelper {
    // RoomOpenHelper checks the two hash strings against the identity recorded in an existing
    // database file when it opens it.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, AppDatabaseOpenDelegate(this),
        "ddc49e76118a3e69e89363f24845d58c", "841db8a8cbe50c2ef61c43bf46e134b3")
    val _context: Context = config.context
    val _sqliteConfig: OpenHelperConfiguration = OpenHelperConfiguration(_context, config.name,
        _openCallback, false, false)
    // The helper comes from the factory held in the configuration, so the SQLite implementation
    // can be swapped without changing this class.
    val _helper: SqliteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Each DAO type is mapped to an empty list, so Room expects no type converters to be supplied
    // for any of them.
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(RequestHelper::class.java, Collections.emptyList())
    _typeConvertersMap.put(FreePlanDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(AiPlanStore::class.java, Collections.emptyList())
    _typeConvertersMap.put(Pool::class.java, Collections.emptyList())
    _typeConvertersMap.put(TypedWrapper::class.java, Collections.emptyList())
    _typeConvertersMap.put(FreePlanInfoDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun clearAllTables() {
    // Room throws here on the main thread, because the deletes and VACUUM are blocking work.
    super.assertNotMainThread()
    val _db: SqliteDatabase = super.openHelper.writableDatabase
    try {
      // One transaction makes the six deletes land together; if any throws,
      // setTransactionSuccessful is skipped and endTransaction rolls them all back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `AppDataInfoBean`")
      _db.execSQL("DELETE FROM `FreePlanInfoBean`")
      _db.execSQL("DELETE FROM `RemoteBean`")
      _db.execSQL("DELETE FROM `ImgUseUploadRecordingBean`")
      _db.execSQL("DELETE FROM `VideoDataBean`")
      _db.execSQL("DELETE FROM `ai_plan_info`")
      super.setTransactionSuccessful()
    } finally {
      // Because this is in finally, the transaction is closed even when a delete throws, and the
      // exception still propagates after the cleanup.
      super.endTransaction()
      // Flush the write-ahead log and reclaim space once no transaction is open
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // Both auto-migration methods return fresh empty collections, so no specs are needed and no
    // auto-migrations run.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun appDataDao(): RequestHelper {
    // Fast path without locking: once the field is set, it is returned directly.
    if (_appDataDao != null) {
      return _appDataDao!!
    }
    synchronized(this) {
      // Re-checked under the lock, because another thread may have created the DAO while this one
      // waited.
      if (_appDataDao == null) {
        val _dao = RequestHelper()
        _dao.first = this
        _dao.second = TableInsertionAdapter(this, 8)
        _dao.third = TableDeleteStatement(this, 21)
        // The DAO is fully wired before it is published to the volatile field, so no thread sees
        // it half set up.
        _appDataDao = _dao
      }
      return _appDataDao!!
    }
  }

  override fun freePlanDao(): FreePlanDao {
    if (_freePlanDao != null) {
      return _freePlanDao!!
    }
    synchronized(this) {
      if (_freePlanDao == null) {
        val _dao = FreePlanDao(0)
        _dao.first = this
        _dao.second = TableInsertionAdapter(this, 9)
        _dao.third = TableDeleteStatement(this, 22)
        _freePlanDao = _dao
      }
      return _freePlanDao!!
    }
  }

  override fun remoteDao(): AiPlanStore {
    if (_remoteDao != null) {
      return _remoteDao!!
    }
    synchronized(this) {
      if (_remoteDao == null) {
        val _dao = AiPlanStore()
        _dao.first = this
        _dao.second = TableInsertionAdapter(this, 7)
        _dao.third = TableDeleteStatement(this, 20)
        _remoteDao = _dao
      }
      return _remoteDao!!
    }
  }

  override fun imgUploadDao(): Pool {
    if (_imgUploadDao != null) {
      return _imgUploadDao!!
    }
    synchronized(this) {
      if (_imgUploadDao == null) {
        // Same double-checked pattern, but this DAO takes the database in its constructor instead
        // of through field assignments.
        _imgUploadDao = Pool(this)
      }
      return _imgUploadDao!!
    }
  }

  override fun videoDataDao(): TypedWrapper {
    if (_videoDataDao != null) {
      return _videoDataDao!!
    }
    synchronized(this) {
      if (_videoDataDao == null) {
        // The cast passes this database typed as androidx.room.RoomDatabase to the constructor.
        _videoDataDao = TypedWrapper(this as androidx.room.RoomDatabase)
      }
      return _videoDataDao!!
    }
  }

  override fun aiPlanDao(): FreePlanInfoDao {
    if (_aiPlanDao != null) {
      return _aiPlanDao!!
    }
    synchronized(this) {
      if (_aiPlanDao == null) {
        // The field holds the implementation type, while the method's declared return type is
        // FreePlanInfoDao.
        _aiPlanDao = FreePlanInfoDaoImpl(this)
      }
      return _aiPlanDao!!
    }
  }
}
