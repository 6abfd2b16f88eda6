/*
 * Resolves and prepares storage directories. buildPath chains path segments onto a base File, and
 * the other helpers use it or the platform to return internal, public or app-specific external
 * directories, or to place a .nomedia marker in a folder.
 */
package com.sysalor.material.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException

object EnvironmentUtil {
    /**
     * Each segment is appended to the previous result, so buildPath(null, "a", "b") gives
     * File("a") and then File("a", "b"); with no segments the base, possibly null, comes back
     * unchanged.
     */
    fun buildPath(base: File?, vararg segments: String?): File? {
        var cur = base
        for (segment in segments) {
            cur = if (cur == null) {
                File(segment)
            } else {
                File(cur, segment)
            }
        }
        return cur
    }

    fun getInternalStorageDirectory(context: Context, type: String?): File? {
        val file = buildPath(context.filesDir, type)
        if (file != null) {
            file.mkdirs();
        }
        return file
    }

    fun getExternalStoragePublicDirectory(context: Context, type: String): File? {
        return Environment.getExternalStoragePublicDirectory(type)
    }

    fun getExternalStoragePrivateDirectory(context: Context, type: String): File? {
        // getExternalFilesDir returns null when shared external storage is not currently
        // available.
        return context.getExternalFilesDir(type)
    }

    @Throws(IOException::class)
    fun createNoMedia(path: String) {
        val nomedia = buildPath(File(path), ".nomedia")
        if (nomedia != null && !nomedia.exists()) {
            nomedia.createNewFile()
        }
    }
}
