/*
 * Marks the item as downloading when invoked. DownloadFinishCallback clears the flag again.
 */
package com.prirara.retouch.adapter.video

import com.sysalor.router.bean.TutorialBean

/**
 * 下载进度进度条出现 监听
 */
class DownloadStartAction(private val item: TutorialBean) : () -> Unit {

    override fun invoke() {
        item.isDownloading = true
    }
}
