/*
 * Gives Room the material database's schema. createAllTables builds it, dropAllTables clears it
 * for a destructive migration, and onValidateSchema checks an existing table against COLUMNS.
 * onCreate and onOpen only hand the database on to MaterialDatabase_Impl.
 */
package androidx.work.impl

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.sysalor.material.db.MaterialDatabase_Impl

/**
 * The material database's schema for its open helper: version 4, one material_package_bean
 * table keyed by theme id, with each package's materials stored as JSON text.
 */
class MaterialDatabaseOpenDelegate(private val database: MaterialDatabase_Impl) : RoomOpenHelper.Delegate(4) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(CREATE_TABLE)
        // Room reads this row on later opens to compare the stored identity hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2642786a77e0dd380381cb59c9dc7e6')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Only material_package_bean is dropped here; room_master_table is left as it is.
        db.execSQL("DROP TABLE IF EXISTS `material_package_bean`")
        database.onDestructiveMigration(db)
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        database.onDatabaseCreated(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onDatabaseOpened(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {}

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val existing = TableInfo.read(db, "material_package_bean")
        // The table the migrations keep must hold every column the queries read.
        val missing = COLUMNS.filterNot { existing.columns.containsKey(it) }
        return if (missing.isEmpty()) {
            RoomOpenHelper.ValidationResult(true, null)
        } else {
            RoomOpenHelper.ValidationResult(false, "material_package_bean is missing $missing")
        }
    }

    companion object {
        /**
         * theme_id is the primary key, so two packages with one theme id share a row.
         * theme_package_style defaults to 6, and ad_lock and add_time must always be given.
         */
        private const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `material_package_bean` (" +
                "`theme_id` TEXT NOT NULL, `theme_image` TEXT, `theme_package_id` TEXT, " +
                "`theme_package_title` TEXT, `theme_package_description` TEXT, " +
                "`theme_package_main_pic` TEXT, `theme_package_style` INTEGER NOT NULL DEFAULT 6, " +
                "`material_beans` TEXT, `category_id` INTEGER, `ad_lock` INTEGER NOT NULL, " +
                "`add_time` INTEGER NOT NULL, PRIMARY KEY(`theme_id`))"

        /**
         * Kept in step with CREATE_TABLE by hand: a column added there but not here goes unchecked
         * on validation.
         */
        private val COLUMNS = listOf(
            "theme_id", "theme_image", "theme_package_id", "theme_package_title",
            "theme_package_description", "theme_package_main_pic", "theme_package_style",
            "material_beans", "category_id", "ad_lock", "add_time"
        )
    }
}
