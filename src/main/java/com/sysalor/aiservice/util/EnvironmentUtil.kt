/*
 * Returns a folder under the app's private files directory, creating it if it is missing. A null
 * name returns the files directory itself.
 */
package com.sysalor.aiservice.util

import android.content.Context
import java.io.File

object EnvironmentUtil {
    /**
     * 内部私有存储目录,调用getFilesDir()获取
     */
    fun getInternalStorageDirectory(context: Context, dir: String?): File? {
        val appFilesDir = context.filesDir
        return (dir?.let { if (appFilesDir != null) File(appFilesDir, it) else File(it) } ?: appFilesDir).also { it?.mkdirs() }
    }
}
