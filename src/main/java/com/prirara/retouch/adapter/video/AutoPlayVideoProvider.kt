/*
 * Binds one tutorial video card: it shows the title and description, then finds a local copy of
 * the video or downloads it. Once a path is known, showVideo sizes the card from the video's
 * proportions, loads a cached first-frame image and may start playback. The `adapter` field must
 * be set before convert runs. For URLs that are not bundled resources, the `repository` field must
 * also be set. The provider doubles as the animation listener that TutorialsVideoAdapterNew uses
 * when it fades out the first-frame image.
 */
package com.prirara.retouch.adapter.video

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.view.ViewPropertyAnimatorListener
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.common.util.VideoUtil
import com.sysalor.common.view.texturevideoview.widget.TextureVideoView
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.router.bean.TutorialBean
import com.prirara.retouch.R
import com.prirara.retouch.repositorys.video.AppTutorialVideoRepository
import com.prirara.retouch.repositorys.AppDownloadResourceRepository
import transformation.RoundedCornersConfig
import java.io.File

class AutoPlayVideoProvider : BaseItemProvider<TutorialBean>(), ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {

    }

    /**
     * When the first-frame fade finishes, the image is removed from layout rather than left as a
     * transparent view.
     */
    override fun onAnimationEnd(view: View) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(view: View) {

    }

    /**
     * Decides whether showVideo starts playback. It is separate from the adapter's own autoPlay
     * flag.
     */
    var autoPlay: Boolean = false

    lateinit var repository: AppTutorialVideoRepository

    override val layoutId: Int
        get() = R.layout.rv_item_tutorials_new

    /**
     * convert reads this with `!!`, so binding before it is assigned throws.
     */
    var adapter: TutorialsVideoAdapterNew? = null

    /**
     * Matches the type that TutorialsVideoAdapterNew.getItemType returns when its autoPlay flag is
     * on.
     */
    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, item: TutorialBean) {
        // The "got it" view is shown only on the last row and hidden on every other row.
        if (helper.adapterPosition == adapter!!.data.size - 1) {
            helper.setGone(R.id.got_it, false)
        } else {
            helper.setGone(R.id.got_it, true)
        }
        helper.setText(R.id.tv_video_name, item.videoTitle)?.setText(R.id.tv_video_desc, item.videoDesc)
        val textureVideoView = helper.getView<TextureVideoView>(R.id.texture_video)
        val llVideoInfo = helper.getView<LinearLayout>(R.id.llVideoInfo)
        // The video is muted before any path is set, so a rebound or auto-played card never plays
        // sound.
        textureVideoView.mute()

        val videoUrl = item.videoUrl ?: ""
        // Resource URLs are used as they are. Other URLs count as local only if a downloaded file
        // already exists at the repository's "video" path; otherwise the pair is (false, "") and
        // the download branch runs.
        val (isAssets, path) = if (videoUrl.contains("android.resource")) {
            true to videoUrl
        } else {
            val downloadPath = AppDownloadResourceRepository.instance.getResourcePath(videoUrl, "video")
            val file = File(downloadPath)
            if (file.exists()) {
                true to file.absolutePath
            } else {
                false to ""
            }
        }
        if (isAssets) {
            item.videoLocalPath = path
            showVideo(helper, item)
        } else {
            // While downloading, the info block is hidden and the video view is made transparent,
            // so only the progress or placeholder views show.
            llVideoInfo?.visibility = View.GONE
            textureVideoView.alpha = 0.0f

            // With a network, the progress views are shown. Without one, the placeholder is shown
            // instead.
            if (NetWorkUtil.isNetWorkAvailable()) {
                helper.setVisible(R.id.iv_placeholder, false)
                helper.setVisible(R.id.progress_group, true)
                    .setVisible(R.id.progress_bar, true)
                    .setVisible(R.id.tv_progress, true)
            } else {
                helper.setVisible(R.id.progress_group, false)
                helper.setVisible(R.id.iv_placeholder, true)
                    .setVisible(R.id.progress_bar, false)
                    .setVisible(R.id.tv_progress, false)
            }

            repository.download(item.videoName ?: "", item.videoUrl
                ?: "") {
                item.videoLocalPath = it
                // A holder may be rebound to another row before the download ends. The path is
                // always stored on the item, but the view is updated only if the holder's current
                // position still holds this same item, checked by reference.
                if (adapter?.data?.getOrNull(helper.adapterPosition) === item) {
                    showVideo(helper, item)
                }
            }
        }
    }

    fun showVideo(holder: BaseViewHolder, bean: TutorialBean) {
        val cardView = holder.getView<CardView>(R.id.card_view)
        val textureVideoView = holder.getView<TextureVideoView>(R.id.texture_video)

        holder.setVisible(R.id.llVideoInfo, true)
        cardView?.alpha = 1.0f
        textureVideoView?.alpha = 1.0f
        textureVideoView?.setVideoPath(bean.videoLocalPath)

        // Example: a 1080x1920 video with the width resolving to 900 px gives a height of 1920 /
        // 1080 × 900 = 1600 px. If either size is -1, the layout is left unchanged.
        val size = VideoUtil.getVideoSize(bean.videoLocalPath ?: "")
        val layoutParams = cardView.layoutParams
        val width = context.resources.getDimension(R.dimen.dp_300)

        if (size[0] != -1 && size[1] != -1) {
            val height = size[1].toFloat() / size[0].toFloat() * width
            layoutParams?.height = height.toInt()
            layoutParams?.width = width.toInt()
        }
        // The first frame is extracted once and kept on the bean. If extraction returns null, it
        // is tried again on the next bind.
        if (bean.firstFrameMaterialLoadSealed == null) {
            bean.firstFrameMaterialLoadSealed = VideoUtil.getVideoFirstFrameBitmap(bean.videoLocalPath)?.let {
                MaterialLoadSealed.BitmapMaterial(it)
            }
        }

        bean.firstFrameMaterialLoadSealed?.let {
            loadMaterial(context, it).transform(RoundedCornersConfig(context.resources.getDimension(R.dimen.dp_5)
                .toInt())).into(holder.getView<ImageView>(R.id.iv_video_first_frame))
        }

        if (autoPlay) {
            textureVideoView.start()
        }

        // This runs whether or not playback started: it hides the waiting views and the
        // first-frame image, then shows the card and the video.
        holder.setVisible(R.id.iv_placeholder, false)
            .setVisible(R.id.iv_video_first_frame, false)
            .setVisible(R.id.progress_group, false)
            .setVisible(R.id.progress_bar, false)
            .setVisible(R.id.tv_progress, false)
            .setVisible(R.id.card_view, true) //使之可见
            .setVisible(R.id.texture_video, true)
    }
}
