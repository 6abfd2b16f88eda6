package com.prirara.retouch.repositorys.video

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import app.data.TypedWrapper
import com.prirara.retouch.db.bean.VideoDataBean

/*
 * The VideoDataBean table's queries that the video repository and the tutorial dialogs run
 * through the app database's video DAO handle; first is the app's RoomDatabase.
 */

private val TypedWrapper.database get() = first as RoomDatabase

private fun Cursor.toVideoDataBean() = VideoDataBean().also {
    it.versionCode = getInt(getColumnIndexOrThrow("version_code"))
    it.videoName = getString(getColumnIndexOrThrow("video_name"))
    it.localPath = getString(getColumnIndexOrThrow("local_path"))
}

/** Stores each video record, replacing one stored under the same name. */
fun TypedWrapper.insert(list: List<VideoDataBean>) {
    val db = database.openHelper.writableDatabase
    db.beginTransaction()
    try {
        for (bean in list) {
            val values = ContentValues()
            values.put("version_code", bean.versionCode)
            values.put("video_name", bean.videoName)
            values.put("local_path", bean.localPath)
            db.insert("VideoDataBean", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}

/** The record stored under name, or null. */
fun TypedWrapper.findResourceAbstract(name: String): VideoDataBean? =
    database.openHelper.readableDatabase
        .query("SELECT * FROM VideoDataBean WHERE video_name = ?", arrayOf<Any?>(name))
        .use { if (it.moveToFirst()) it.toVideoDataBean() else null }

fun TypedWrapper.getAll(): List<VideoDataBean> =
    database.openHelper.readableDatabase.query("SELECT * FROM VideoDataBean").use { cursor ->
        val list = ArrayList<VideoDataBean>(cursor.count)
        while (cursor.moveToNext()) {
            list.add(cursor.toVideoDataBean())
        }
        list
    }

fun TypedWrapper.deleteVideoBeanByName(name: String) {
    database.openHelper.writableDatabase.delete("VideoDataBean", "video_name = ?", arrayOf<Any?>(name))
}
