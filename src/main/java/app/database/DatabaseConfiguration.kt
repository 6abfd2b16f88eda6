/*
 * Immutable holder of database-opening settings: context, nullable name, open-helper callback and
 * two boolean flags.
 */
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class DatabaseConfiguration constructor(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val allowMainThreadQueries: Boolean,
    val multiInstanceInvalidation: Boolean
) {
}
