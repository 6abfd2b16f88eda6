/*
 * Shows a full-screen dialog with a back button, a start button and a muted video from raw
 * resources that starts as soon as the view is set up. The video size reported by the player is
 * handed, through a post on the card view, to CardSizeRunnable. The video view is paused, resumed
 * and stopped along with the fragment's onPause, onResume and onDestroy, and the binding is
 * dropped last.
 */
package com.sysalor.editor.dialog

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import com.sysalor.common.ui.dialog.DialogKeyListener
import com.sysalor.common.util.VideoUtil
import com.sysalor.common.view.texturevideoview.widget.TextureVideoView
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EDialogDynamicFaceBinding

class DynamicFaceDialog : BaseDialogFragment() {
    var onClickListener: ((Int) -> Unit)? = null

    companion object {
        const val CLICK_CLOSE = 1000//关闭弹框
        const val CLICK_START = 1001//开始使用
        const val CLICK_BACK = 1002//点击返回，关闭弹框
    }

    /**
     * Stays set from initView until onDestroy, so the lifecycle methods can reach the video view.
     */
    private var binding: EDialogDynamicFaceBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.e_dialog_dynamic_face
    }

    override fun initView(rootView: View) {
        binding = EDialogDynamicFaceBinding.bind(rootView)
        dialog?.setCanceledOnTouchOutside(false)
        // The dialog ignores outside touches, and its key handling goes to DialogKeyListener with
        // this dialog and 5.
        dialog?.setOnKeyListener(DialogKeyListener(this, 5))
        binding?.ivBack?.setOnClickListener(DynamicFaceDialogClickListener(this, 0))
        binding?.tvStart?.setOnClickListener(DynamicFaceDialogClickListener(this, 1))

        // Skipped when the fragment has no context; within the view's run, context is the view's
        // context.
        context?.run {
            binding?.videoView?.run {
                mute()
                setVideoURI(
                    VideoUtil.getRawVideoUri(
                        context, R.raw.guide_video_dynamic_face
                    )
                )
                // The callback is set before start() so that it is in place when playback begins.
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
                            // Queued on the card view's thread with the reported width and height;
                            // 2 is passed unchanged.
                            post(CardSizeRunnable(width, height, 2, this))
                        }
                    }

                })
                start()
            }
        }


    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the dialog can be made to fill the screen here.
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
        // The binding is cleared only after the video has been stopped.
        binding = null
    }
}
