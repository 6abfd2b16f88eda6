/*
 * Shows a full-screen guide dialog that plays a muted raw video inside a card and attaches
 * ReplaceSkyClickListener to its back and start views. initView binds the layout, wires the views
 * and starts playback. When the player reports a video size, it is posted to the card as a
 * CardSizeRunnable. Lifecycle callbacks pause, resume and stop the video, and release binding and
 * onClickListener.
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
import com.sysalor.editor.databinding.EDialogReplaceSkyBinding

class ReplaceSkyDialog : BaseDialogFragment() {
    companion object {
        const val CLICK_CLOSE = 1000
        const val CLICK_START = 1001
        const val CLICK_BACK = 1002
    }

    var onClickListener: ((Int) -> Unit)? = null

    /**
     * Set in initView and nulled in onDestroy, and every use goes through ?., so calls after that
     * do nothing.
     */
    private var binding: EDialogReplaceSkyBinding? = null

    override fun getLayoutId(): Int = R.layout.e_dialog_replace_sky

    override fun initView(rootView: View) {
        binding = EDialogReplaceSkyBinding.bind(rootView)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(
            DialogKeyListener(
                this,
                8
            )
        )
        binding?.ivBack?.setOnClickListener(
            ReplaceSkyClickListener(
                this,
                0
            )
        )
        binding?.tvStart?.setOnClickListener(
            ReplaceSkyClickListener(
                this,
                1
            )
        )

        // Video setup is skipped when the fragment has no context; inside run, this is the Context
        // used to resolve the raw resource URI.
        context?.run {
            binding?.videoView?.mute()
            binding?.videoView?.videoURI = VideoUtil.getRawVideoUri(this, R.raw.guide_video_replace_sky)
            binding?.videoView?.setMediaPlayerCallback(object : TextureVideoView.MediaPlayerCallback {

                override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {

                }

                override fun onCompletion(mp: MediaPlayer?) {

                }

                override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
                    updateLayout(binding?.cardView, width, height)
                }

                override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean = true

                override fun onPrepared(mp: MediaPlayer?) {

                }

                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean = true

            })
            binding?.videoView?.start()
        }
    }

    private fun updateLayout(cardView: CardView?, width: Int, height: Int) {
        // A null card is ignored; post queues the runnable on the card's UI thread instead of
        // running it inside the player callback.
        cardView?.let { it.post(CardSizeRunnable(width, height, 3, it)) }
    }

    /**
     * binding survives onDestroyView, which runs first, so the video can still be stopped here
     * before the binding is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.videoView?.stop()
        binding = null
    }

    override fun onDestroyView() {
        onClickListener = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding?.videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        binding?.videoView?.resume()
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window fill the screen in both directions each time the fragment
        // starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
