/*
 * Builds local file paths for downloaded resources under the app's internal downloads directory,
 * placing each file in a subdirectory named by its type and adding a type-specific suffix.
 */
package com.prirara.retouch.repositorys

import android.os.Environment
import com.sysalor.common.util.EnvironmentUtil
import com.prirara.retouch.App
import java.io.File

class AppDownloadResourceRepository {
    val downloadDir = EnvironmentUtil.getInternalStorageDirectory(App.instance, Environment.DIRECTORY_DOWNLOADS)

    fun getResourceDir(vararg paths: String): File {
        // The !! throws NullPointerException if buildPath returns null.
        return EnvironmentUtil.buildPath(downloadDir, *paths)!!
    }

    fun getResourcePath(resourcesName: String, type: String): String {
        // The type serves as the subdirectory name, and the suffix from getResourceSuffix is
        // appended to the resource name.
        return File(getResourceDir(type), resourcesName + getResourceSuffix(resourcesName, type)).absolutePath
    }

    companion object {
        val instance: AppDownloadResourceRepository by lazy {
            AppDownloadResourceRepository()
        }

        fun getResourceSuffix(resourcesName: String, type: String): String {
            var name: String
            when (type) {
                "video" -> {
                    // Any name containing "mp4" anywhere gets no suffix, so "clip.mp4" stays
                    // unchanged while "clip" becomes "clip.mp4".
                    name = if (!resourcesName.contains("mp4")) {
                        ".mp4"
                    } else {
                        ""
                    }
                }

                "model" -> {
                    name = ".tflite"
                }

                else -> {
                    name = ""
                }
            }
            return name
        }

    }
}
