package com.prirara.retouch.ui.activity

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/** Stands in for the device's MediaStore: one picture, rows paged as the SQL limit asks. */
class MediaStoreStandIn(private val picture: File) : ContentProvider() {
    companion object {
        /** Serves [picture] as the only picture on the device. */
        fun register(picture: File) {
            val provider = MediaStoreStandIn(picture)
            // the picture's own stream, as MediaStore hands it (the JVM here cannot close a
            // provider's file descriptor: java.io is not opened to Robolectric)
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(
                android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)) { picture.inputStream() }
            provider.attachInfo(RuntimeEnvironment.getApplication(), android.content.pm.ProviderInfo().apply { authority = MediaStore.AUTHORITY })
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider)
        }
    }
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val cursor = MatrixCursor(arrayOf("_id", "bucket_id", "bucket_display_name", "relative_path", "_data",
            "date_modified", "mime_type", "_size", "width", "height", "_display_name"))
        // "<limit> offset <offset>", as MediaStore reads it
        val page = queryArgs?.getString("android:query-arg-sql-limit")?.split(" offset ")?.map { it.trim().toInt() }
        if (page == null || page[0] > 0 && page[1] == 0) {
            cursor.addRow(arrayOf<Any>(1L, 7L, "Pictures", "Pictures/", picture.path, 1L, "image/png", picture.length(), 64, 64, picture.name))
        }
        return cursor
    }
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
        query(uri, projection, null as Bundle?, null)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
