/*
 * Runs when a tutorial video finishes downloading. It clears the item's downloading flag, stores
 * the local path and shows the local video. It then plays or stops the video depending on whether
 * the item is marked as clicked.
 */
package com.prirara.retouch.adapter.video

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.router.bean.TutorialBean

/**
 * 下载视频完成的回调
 */
class DownloadFinishCallback(
    private val item: TutorialBean,
    private val provider: TutorialsVideoProvider,
    private val holder: BaseViewHolder
) : (String) -> Unit {

    override fun invoke(videoPath: String) {
        item.isDownloading = false
        item.videoLocalPath = videoPath
        provider.showLocalVideo(holder, item)
        //视频缓存完成之后，如果当前视频卡片处于可播放状态则播放视频
        if (item.isClick) {
            provider.playVideo(holder, item)
        } else {
            provider.stopVideo(holder, item)
        }
    }
}
