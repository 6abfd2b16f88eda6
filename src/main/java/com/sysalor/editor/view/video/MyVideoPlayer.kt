/*
 * A second StandardGSYVideoPlayer subclass on the same layout. It can only be built with an
 * AttributeSet, also hides the bottom progress bar whenever the superclass hides its widgets, and
 * forgets a pause requested before preparation. Besides the Glide cover loaders, it can reset the
 * cover to the default banner drawable.
 */
package com.sysalor.editor.view.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sysalor.editor.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class MyVideoPlayer : StandardGSYVideoPlayer {
    private var thumbImage: AppCompatImageView? = null

    /**
     * This is the only constructor, so the view cannot be created from a Context alone.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    override fun getLayoutId(): Int {
        return R.layout.e_empty_control_video
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        // INVISIBLE keeps the bar's layout space while hiding it, in addition to whatever
        // super.hideAllWidget hid.
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
    }

    /**
     * 绑定控件
     */
    override fun init(context: Context?) {
        super.init(context)
        thumbImage = findViewById<View>(R.id.thumbImage) as? AppCompatImageView

        if (mThumbImageViewLayout != null && (mCurrentState == -1
                        || mCurrentState == 0
                        || mCurrentState == 7)) {
            mThumbImageViewLayout.visibility = View.VISIBLE
        }
    }

    override fun onVideoPause() {
        super.onVideoPause()
        // Runs after super.onVideoPause so any flag the superclass set there is overwritten with
        // false.
        mPauseBeforePrepared = false //不保留准备前暂停的状态
    }

    /**
     * 封面
     */
    fun loadCoverImage(coverUri: Uri) {
        if (null != thumbImage) {

            // Same one-second frame and centre crop as the String overload, but with no
            // placeholder while loading.
            val requestOptions = RequestOptions()
                    .frame(1000000)
                    .centerCrop()
            Glide.with(context.applicationContext)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(coverUri)
                    .into(thumbImage!!)
        }
    }

    /**
     * 封面
     */
    fun loadCoverImage(coverUrl: String) {
        if (null != thumbImage) {

            // The placeholder is shown in thumbImage until the URL load completes.
            val requestOptions = RequestOptions()
                    .frame(1000000)
                    .centerCrop()
            Glide.with(context.applicationContext)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(coverUrl)
                    .placeholder(R.drawable.ic_default_dialog_banner)
                    .into(thumbImage!!)
        }
    }

    fun loadCoverImage() {
        if (null != thumbImage) {
            // Sets the drawable directly without Glide, so no decoding options or frame selection
            // apply.
            thumbImage!!.setImageResource(R.drawable.ic_default_dialog_banner)
        }
    }

    /**
     * 屏蔽双击暂停播放
     */
    override fun touchDoubleUp(e: MotionEvent) {
    }
}
