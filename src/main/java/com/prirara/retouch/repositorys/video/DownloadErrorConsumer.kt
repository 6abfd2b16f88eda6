/*
 * Error path of a tutorial download: logs the failure message and removes the resource's entry
 * from the repository's pendingDownloads.
 */
package com.prirara.retouch.repositorys.video

import io.reactivex.functions.Consumer
import app.debug.LogHolder as Logs

class DownloadErrorConsumer(
    private val repository: AppTutorialVideoRepository,
    private val resourceName: String
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Logs.logger.tag("教程下载")
        Logs.logger.debug("下载异常:${throwable.message}")
        repository.run {
            pendingDownloads.remove(resourceName)
        }
    }
}
