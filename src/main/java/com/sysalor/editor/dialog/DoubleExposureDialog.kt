/*
 * Shows a full-screen dialog that plays a muted video from the app's raw resources, with a back
 * button and a start button. initView wires both buttons and starts playback. When the player
 * reports the video size, the resize of the card holding it is posted to that card. Playback
 * follows the fragment lifecycle: it pauses in onPause, resumes in onResume, and stops in
 * onDestroy before the binding is dropped.
 */
package com.sysalor.editor.dialog

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import com.sysalor.common.ui.dialog.DialogKeyListener
import com.sysalor.common.util.VideoUtil
import com.sysalor.common.view.texturevideoview.widget.TextureVideoView
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EDialogDoubleExposureBinding

/**
 * 双重曝光预览video
 */
class DoubleExposureDialog : BaseDialogFragment() {
    var onClickListener: ((Int) -> Unit)? = null

    companion object {
        const val CLICK_CLOSE = 1000//关闭弹框
        const val CLICK_START = 1001//开始使用
        const val CLICK_BACK = 1002//点击返回，关闭弹框
    }

    /**
     * Nullable because it is set only in initView and cleared in onDestroy, after the video has
     * been stopped.
     */
    private var binding: EDialogDoubleExposureBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.e_dialog_double_exposure
    }

    override fun initView(rootView: View) {
        binding = EDialogDoubleExposureBinding.bind(rootView)
        // Touching outside the dialog does not close it, and key presses go to DialogKeyListener
        // with this dialog and 4.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(DialogKeyListener(this, 4))
        // The back and start buttons share one listener class, told apart by 0 and 1.
        binding?.ivBack?.setOnClickListener(DoubleExposureDialogClickListener(this, 0))
        binding?.tvStart?.setOnClickListener(DoubleExposureDialogClickListener(this, 1))
        // Video setup runs only while the fragment has a context; inside the inner run, context
        // resolves to the video view's own.
        context?.run {
            binding?.videoView?.run {
                mute()
                setVideoURI(
                    VideoUtil.getRawVideoUri(
                        context, R.raw.guide_video_double_exposure
                    )
                )
                // The callback is registered before start() so that size reports from the player
                // reach it.
                setMediaPlayerCallback(object : TextureVideoView.MediaPlayerCallback {
                    override fun onPrepared(mp: MediaPlayer?) {

                    }

                    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                        return true
                    }

                    override fun onCompletion(mp: MediaPlayer?) {

                    }

                    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {

                    }

                    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                        return true
                    }

                    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
                        binding?.cardView?.run {
                            // Posting queues CardSizeRunnable on the card view's UI thread with
                            // the reported width and height, plus 1 as given.
                            post(CardSizeRunnable(width, height, 1, this))
                        }
                    }

                })
                start()
            }
        }


    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDestroyView() {
        onClickListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding?.videoView?.resume()
    }

    override fun onPause() {
        super.onPause()
        binding?.videoView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.videoView?.stop()
        // The binding outlives onDestroyView, so stop() here can still reach the video view.
        binding = null
    }
}
