/*
 * Binds one tutorial row in a multi-type list by showing its title and description, then either
 * playing a video already on disk or showing download progress and starting a download. That
 * download's progress callback switches the row to the downloaded file once it reaches 100. The
 * item's isClick flag decides whether a row plays its video or shows its first-frame image. The
 * finish flag, checked across the shared adapter data, drives the got-it view. tutorialsAdapter
 * and videoRepository are lateinit and must be assigned before the first bind; playVideo and
 * stopVideo swap between video and first-frame image, and setCardSize sizes the card to the
 * video's aspect ratio.
 */
package com.prirara.retouch.adapter.video

import android.widget.ImageView
import android.widget.ProgressBar

import androidx.cardview.widget.CardView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.FileUtil
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.common.util.VideoUtil
import com.sysalor.common.view.texturevideoview.widget.TextureVideoView
import com.sysalor.material.bean.loadAsBitmap
import com.sysalor.router.bean.TutorialBean
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.repositorys.AppDownloadResourceRepository
import com.prirara.retouch.repositorys.video.AppTutorialVideoRepository
import app.tutorial.TutorialVideoHolder
import transformation.RoundedCornersConfig

/**
 * 教程视频Provider
 */
class TutorialsVideoProvider : BaseItemProvider<TutorialBean>() {

    /**
     * Used for the last-row check and to scan every row once a download completes; reading it
     * before assignment throws.
     */
    lateinit var tutorialsAdapter: TutorialsVideoAdapterNew
    lateinit var videoRepository: AppTutorialVideoRepository

    override fun convert(helper: BaseViewHolder, item: TutorialBean) {
        // The got-it view is shown only on the last row, because setGone with false makes it
        // visible.
        if (helper.adapterPosition == tutorialsAdapter.data.size - 1) {
            helper.setGone(R.id.got_it, false)
        } else {
            helper.setGone(R.id.got_it, true)
        }

        helper.setText(R.id.tv_video_name, item.videoTitle)
            ?.setText(R.id.tv_video_desc, item.videoDesc)

        val videoView = helper.getView<TextureVideoView>(R.id.texture_video)
        videoView.mute()

        if (FileUtil.isFileExist(item.videoLocalPath)) {
            showLocalVideo(helper, item)

            if (item.isClick) {
                playVideo(helper, item)
            } else {
                stopVideo(helper, item)
            }
        } else {
            // The video view stays transparent until a downloaded file is played.
            videoView.alpha = 0f

            // Progress views appear only for a selected row while the network is available;
            // otherwise the placeholder shows for a selected row and nothing shows for an
            // unselected one.
            if (NetWorkUtil.isNetWorkAvailable() && item.isClick) {
                helper.setVisible(R.id.iv_placeholder, false)
                    .setVisible(R.id.progress_group, true)
                    .setVisible(R.id.progress_bar, true)
                    .setVisible(R.id.tv_progress, true)
            } else {
                helper.setVisible(R.id.progress_group, false)
                    .setVisible(R.id.iv_placeholder, item.isClick)
                    .setVisible(R.id.progress_bar, false)
                    .setVisible(R.id.tv_progress, false)
            }

            // An empty name is passed when videoName is null. The second lambda reads isClick when
            // called, so later selection changes are seen. The progress callback acts only while
            // the row is selected and the holder is still bound to this same item, which keeps a
            // recycled holder from showing another item's progress.
            videoRepository.startDownload(
                item.videoName?:"",
                item.videoUrl,
                { item.isClick },
                { curProgress: Int ->
                    if (item.isClick && tutorialsAdapter.data.getOrNull(helper.adapterPosition) === item) {
                        item.finish = false
                        helper.getView<ProgressBar>(R.id.progress_bar).progress = curProgress

                        // Exactly 100 switches to the downloaded file and plays it; a value above
                        // 100 skips playback but still marks the item finished.
                        if (curProgress >= 100) {
                            if (curProgress == 100) {
                                helper.setGone(R.id.progress_group, true)
                                // The local path is rebuilt from the video name under the video
                                // resource type, so showLocalVideo and playVideo read the new
                                // file.
                                item.videoLocalPath = AppDownloadResourceRepository.instance.getResourcePath(item.videoName ?: "", "video")

                                showLocalVideo(helper, item)

                                playVideo(helper, item)
                            }
                            item.finish = true

                            tutorialsAdapter.data.forEach {
                                if (it.finish && it.isClick) {
                                    helper.setVisible(R.id.got_it, false)

                                    return@forEach
                                } else {
                                    helper.setVisible(R.id.got_it, true)
                                }
                            }
                        }
                        // Written on every accepted callback, including the final one.
                        helper.setText(R.id.tv_progress, "${curProgress}%")
                    }
                })
        }

        // Runs on every bind, whether the video is local or still downloading.
        loadFirstFrame(helper, item)

        helper.setVisible(R.id.iv_video_first_frame, !item.isClick)
    }

