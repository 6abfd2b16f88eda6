/*
 * Two near-identical video player views built on StandardGSYVideoPlayer; this one drops double-tap
 * pause and drag gestures in full screen and loads a cover picture into its own thumbnail view.
 * init binds thumbImage after the superclass has inflated the e_empty_control_video layout, so
 * loadCoverImage only has an effect once init has run. release detaches an audio-focus listener
 * held by a far ancestor class, using reflection.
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

import java.lang.reflect.Field

class EmptyControlVideo : StandardGSYVideoPlayer {
    /**
     * Stays null if the layout has no R.id.thumbImage view or that view is not an
     * AppCompatImageView; both loadCoverImage overloads then do nothing.
     */
    private var thumbImage: AppCompatImageView? = null


    constructor(context: Context?) : super(context)
    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.e_empty_control_video
    }

    /**
     * 绑定控件
     */
    override fun init(context: Context?) {
        super.init(context)
        // The safe cast turns a missing or wrongly typed view into null instead of throwing during
        // construction.
        thumbImage = findViewById<View>(R.id.thumbImage) as? AppCompatImageView

        // The thumbnail layout is forced visible only while mCurrentState is -1, 0 or 7; in any
        // other state its visibility is left as the superclass set it.
        if (mThumbImageViewLayout != null && (mCurrentState == -1
                        || mCurrentState == 0
                        || mCurrentState == 7)) {
            mThumbImageViewLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 封面
     */
    fun loadCoverImage(coverUri: Uri) {
        if (null != thumbImage) {

            // Glide's frame() takes microseconds, so 1000000 picks the frame one second into a
            // video source.
            val requestOptions = RequestOptions()
                    .frame(1000000)
                    .centerCrop()
            // Loading through the application context ties the request to the application
            // lifecycle rather than to the hosting screen.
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

    override fun release() {
        super.release()
        try {
            // Walks five superclasses up from this class and clears onAudioFocusChangeListener on
            // this instance after the normal release. Any reflection failure, such as the field
            // not being found, is printed and swallowed so release never throws.
            val field: Field =
                    EmptyControlVideo::class.java.superclass.superclass.superclass.superclass.superclass.getDeclaredField("onAudioFocusChangeListener")
            field.isAccessible = true
            field[this] = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // The superclass has just set these flags from the drag deltas; clearing all three leaves
        // full-screen moves with none of them set.
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }

    /**
     * 屏蔽双击暂停播放
     */
    override fun touchDoubleUp(e: MotionEvent) {
    }
}
