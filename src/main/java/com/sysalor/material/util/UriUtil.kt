package com.sysalor.material.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

object UriUtil {

    /**
     * The file name at the end of url, without any query, for example "bg_12.png" for
     * "https://host/a/bg_12.png?v=2"; "" for an empty url.
     */
    fun getUrlFileName(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return url.substringBefore('?').substringBefore('#').substringAfterLast('/')
    }

    /**
     * The display name the content provider gives uri, or the last path segment when it has none.
     */
    fun getUriName(context: Context, uri: Uri): String? {
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) cursor.getString(index)?.let { return it }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri.lastPathSegment
    }
}