    /**
     * Sizes the card from the file's dimensions and hides all progress and placeholder views,
     * leaving the video view and info area visible.
     */
    fun showLocalVideo(holder: BaseViewHolder, item: TutorialBean) {
        val videoInfo = VideoUtil.getVideoSize(item.videoLocalPath ?: "")
        setCardSize(holder, videoInfo[0], videoInfo[1])
        holder.setVisible(R.id.iv_placeholder, false)
            .setVisible(R.id.progress_group, false)
            .setVisible(R.id.progress_bar, false)
            .setVisible(R.id.tv_progress, false)
            .setVisible(R.id.texture_video, true)
            .setVisible(R.id.llVideoInfo, true)
    }

    private fun loadFirstFrame(holder: BaseViewHolder, item: TutorialBean) {
        // Does nothing when the item has no first-frame source; otherwise loads it at original
        // size, center-cropped with dp_5 rounded corners.
        item.firstFrameMaterialLoadSealed?.apply {
            loadAsBitmap(App.instance, this)
                .transform(CenterCrop(), RoundedCornersConfig(context.resources.getDimension(R.dimen.dp_5).toInt()))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .listener(BlurPopupDismissListener(this@TutorialsVideoProvider, holder))
                .into(holder.getView<ImageView>(R.id.iv_video_first_frame))
        }
    }

    /**
     * Shows the video at full opacity and plays the local file once without looping. It also logs
     * a play event with the tutorial title and attaches a media callback holder for this item and
     * row.
     */
    internal fun playVideo(holder: BaseViewHolder, item: TutorialBean) {
        val videoView = holder.getView<TextureVideoView>(R.id.texture_video)
        holder.setVisible(R.id.iv_video_first_frame, false)
        videoView?.alpha = 1f
        videoView.setLooping(false)
        videoView.setVideoPath(item.videoLocalPath)

        val eventParams = arrayOf(
            resToString(R.string.anal_inspiration),
            item.videoTitle,
            resToString(R.string.anal_play)
        )

        App.instance.analysis(*eventParams)
        videoView.start()
        videoView.setMediaPlayerCallback(TutorialVideoHolder(item, this@TutorialsVideoProvider, holder))
    }

    /**
     * Reverses playVideo: it shows and reloads the first-frame image, makes the video transparent
     * and stops playback.
     */
    fun stopVideo(viewHolder: BaseViewHolder, tutorialBean: TutorialBean) {
        val videoView = viewHolder.getView<TextureVideoView>(R.id.texture_video)
        viewHolder.setVisible(R.id.iv_video_first_frame, true)
        loadFirstFrame(viewHolder, tutorialBean)
        videoView?.alpha = 0f
        videoView.stop()
    }

    /**
     * Rows of view type 2 in the owning multi-type adapter are bound by this provider.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.rv_item_tutorials_new

    /**
     * Fixes the card width to the dp_300 dimension and sets the height from the video's aspect
     * ratio. For example, if that dimension is 300 px, a 1080x1920 video gives a ratio of 1.777...
     * and a height of 533. A null holder, or a width or height of -1, leaves the layout params
     * untouched.
     */
    internal fun setCardSize(
        holder: BaseViewHolder?,
        videoWidth: Int,
        videoHeight: Int
    ) {
        if (null != holder) {
            val minRenderedWidthDimension = context.resources.getDimension(R.dimen.dp_300)
            val layoutParams = holder.getView<CardView>(R.id.card_view).layoutParams
            if (videoWidth != -1 && videoHeight != -1) {
                val ratio = videoHeight.toFloat() / videoWidth.toFloat()
                val height = ratio * minRenderedWidthDimension
                layoutParams?.height = height.toInt()
                layoutParams?.width = minRenderedWidthDimension.toInt()
            }
        }

    }
}
