/*
 * Resolves app storage directories: a path joiner that tolerates nulls, an internal files
 * subfolder created on demand, and pass-throughs to the private and public external directories.
 */
package com.sysalor.common.util

import android.content.Context
import android.os.Environment

import java.io.File

object EnvironmentUtil {

    /**
     * Null segments are skipped, and a null base lets the first non-null segment start a relative
     * path, e.g. (null, "a", null, "b") gives a/b.
     */
    fun buildPath(base: File?, vararg segments: String?): File? {
        var cur = base
        for (segment in segments) {
            if (segment == null) continue
            cur = if (cur == null) File(segment) else File(cur, segment)
        }
        return cur
    }

    fun getInternalStorageDirectory(
        context: Context,
        relativePath:String?
    ): File? {
        // A null relativePath returns filesDir itself; the mkdirs result is ignored, so an
        // existing folder is fine.
        return buildPath(context.filesDir, relativePath)
            ?.apply { mkdirs() }
    }

    fun getExternalStoragePrivateDirectory(context: Context, type:String): File? {
        return context.getExternalFilesDir(type)
    }

    fun getExternalStoragePublicDirectory(context: Context, type:String): File? {
        return Environment.getExternalStoragePublicDirectory(type)
    }
}
