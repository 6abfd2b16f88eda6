package com.prirara.retouch.ui.activity

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * Stands in for the device's MediaStore: its pictures are rows of an in-memory SQLite table, over
 * which each query's selection, arguments, sort and "android:query-arg-sql-limit" run as MediaStore
 * runs them; an insert files a new picture under its relative path. Other media are not kept.
 */
class MediaStoreStandIn : ContentProvider() {
    companion object {
        /** Serves [picture] as the device's picture, in Pictures/ of its shared storage (mounted, as on a device). */
        fun register(picture: File) {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            val provider = MediaStoreStandIn()
            provider.attachInfo(RuntimeEnvironment.getApplication(), android.content.pm.ProviderInfo().apply { authority = MediaStore.AUTHORITY })
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider)
            provider.add(picture, ContentValues().apply {
                put("bucket_id", 7L); put("bucket_display_name", "Pictures"); put("relative_path", "Pictures/")
                put("date_modified", 1L); put("mime_type", "image/png"); put("_size", picture.length())
                put("width", 64); put("height", 64); put("_display_name", picture.name)
            })
        }
    }

    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, bucket_id INTEGER, bucket_display_name TEXT, " +
            "relative_path TEXT, _data TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, is_pending INTEGER, " +
            "mime_type TEXT, _size INTEGER, width INTEGER, height INTEGER, _display_name TEXT)")
    }

    /** Keeps the row and serves its file as the picture's stream (the JVM here cannot close a
     * provider's file descriptor: java.io is not opened to Robolectric). */
    private fun add(file: File, row: ContentValues): Uri {
        row.put("_data", file.path)
        val item = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insertOrThrow("images", null, row))
        shadowOf(context!!.contentResolver).registerInputStreamSupplier(item) { file.inputStream() }
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(item) { file.outputStream() }
        return item
    }

    private fun isPictures(uri: Uri) = uri.path!!.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.path!!)

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle()
        if (!isPictures(uri)) return MatrixCursor(projection ?: arrayOf("_id"))
        // a picture's own uri asks for its row alone
        val id = uri.lastPathSegment?.toLongOrNull()
        val selection = listOfNotNull(args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)?.let { "($it)" }, id?.let { "_id = ?" })
        val selectionArgs = listOfNotNull(*args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS).orEmpty(), id?.toString()).toTypedArray()
        return db.query("images", projection, selection.joinToString(" AND ").ifEmpty { null }, selectionArgs, null, null,
            args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), args.getString("android:query-arg-sql-limit"))
    }
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
        query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        query(uri, arrayOf("_data"), null, null, null).use { it.moveToFirst(); ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY) }
    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (!isPictures(uri) || values == null) return null
        // filed as MediaStore files it: in shared storage under its relative path, in the bucket of its folder
        val folder = File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path")).apply { mkdirs() }
        val row = ContentValues(values).apply { put("bucket_id", folder.path.lowercase().hashCode()); put("bucket_display_name", folder.name) }
        return add(File(folder, values.getAsString("_display_name")), row)
    }
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
