/*
 * File helpers that work on plain paths: splitting names, guessing MIME types, writing bytes,
 * Base64 encoding and emptying folders. getMimeType builds on getFileNameAndEnd, and clearFolder
 * calls itself for each subfolder.
 */
package com.sysalor.aiservice.util

import android.text.TextUtils
import android.util.Base64
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException

object FileUtil {
    @JvmStatic
    fun getFileExtension(filePath: String) = try { // “.” 之后是 Start（包括 Start） 到末尾
        filePath.let {
            val file = File(it)
            val ret: String
            // Splits at the first dot and keeps the dot, so "/a/photo.tar.gz" gives ".tar.gz". A
            // name with no dot, or one that starts with a dot such as ".nomedia", gives "".
            val namePos = file.name.indexOf('.')
            ret = if (namePos > 0) {
                file.name.substring(namePos)
            } else ""
            ret
        }
    } catch (e: Throwable) {
        ""
    }

    fun byteArrayToFile(byteArray: ByteArray, filePath: String): Boolean {
        val targetFile = File(filePath)
        return try {
            // Parent folders are created first so the file can be written into a new directory. An
            // existing file is overwritten, and an IOException returns false.
            targetFile.parentFile?.mkdirs()
            val fileOutputStream = java.io.FileOutputStream(targetFile)
            fileOutputStream.use { it.write(byteArray) }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    fun clearFolder(folderPath: String): Boolean {
        val file = File(folderPath)
        if (file.exists()) {
            if (file.isDirectory) {
                file.listFiles()?.let {
                    for (subFile in it) {
                        val path = subFile.absolutePath
                        if (subFile.isDirectory) {
                            clearFolder(path)
                        }
                        subFile.delete()
                    }
                }

                // true only means the path was a directory. The results of the individual deletes
                // are not checked, and the folder itself is kept.
                return true
            }
        }

        return false
    }

    fun encodeFileToBase64(filePath: String, flag: Int = Base64.DEFAULT): String {
        val file = File(filePath)
        val fileInputStream = file.inputStream()
        val buffer = ByteArray(file.length().toInt())
        fileInputStream.use { it.read(buffer) }
        return Base64.encodeToString(buffer, flag)
    }

    /**
     * 根据文件名获取文件名字,后缀
     */
    fun getFileNameAndEnd(fileName: String): Array<String> {
        val fileNameAndEnd = arrayOf("", "")
        if (!TextUtils.isEmpty(fileName)) {
            // Splits at the first dot: "a.b.jpg" gives ["a", "b.jpg"], and "name." gives ["name",
            // ""].
            val ext = fileName.indexOf(".")
            if (ext == -1) {
                fileNameAndEnd[0] = fileName
            } else {
                fileNameAndEnd[0] = fileName.substring(0, ext)
                if (ext + 1 < fileName.length) {
                    fileNameAndEnd[1] = fileName.substring(ext + 1)
                }
            }
        }
        return fileNameAndEnd
    }

    /**
     * 获取MediaType
     */
    fun getMimeType(fileName: String): String {
        val file = File(fileName)
        val temp = getFileNameAndEnd(file.name)
        val mediaTypeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(temp[1].substringAfterLast('.'))
        return mediaTypeString ?: "image/*"
    }
}
