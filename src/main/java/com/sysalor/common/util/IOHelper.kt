/*
 * Builds file path strings step by step without touching the file system. One of the two base
 * setters picks a root, setFolder and setChildFileName add optional parts, and create() joins them
 * into fullPath. path, file(), exists() and mkDirs() all read fullPath, so create() must run after
 * the setters and again after any later change. getPicturePath runs this chain for the external
 * Pictures directory.
 */
package com.sysalor.common.util

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.sysalor.common.constans.AppFolderRelativePath

import java.io.File

/**
 * 拼接文件路径，不会自动创建文件夹或文件
 */
class IOHelper {

    companion object {
        fun getPicturePath(
            context: Context,
            childFileName: String = "",
            fileName: String
        ): String? {
            // E.g. childFileName "thumbs" and fileName "a.png" give <external
            // Pictures>/thumbs/a.png; an empty childFileName gives <external Pictures>/a.png.
            val helper = IOHelper()
            helper.getExternalFilesDir(context, Environment.DIRECTORY_PICTURES)
            helper.setChildFileName(
                if (TextUtils.isEmpty(childFileName)) fileName
                else childFileName + File.separator + fileName
            )
            helper.create()
            return helper.path
        }
    }

    private var basePath: String? = null

    private var folder: String? = null

    private var childFileName: String? = null

    private var fullPath: String? = null

    fun getExternalFilesDir(context: Context, type: String): IOHelper {
        // This is null when external storage is unavailable, which makes create() leave fullPath
        // null.
        basePath = context.getExternalFilesDir(type)?.absolutePath
        return this
    }

    fun getInternalStorageDirectory(context: Context): IOHelper {
        basePath = context.filesDir.absolutePath
        return this
    }

    fun setFolder(@AppFolderRelativePath folder: String): IOHelper {
        // The folder is stored with a leading separator so create() can append it directly to
        // basePath.
        this.folder = "${File.separator}$folder"
        return this
    }

    fun mkDirs(): Boolean {
        return File(fullPath).mkdirs()
    }

    fun setChildFileName(child: String): IOHelper {
        this.childFileName = child
        return this
    }

    fun create() {
        fullPath = basePath
        if (fullPath == null) return
        if (!TextUtils.isEmpty(folder)) {
            fullPath += folder
        }
        if (!TextUtils.isEmpty(childFileName)) {
            fullPath += File.separator.toString() + childFileName
        }
    }

    val path: String?
        get() = fullPath

    fun file(): File {
        return File(fullPath)
    }

    fun exists(): Boolean {
        return File(fullPath).exists()
    }

    override fun toString(): String {
        return fullPath.toString()
    }
}
