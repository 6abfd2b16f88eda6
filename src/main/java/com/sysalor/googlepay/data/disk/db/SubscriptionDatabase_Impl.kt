/*
 * Implements the Room database that holds a single `subscriptions` table. createOpenHelper gives a
 * RoomOpenHelper a delegate that creates, drops, checks and opens the schema at version 1, and it
 * builds the SQLite helper with the factory from the supplied configuration. onOpen stores the
 * opened connection and starts the invalidation tracker before any user callback runs, so DAO
 * queries and change notifications depend on the database having been opened first. The DAO is
 * created once on first use and runs its work through this database. clearAllTables empties the
 * table inside a transaction and then checkpoints and compacts the file.
 */
package com.sysalor.googlepay.data.disk.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays

class SubscriptionDatabase_Impl : SubscriptionDatabase() {
  /**
   * SYNCHRONIZED means that concurrent first calls to subscriptionStatusDao still build only one
   * DAO, and that DAO is bound to this database.
   */
  private val _subscriptionStatusDao: Lazy<SubscriptionStatusDao> =
      lazy(LazyThreadSafetyMode.SYNCHRONIZED, {
    SubscriptionStatusDao_Impl(this)
  })


  /**
   * Only the `subscriptions` table is tracked, and the empty maps register no shadow tables or
   * views.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "subscriptions")

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 is the schema version, and the two strings after the delegate are the identity hashes
    // that RoomOpenHelper compares with the stored one when it decides whether to validate or
    // migrate.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The column names, types and NOT NULL flags here must match onValidateSchema exactly, or
        // opening an existing file fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` TEXT NOT NULL, `productType` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `vipStatus` INTEGER NOT NULL, `notificationType` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed row id keeps exactly one identity-hash row, which later
        // opens read back.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e7ee70acd0db63697197017b18cb4d3')")
      }

      // Runs during a destructive migration: the table is dropped first, then every registered
      // callback is notified.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `subscriptions`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          _callbacks.forEach{ it : RoomDatabase.Callback ->
            it.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          _callbacks.forEach{ it : RoomDatabase.Callback ->
            it.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The order matters: the connection is stored and the tracker is initialised on it before
        // the user onOpen callbacks run, so callbacks that query or observe tables can rely on
        // both.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          _callbacks.forEach{ it : RoomDatabase.Callback ->
            it.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Clears any full-text-search sync triggers before a migration step runs.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected description of the table and compares it with TableInfo.read of the
      // live file. Every column is NOT NULL, only primaryKey has primary-key position 1, and no
      // defaults, foreign keys or indices are expected. A mismatch returns false with both
      // descriptions, which RoomOpenHelper reports as a failure on open.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsSubscriptions: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(8)
        _columnsSubscriptions.put("primaryKey", TableInfo.Column("primaryKey", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("productId", TableInfo.Column("productId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("productType", TableInfo.Column("productType", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("orderId", TableInfo.Column("orderId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("purchaseTime", TableInfo.Column("purchaseTime", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("purchaseToken", TableInfo.Column("purchaseToken", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("vipStatus", TableInfo.Column("vipStatus", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("notificationType", TableInfo.Column("notificationType",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscriptions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSubscriptions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSubscriptions: TableInfo = TableInfo("subscriptions", _columnsSubscriptions,
            _foreignKeysSubscriptions, _indicesSubscriptions)
        val _existingSubscriptions: TableInfo = TableInfo.read(db, "subscriptions")
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return RoomOpenHelper.ValidationResult(false,
              "subscriptions(com.sysalor.googlepay.data.SubscriptionStatus).\n Expected:\n" +
              _infoSubscriptions + "\n Found:\n" + _existingSubscriptions)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "5e7ee70acd0db63697197017b18cb4d3", "0a29245f0bcbb2d37fabc1772cffd7f1")
    // The two false flags leave the file out of the no-backup directory and do not allow data loss
    // on recovery.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false,
        false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    // Lists the converter classes that the DAO reports it needs, so Room can check that they were
    // supplied when the database was built.
    _typeConvertersMap.put(SubscriptionStatusDao::class.java, SubscriptionStatusDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * There are no auto-migrations, so both this list and the spec set above are empty.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  public override fun subscriptionStatusDao(): SubscriptionStatusDao = _subscriptionStatusDao.value

  public override fun clearAllTables() {
    // assertNotMainThread throws on the main thread, so callers must run this in the background.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `subscriptions`")
      super.setTransactionSuccessful()
    } finally {
      // Runs in finally, so the transaction is ended and the WAL is checkpointed even if the
      // DELETE throws.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }
}
