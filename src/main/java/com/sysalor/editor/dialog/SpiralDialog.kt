/*
 * Presents a full-screen spiral guide dialog: a muted raw video plays in a card, and
 * SpiralClickListener handles the back icon (mode 0) and start text (mode 1). Each size the player
 * reports is forwarded to the card through a posted CardSizeRunnable. The fragment's lifecycle
 * pauses, resumes and stops playback and clears its binding and callback.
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
import com.sysalor.editor.databinding.EDialogSpiralBinding

class SpiralDialog : BaseDialogFragment() {
    companion object {
        const val CLICK_CLOSE = 1000
        const val CLICK_START = 1001
        const val CLICK_BACK = 1002
    }

    /**
     * Nulled in onDestroyView, so the host's lambda is not held after the dialog's view goes away.
     */
    var onClickListener: ((Int) -> Unit)? = null

    private var binding: EDialogSpiralBinding? = null

    override fun getLayoutId(): Int = R.layout.e_dialog_spiral

    override fun initView(rootView: View) {
        binding = EDialogSpiralBinding.bind(rootView)
        // Outside taps do not close the dialog; key events go to a DialogKeyListener built from
        // this fragment and 9.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(DialogKeyListener(this, 9))
        binding?.ivBack?.setOnClickListener(SpiralClickListener(this, 0))
        binding?.tvStart?.setOnClickListener(SpiralClickListener(this, 1))

        // No context means no video setup at all; this inside run is the Context passed to
        // getRawVideoUri.
        context?.run {
            binding?.videoView?.mute()
            binding?.videoView?.videoURI = VideoUtil.getRawVideoUri(this, R.raw.guide_video_spiral)
            binding?.videoView?.setMediaPlayerCallback(object : TextureVideoView.MediaPlayerCallback {

                override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {

                }

                override fun onCompletion(mp: MediaPlayer?) {

                }

                override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
                    // Only the size callback acts; the others are empty, and onInfo and onError
                    // both return true.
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
        cardView?.let { it.post(CardSizeRunnable(width, height, 4, it)) }
    }

    /**
     * Stops playback while binding is still set, since onDestroyView does not clear it.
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
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
