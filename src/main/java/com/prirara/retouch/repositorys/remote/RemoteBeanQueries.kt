package com.prirara.retouch.repositorys.remote

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import app.data.Pool
import app.remote.model.RemoteBean

/*
 * The RemoteBean table's queries that AppRemoteConfigs and RemoteConfigsHandler run through
 * their DAO handle; first is the app's RoomDatabase.
 */

private val Pool.database get() = first as RoomDatabase

/** The stored value of key, or "" when none is stored. */
internal fun Pool.db(key: String): String {
    database.openHelper.readableDatabase
        .query("SELECT remote_value FROM RemoteBean WHERE remote_key = ?", arrayOf<Any?>(key))
        .use { cursor ->
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else ""
        }
}

/** Clears every stored config. */
internal fun Pool.delete() {
    database.openHelper.writableDatabase.delete("RemoteBean", null, null)
}

/** Stores each config, replacing one stored under the same key. */
internal fun Pool.insert(list: List<RemoteBean>) {
    val db = database.openHelper.writableDatabase
    db.beginTransaction()
    try {
        for (bean in list) {
            val key = bean.remoteKey ?: continue
            val values = ContentValues()
            values.put("remote_key", key)
            values.put("remote_value", bean.remoteValue)
            db.insert("RemoteBean", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}
