/*
 * Downloads tutorial videos into the "video" resource directory and hands the caller a playable
 * path, skipping the network when the name contains "android.resource" or the final file is
 * already on disk. The data goes to a "_.temp" file, is renamed to the resource path in map, runs
 * on the io scheduler and is delivered on the main thread. A TutorialDownloadRunnable in
 * doOnComplete calls back and records a database row. A second one, as the subscriber's
 * onComplete, or DownloadErrorConsumer on error, removes the name from pendingDownloads. The
 * ON_DESTROY handler cancels everything still running.
 */
package com.prirara.retouch.repositorys.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.api.RetouchApi
import com.prirara.retouch.repositorys.AppDownloadResourceRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.debug.LogHolder as Logs

class AppTutorialVideoRepository : LifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * Keyed by resource name and holding the shared observable, so a later download with the same
     * name replaces the entry; entries are removed by the completion and error handlers.
     */
    val pendingDownloads = HashMap<String, Any>()

    fun download(
        resourceName: String,
        downloadUrl: String,
        doOnSubscribe: () -> Unit = {},
        complete: (String) -> Unit
    ) {
        // Here complete receives downloadUrl itself rather than a file path, and nothing is
        // downloaded or recorded.
        if (resourceName.contains("android.resource")) {
            complete.invoke(downloadUrl)
            return
        }

        val downloadRepository = AppDownloadResourceRepository.instance

        // 本地是否存在
        if (FileUtil.isFileExist(downloadRepository.getResourcePath(resourceName, "video"))) {
            complete.invoke(downloadRepository.getResourcePath(resourceName, "video"))
            return
        }

        // 资源名称
        val tempResourceName = "${resourceName}_.temp"

        // 下载资源
        val observable = RetouchApi.downloadFile(
            downloadUrl,
            downloadRepository.getResourceDir("video")?.absolutePath!!,
            "/$tempResourceName"
        )
            .map {
                val resourcePath = downloadRepository.getResourcePath(resourceName, "video")
                // The rename happens only if the temp file exists, but resourcePath is emitted
                // either way; the kind-0 runnable checks the path again before calling complete.
                val tempFile = File(downloadRepository.getResourceDir("video"), tempResourceName)
                if (tempFile.exists()) {
                    tempFile.renameTo(File(resourcePath))
                }
                resourcePath
            }
            .compose { upstream ->
                upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .doOnSubscribe { doOnSubscribe.invoke() }
            .doOnComplete(TutorialDownloadRunnable(resourceName, complete))
            .publish()
            .refCount()
        // Subscribing starts the download. doOnComplete runs upstream of this onComplete, so the
        // caller's callback fires before the name leaves pendingDownloads.
        val disposable = observable.subscribe(
            { },
            DownloadErrorConsumer(this, resourceName),
            TutorialDownloadRunnable(this, resourceName)
        )
        disposables.add(disposable)

        pendingDownloads[resourceName] = observable
    }

    /**
     * [download] for a tutorial row: [progress] hears 100 once the file is in place at the resource
     * path (the download reports no steps in between), while [isShowing] still holds.
     */
    fun startDownload(resourceName: String, downloadUrl: String, isShowing: () -> Boolean, progress: (Int) -> Unit) {
        download(resourceName, downloadUrl) { if (isShowing()) progress(100) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() { // 清除所有后台下载
        // clear() disposes every tracked subscription but leaves the container usable. Because
        // instance is a single shared object, one ON_DESTROY stops downloads for every caller.
        Logs.logger.debug("清除下载连接")
        disposables.clear()
        pendingDownloads.clear()
    }

    companion object {
        @JvmStatic
        val instance by lazy { AppTutorialVideoRepository() }
    }
}
