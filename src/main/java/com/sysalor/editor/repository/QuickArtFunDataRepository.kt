/*
 * Keeps local copies of the one-click PS preview images and videos in step with the current list
 * of database beans. downloadFile fetches, on the IO dispatcher, every image and video URL that
 * has no local file yet. deleteQuickArtNotEqualList removes database rows and files for entries
 * missing from the given list, then clears any leftover file in the folder. Both map a URL to a
 * file by name in the same documents folder, "quickArtFun", through urlLocalPath.
 */
package com.sysalor.editor.repository

import android.os.Environment
import com.sysalor.editor.api.downloadFile
import com.sysalor.editor.bean.db.QuickArtFunDbBean
import com.sysalor.editor.db.repository.QuickArtDbRepository
import com.sysalor.editor.util.UrlUtil
import com.sysalor.material.util.download.MaterialDownloadManager
import app.debug.AppLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuickArtFunDataRepository {


    /**
     * If the database query throws, the row and file cleanup is skipped, but the folder sweep
     * below still runs.
     */
    suspend fun deleteQuickArtNotEqualList(list: List<QuickArtFunDbBean>) {
        val notEqualList = try {
            QuickArtDbRepository.instance.getQuickArtNotEqualIds(list.map { it.quickArtId })
        } catch (e: Throwable) {
            null
        }
        // 删除数据库数据
        if (notEqualList != null) {
            QuickArtDbRepository.instance.deleteById(notEqualList.map { it.quickArtId })
            // 删除不用文件
            notEqualList.forEach {
                val simpleImageDeleted = urlLocalPath(it.simpleImageUrl)?.delete() ?: false
                AppLog.logger.tag("一键ps下载")
                AppLog.logger.log("删除:${it.simpleImageUrl}, ${if (simpleImageDeleted) "成功" else "失败"}")

                val videoDeleted = urlLocalPath(it.videoUrl)?.delete() ?: false
                AppLog.logger.tag("一键ps下载")
                AppLog.logger.log("删除:${it.videoUrl}, ${if (videoDeleted) "成功" else "失败"}")
            }
        }

        // This holds the file names of every URL still in use. The folder sweep deletes any file
        // whose name is not in this set, including stray files unrelated to the beans.
        val fileNames = ArrayList<String>()
        // 删除不用的文件
        list.forEach {
            UrlUtil.getUrlFileName(it.simpleImageUrl)?.let { filename -> fileNames.add(filename) }
            UrlUtil.getUrlFileName(it.videoUrl)?.let { filename -> fileNames.add(filename) }
        }
        val destFolder =
            MaterialDownloadManager.getDestFolderFile(Environment.DIRECTORY_DOCUMENTS, "quickArtFun")?.absolutePath
                ?: ""
        // 删除非当前数据文件
        File(destFolder).listFiles { _, name ->
            return@listFiles !fileNames.contains(name)
        }?.forEach {
            AppLog.logger.tag("一键ps下载")
            AppLog.logger.log("删除旧文件:${it.name}")
            it.delete()
        }
    }


    /**
     * Downloads run one after another. A failed download is only logged and does not stop the
     * remaining URLs.
     */
    suspend fun downloadFile(list: List<QuickArtFunDbBean>) {
        return withContext(Dispatchers.IO) {
            val urls = arrayListOf<String>()
            list.forEach {
                // Each bean contributes two URLs, its preview image and its video.
                urls.add(it.simpleImageUrl)
                urls.add(it.videoUrl)
            }

            urls.forEach {
                if (urlExists(it)) {
                    AppLog.logger.tag("一键ps下载")
                    AppLog.logger.log("文件已存在")
                } else {
                    val destFolder =
                        MaterialDownloadManager.getDestFolderFile(Environment.DIRECTORY_DOCUMENTS, "quickArtFun")?.absolutePath ?: ""
                    val fileName = UrlUtil.getUrlFileName(it)
                    // This calls the imported three-argument download function, not this method. A
                    // null or empty returned path counts as a failure.
                    val path = downloadFile(it, destFolder, fileName)
                    if (!path.isNullOrEmpty()) {
                        AppLog.logger.tag("一键ps下载")
                        AppLog.logger.log("文件下载成功:$path")
                    } else {
                        AppLog.logger.tag("一键ps下载")
                        AppLog.logger.log("文件下载失败")
                    }
                }
            }
        }
    }

    /**
     * 图片地址对应的文件已存在
     */
    fun urlExists(downloadUrl: String): Boolean {
        // Returns false when the local path cannot be built.
        val path = urlLocalPath(downloadUrl)
        return path?.exists() ?: false
    }

    /**
     * 获取图片地址的本地文件地址
     */
    fun urlLocalPath(downloadUrl: String): File? {
        val fileName = UrlUtil.getUrlFileName(downloadUrl)
        // Any exception while resolving the folder or building the File gives null, so callers
        // treat the file as absent or undeletable.
        return kotlin.runCatching {
            File(MaterialDownloadManager.getDestFolderFile(Environment.DIRECTORY_DOCUMENTS, "quickArtFun"), File.separator + fileName)
        }.getOrNull()
    }

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: QuickArtFunDataRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            QuickArtFunDataRepository()
        }
    }
}
