package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteDatabase

/**
 * The app's handle on a platform database: [a] is the database, [i] runs one SQL statement.
 */
open class b_2(@JvmField val a: SQLiteDatabase) {
    fun i(sql: String) {
        a.execSQL(sql)
    }
}

/**
 * Holds the handle last made for a database, so it is made once per database.
 */
class c_2 {
    @JvmField
    var a: b_2? = null
}
