/*
 * Gives every row one provider type, picked by the autoPlay flag. It then starts or stops the
 * video in a given row. Starting fades the first-frame image out over one second while resuming
 * the video. Stopping pauses or stops the video and brings the first-frame image back. Views are
 * looked up by position, so rows that are not on screen are skipped through the null-safe casts.
 */
package com.prirara.retouch.adapter.video

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.sysalor.common.view.texturevideoview.widget.TextureVideoView
import com.sysalor.router.bean.TutorialBean
import com.prirara.retouch.R
import com.prirara.retouch.util.PermissionUtil

class TutorialsVideoAdapterNew(list: MutableList<TutorialBean>?) : BaseProviderMultiAdapter<TutorialBean>(list) {
    var autoPlay = false

    /**
     * The type depends only on autoPlay and never on the position, so the flag should be set
     * before the data is bound.
     */
    override fun getItemType(data: List<TutorialBean>, position: Int): Int {
        return if (autoPlay) {
            1
        } else {
            2
        }
    }

    fun startVideo(position: Int) {
        // Uses the same type that getItemType returns; only the auto-play provider is handled in this
        // branch.
        val provider = getItemProvider(if (autoPlay) 1 else 2)
        if (provider is AutoPlayVideoProvider) {
            val adapter = provider.adapter
            val textureVideoView: TextureVideoView? = adapter?.getViewByPosition(position, R.id.texture_video) as? TextureVideoView
            val ivVideoFirstFrame: AppCompatImageView? = adapter?.getViewByPosition(position, R.id.iv_video_first_frame) as? AppCompatImageView
            textureVideoView?.apply {
                alpha = 1.0f
            }

            ivVideoFirstFrame?.apply {
                // Any fade still running on the image is cancelled first, so a new fade starts
                // from a clean state.
                ViewCompat.animate(this).cancel()
            }

            ivVideoFirstFrame?.apply {
                val animator = ViewCompat.animate(this)
                animator.setDuration(1000)
                // This provider is the listener; its onAnimationEnd callback sets the animated first-frame
                // image GONE.
                animator.setListener(provider)
                animator.alpha(0.0f)
            }

            PermissionUtil.runSafely {
                // Resuming only when the video is not playing makes repeated calls harmless.
                if (textureVideoView != null && !textureVideoView.isPlaying) {
                    textureVideoView.resume()
                }
            }
        }
    }

    /**
     * Handles both provider kinds: the auto-play provider pauses the video, while
     * TutorialsVideoProvider stops it.
     */
    fun stopVideo(position: Int) {
        val provider = getItemProvider(if (autoPlay) 1 else 2)
        if (provider is AutoPlayVideoProvider) {
            val adapter = provider.adapter
            val ivVideoFirstFrame = adapter?.getViewByPosition(position, R.id.iv_video_first_frame) as? AppCompatImageView
            val textureVideoView = adapter?.getViewByPosition(position, R.id.texture_video) as? TextureVideoView
            ivVideoFirstFrame?.apply {
                ViewCompat.animate(this).cancel()
            }

            PermissionUtil.runSafely {
                if (textureVideoView != null && textureVideoView.isPlaying) {
                    textureVideoView.pause()
                }
            }
            // Hiding the video and restoring the image to full opacity and VISIBLE undoes both the
            // fade and the GONE that onAnimationEnd applies.
            textureVideoView?.alpha = 0.0f
            ivVideoFirstFrame?.apply {
                alpha = 1.0f
                visibility = View.VISIBLE
            }
        }

        //停止播放
        if (provider is TutorialsVideoProvider) {
            //停止播放
            val adapter = provider.tutorialsAdapter
            // Here the adapter is read without a null check, unlike the auto-play branch.
            val textureVideoView = adapter.getViewByPosition(position, R.id.texture_video) as? TextureVideoView
            val ivVideoFirstFrame = adapter.getViewByPosition(position, R.id.iv_video_first_frame) as? AppCompatImageView
            //只显示第一帧
            ivVideoFirstFrame?.visibility = View.VISIBLE
            //隐藏视频
            textureVideoView?.alpha = 0.0f
            //停止播放
            PermissionUtil.runSafely {
                textureVideoView?.stop()
            }
        }
    }
}
