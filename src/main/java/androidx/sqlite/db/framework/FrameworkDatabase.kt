package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteDatabase

/**
 * The app's handle on a platform database: [delegate] is the database, [execSQL] runs one SQL
 * statement.
 */
open class FrameworkDatabase(@JvmField val delegate: SQLiteDatabase) {
    fun execSQL(sql: String) {
        delegate.execSQL(sql)
    }
}

/**
 * Holds the handle last made for a database, so it is made once per database.
 */
class FrameworkDatabaseHolder {
    @JvmField
    var db: FrameworkDatabase? = null
}
