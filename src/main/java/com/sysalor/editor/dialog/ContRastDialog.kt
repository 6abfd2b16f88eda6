/*
 * Shows a full-screen dialog that plays a muted guide video from a raw resource inside a card,
 * with back and start buttons. initView binds the view, routes clicks through
 * ContRastDialogClickListener with codes 0 and 1 and keys through DialogKeyListener with code 2,
 * and then starts playback. When the player reports the video size, the card is resized through a
 * posted CardSizeRunnable. Playback follows the fragment lifecycle: it resumes in onResume, pauses
 * in onPause and stops in onDestroy before the binding is dropped.
 */
package com.sysalor.editor.dialog

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.sysalor.common.ui.dialog.DialogKeyListener
import com.sysalor.common.util.VideoUtil
import com.sysalor.common.view.texturevideoview.widget.TextureVideoView
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EDialogContRastBinding

/**
 * 增强效果弹窗
 */
class ContRastDialog : BaseDialogFragment() {
    companion object {
        const val CLICK_CLOSE = 1000
        const val CLICK_START = 1001
        const val CLICK_BACK = 1002
    }

    private var binding: EDialogContRastBinding? = null

    var onClickListener: ((Int) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.e_dialog_cont_rast
    }

    override fun initView(rootView: View) {
        binding = EDialogContRastBinding.bind(rootView)

        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(DialogKeyListener(this, 2))
        binding?.ivBack?.setOnClickListener(ContRastDialogClickListener(this, 0))
        binding?.tvStart?.setOnClickListener(ContRastDialogClickListener(this, 1))

        // Video setup is skipped when the fragment has no context.
        context?.let { context ->
            binding?.videoView?.mute()
            binding?.videoView?.videoURI = VideoUtil.getRawVideoUri(context, R.raw.guide_video_cont_rast)
            binding?.videoView?.setMediaPlayerCallback(object : TextureVideoView.MediaPlayerCallback {
                override fun onPrepared(mp: MediaPlayer?) {

                }

                override fun onCompletion(mp: MediaPlayer?) {
                }

                override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
                }

                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    return true
                }

                override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    return true
                }

                // The callback reports the real video size, which is used to fit the card to the
                // video.
                override fun onVideoSizeChanged(mediaPlayer: MediaPlayer?, width: Int, height: Int) {
                    updateLayout(binding?.cardView, width, height)
                }
            })
            binding?.videoView?.start()
        }
    }

    // Resizes the card to the video's dimensions once they are known
    private fun updateLayout(cardView: CardView?, width: Int, height: Int) {
        // Posting runs the resize on the card's UI-thread queue instead of inside the player
        // callback.
        cardView?.post(CardSizeRunnable(width, height, 0, cardView))
    }

    override fun onResume() {
        super.onResume()
        binding?.videoView?.resume()
    }

    override fun onPause() {
        super.onPause()
        binding?.videoView?.pause()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The video is stopped while the binding is still set, because once it is nulled the view
        // can no longer be reached.
        binding?.videoView?.stop()
        binding = null
    }

    override fun onDestroyView() {
        onClickListener = null
        super.onDestroyView()
    }
}
