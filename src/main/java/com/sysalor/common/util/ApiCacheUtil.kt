/*
 * Caches API response strings as files in an app-private cache directory, each file named by the
 * MD5 of the API address. saveApi writes the content, and getApiCache reads it back only within
 * five minutes of the file's last modification, unless the caller accepts stale data. Both go
 * through getMD5FileName, so the same address always maps to the same file.
 */
package com.sysalor.common.util

import app.debug.RetouchRegistry
import com.sysalor.aiservice.util.Md5Util
import com.sysalor.common.BaseContext
import java.io.File

/**
 * api本地缓存
 */
object ApiCacheUtil {
    /**
     * The path is nullable, so every use goes through safe calls; the init block creates the
     * directory on first access of the object.
     */
    private val cacheDir = EnvironmentUtil.buildPath(BaseContext.context.filesDir, "API/cache")
    init {
        cacheDir?.mkdirs()
    }
    /**
     * 缓存时间
     */
    private val cacheTimeout = 1000 * 60 * 5

    /**
     * 获取缓存
     * @param fileName   api接口地址
     * @param saveMinute   过期后是否仍读取缓存
     * @return  api接口字符串 失败为空字符串，非null
     */
    fun getApiCache(fileName: String, saveMinute: Boolean = false): String {
        val md5FileName = getMD5FileName(fileName)
        try {
            val pathBuilder  = StringBuilder()
            val file = FileUtil.getFilePath(
                pathBuilder.append(cacheDir?.absolutePath)
                    .append('/')
                    .toString(), md5FileName)
            when {
                file?.exists() == true -> {
                    val lastModified = file.lastModified()
                    // With a timeout of 300,000 ms, a file modified at 1,000,000 ms counts as
                    // valid until 1,300,000 ms.
                    val timeout = lastModified + cacheTimeout
                    val currentTime = System.currentTimeMillis()
                    when {
                        // When saveMinute is true, an expired file is still read.
                        currentTime < timeout || saveMinute -> { // 有效
                            RetouchRegistry.lock.log("在缓存有效时间内")
                            val fileStr = FileUtil.readFile(File(cacheDir, md5FileName).absolutePath, "utf-8")
                            if (fileStr != null) {
                                RetouchRegistry.lock.log("缓存存在--->")
                                return fileStr.toString()
                            } else {
                                RetouchRegistry.lock.log("缓存不存在--->")
                                return ""
                            }
                        }
                        else -> return ""
                    }
                }
                else -> {
                    RetouchRegistry.lock.log("缓存不存在")
                    return ""
                }
            }
        } catch (e: Exception) {
            // Any exception is swallowed here, and control falls through to return an empty
            // string.
            e.message
        }
        return ""
    }

    /**
     * 文件名，不包含扩展名
     */
    fun getMD5FileName(fileName: String): String {
        return Md5Util.encoderByMd5(fileName)
    }

    fun saveApi(fileName: String,content:String):Boolean?{
        // The directory is created again in case it was removed after init.
        cacheDir?.mkdirs()
        val md5FileName = getMD5FileName(fileName)
        val file = File(cacheDir, md5FileName)
        val fileSave = FileUtil.writeFile(file.absolutePath, content)
        RetouchRegistry.lock.log("保存api缓存：${if (fileSave) "成功" else "失败"}")
        return fileSave
    }
}
