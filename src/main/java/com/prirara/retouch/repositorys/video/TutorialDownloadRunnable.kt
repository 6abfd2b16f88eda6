/*
 * Action with two roles chosen by constructor, stored in kind. Kind 0 is used in doOnComplete: it
 * passes the final path to the caller's callback when the file exists and saves a VideoDataBean
 * row. Kind 1 is the subscriber's onComplete: it logs and removes the pending entry. obj holds
 * either the callback or the repository and is cast in run according to kind.
 */
package com.prirara.retouch.repositorys.video

import com.prirara.retouch.db.bean.VideoDataBean
import com.sysalor.common.util.FileUtil
import com.prirara.retouch.repositorys.AppDownloadResourceRepository
import io.reactivex.functions.Action
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.debug.LogHolder as Logs

class TutorialDownloadRunnable : Action {

    // 0: 下载完成后回调并保存记录; 1: 移除下载任务
    private val kind: Int
    private val obj: Any
    private val resourceName: String
    constructor(resourceName: String, complete: (String) -> Unit) {
        kind = 0
        this.resourceName = resourceName
        obj = complete
    }
    constructor(repository: AppTutorialVideoRepository, resourceName: String) {
        kind = 1
        obj = repository
        this.resourceName = resourceName
    }

    override fun run() {
        when (kind) {
            0 -> {
                val resourcePath = AppDownloadResourceRepository.instance
                    .getResourcePath(resourceName, "video")
                // The callback fires only if the rename produced the file, but the insert below
                // runs whether or not the file exists.
                if (FileUtil.isFileExist(resourcePath)) {
                    (obj as (String) -> Unit).invoke(resourcePath)
                }
                // Launched in GlobalScope, so the insert is not tied to the repository's
                // disposables and onDestroy does not cancel it.
                GlobalScope.launch {
                    VideoDbRepository.instance.insertVideoData(
                        arrayListOf(
                            VideoDataBean().apply {
                                videoName = resourceName
                                versionCode = 1
                                localPath = resourcePath
                            }
                        )
                    )
                }
            }
            else -> {
                Logs.logger.tag("教程下载")
                Logs.logger.debug("下载完成")
                (obj as AppTutorialVideoRepository).run {
                    pendingDownloads.remove(resourceName)
                }
            }
        }
    }
}
