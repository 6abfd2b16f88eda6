/*
 * Shows the subscription screen's header media, chosen by the shared mediaUrl. It plays a muted
 * video when the URL contains mp4, loads an image with Glide otherwise, and plays a bundled raw
 * video when the URL is empty. initView looks up the views, stores them in a FreePlanDao holder
 * and starts playback. onPause and onResume pause and resume the video, and onDestroyView stops it
 * and drops the holder.
 */
package com.prirara.retouch.ui.fragment.vip

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.data.FreePlanDao
import com.bumptech.glide.Glide
import com.sysalor.common.util.VideoUtil
import com.sysalor.common.view.texturevideoview.widget.TextureVideoView
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.ui.base.BaseFragment
import views.ViewFinder

class VipHeaderFragment : BaseFragment() {
    private var headerViews: FreePlanDao? = null

    override fun getLayoutId() = R.layout.fragment_vip_main_header

    override fun initView(rootView: View) {
        val imageView = requireChildView(rootView, R.id.iv_image) as AppCompatImageView
        // These two views are looked up only so that a missing one throws; the results are not
        // kept.
        requireChildView(rootView, R.id.tv_desc1) as AppCompatTextView
        requireChildView(rootView, R.id.tv_desc2) as AppCompatTextView
        val videoView = requireChildView(rootView, R.id.video_view) as TextureVideoView
        headerViews = FreePlanDao(0).apply {
            // The layout's root view must be a ConstraintLayout or this cast throws.
            source = rootView as ConstraintLayout
            file = imageView
            stream = videoView
        }

        val url = R.raw.main_vip_video
        if (mediaUrl.isNotEmpty()) {
            // This is a case-insensitive substring test, so a path such as "clip.MP4?x=1" and also
            // "mp4/cover.jpg" are both treated as video.
            if (mediaUrl.contains("mp4", true)) {
                (headerViews?.file as AppCompatImageView?)?.visibility = View.GONE
                (headerViews?.stream as TextureVideoView?)?.mute()
                (headerViews?.stream as TextureVideoView?)?.setVideoPath(mediaUrl)
                (headerViews?.stream as TextureVideoView?)?.start()
            } else {
                (headerViews?.file as AppCompatImageView?)?.visibility = View.VISIBLE
                (headerViews?.file as AppCompatImageView?)?.let {
                    val app = App.getApp()
                    // Glide is bound to the application, so the load is not tied to this
                    // fragment's lifecycle.
                    Glide.with(app).load(mediaUrl).into(it)
                }
            }
        } else {
            (headerViews?.file as AppCompatImageView?)?.visibility = View.GONE
            (headerViews?.stream as TextureVideoView?)?.mute()
            (headerViews?.stream as TextureVideoView?)?.setVideoURI(
                VideoUtil.getRawVideoUri(
                    App.getApp(),
                    url
                )
            )
            (headerViews?.stream as TextureVideoView?)?.start()
        }
    }

    //查找布局中的必需视图，缺失时抛出异常
    private fun requireChildView(rootView: View, id: Int): View =
        ViewFinder.findChildView(id, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )

    override fun onDestroyView() {
        (headerViews?.stream as TextureVideoView?)?.stop()
        // After this, the ?. calls in the lifecycle methods find no holder and do nothing.
        headerViews = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        (headerViews?.stream as TextureVideoView?)?.pause()
    }

    override fun onResume() {
        super.onResume()
        (headerViews?.stream as TextureVideoView?)?.resume()
    }

    override fun initData() {
    }

    companion object {
        /**
         * This is read once in initView, so it must be set before the view is created; the empty
         * default selects the bundled video.
         */
        var mediaUrl = ""
    }
}

// The header's view holder (FreePlanDao of kind 0) keeps the root in first, the image in second
// and the video in third.
private var FreePlanDao.source: Any?
    get() = first
    set(value) { first = value }
private var FreePlanDao.file: Any?
    get() = second
    set(value) { second = value }
private var FreePlanDao.stream: Any?
    get() = third
    set(value) { third = value }
