/*
 * Plays a tutorial video inside the material detail page with its own control bar. onCreate reads
 * the package. setupContent observes the package by theme id and passes the first material's
 * iconPath to setVideoUrl, which loads the video and starts it. togglePlayPause and pausePlayback
 * switch the player, the button icon and a 500 ms Handler loop. That loop copies the position into
 * the time label, the seek bar and savedPosition, which onResume seeks back to. The first play
 * favours the theme once, and each start and completion is reported with the first '#'-separated
 * part of the theme description.
 */
package com.sysalor.material.ui.fragment.material.detail

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import com.bumptech.glide.MediaHelpers
import com.sysalor.material.R
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.databinding.MaterialLayoutMaterialDetailTutorialVideoBinding
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterDetailFragment
import java.util.concurrent.TimeUnit

class TutorialDetailFragment : BaseMaterialCenterDetailFragment(),
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener,
    MediaPlayer.OnVideoSizeChangedListener,
    SeekBar.OnSeekBarChangeListener {
    lateinit var materialPackageBean: MaterialPackageBean
    /**
     * Set on the first play so that favorMaterial runs at most once per fragment instance.
     */
    private var loadRequested = false
    /**
     * Binding for the video layout, kept separate from the inherited binding; it is non-null only
     * between createContentView and onDestroyView.
     */
    internal var binding2: MaterialLayoutMaterialDetailTutorialVideoBinding? = null
    /**
     * Last position seen by the update loop, in milliseconds.
     */
    private var savedPosition = 0

    /**
     * True until playback starts; onCompletion sets it again, so every replay reports a new start
     * event.
     */
    private var descriptionPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getSerializable("materialPackageBean")?.let {
                materialPackageBean = it as MaterialPackageBean
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so that thread must have a
     * looper.
     */
    private var handler: Handler? = object : Handler(Looper.myLooper()!!) {
        override fun dispatchMessage(msg: Message) {
            when (msg.what) {
                UPDATE_MEDIA_CONTROL -> {
                    val currentPosition = binding2!!.videoView.currentPosition
                    savedPosition = currentPosition
                    binding2!!.layoutMediaControl.tvSeparateTime.text = formatTime(currentPosition)
                    binding2!!.layoutMediaControl.progess.progress = currentPosition
                    // Reposts itself every 500 ms until pausePlayback or onDestroyView removes the
                    // pending message.
                    sendEmptyMessageDelayed(UPDATE_MEDIA_CONTROL, 500)
                }
                else -> {
                }
            }
        }
    }

    override fun createContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.material_layout_material_detail_tutorial_video, null)
        binding2 = MaterialLayoutMaterialDetailTutorialVideoBinding.bind(contentView)
        // The close button finishes the whole host activity, not just this fragment.
        binding2?.ivClose?.setOnClickListener { activity?.finish() }
        return contentView
    }

    override fun setupContent() {
        super.setupContent()
        binding?.clTop?.visibility = View.GONE
        binding2?.clLoading?.visibility = View.GONE
        binding2?.layoutMediaControl?.playOrPause?.setOnClickListener(this)
        binding2?.layoutMediaControl?.progess?.setOnSeekBarChangeListener(this)

        // Each emission passes the first material's iconPath to setVideoUrl; a null package, list
        // or path stops before the player is touched.
        viewModel.getMaterialByThemeIdLiveData(materialPackageBean.themeId)
            .observe(viewLifecycleOwner) { packageBean ->
                setVideoUrl(packageBean?.materialBeans?.get(0)?.iconPath)
            }
    }

    /**
     * Loads the URI, seeks to 1 ms, registers this fragment as listener, and then calls
     * togglePlayPause; a null url leaves the player untouched.
     */
    fun setVideoUrl(url: String?) {
        if (url == null)
            return
        else {
            binding2?.videoView?.setVideoURI(Uri.parse(url))
            binding2?.videoView?.seekTo(1)
            binding2?.videoView?.requestFocus()
            binding2?.videoView?.setOnPreparedListener(this)
            binding2?.videoView?.setOnCompletionListener(this)
            binding2?.videoView?.setOnClickListener(this)
            binding2?.videoView?.setOnInfoListener { _, _, _ -> false }
            togglePlayPause()
        }
    }

    override fun downloadPackage(bean: MaterialPackageBean?) {
        // The loading overlay shows on subscribe and hides on completion or error. The subscription
        // is kept in disposables.
        viewModel.downloadMaterial(bean)
            ?.doOnSubscribe { binding2?.clLoading?.visibility = View.VISIBLE }
            ?.subscribe({ }, { binding2?.clLoading?.visibility = View.GONE }) { binding2?.clLoading?.visibility = View.GONE }
            ?.let { disposables.add(it) }
    }

    override val materialPackage: MaterialPackageBean?
        get() = materialPackageBean

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.video_view -> togglePlayPause()
            // The video surface and the play button both toggle playback; any other id goes to the
            // base handler.
            R.id.playOrPause -> togglePlayPause()
            else -> super.onClick(v)
        }
    }

    fun togglePlayPause() {
        if (binding2?.videoView?.isPlaying == true) {
            pausePlayback()
            return
        }
        if (!loadRequested) {
            viewModel.favorMaterial(materialPackageBean.themeId)
            loadRequested = true
        }
        if (descriptionPending) {
            descriptionPending = false
            // Example: the description "Cats#more" gives "Cats" as the event label, and a
            // description without '#' is used whole.
            val infos = materialPackageBean.materialBeans?.get(0)?.themeDescription?.split("#")?.toTypedArray()
            if (infos != null && infos.isNotEmpty()) {
                context?.let {
                    MediaHelpers.reportEvent(
                        it,
                        "灵感",
                        infos[0] ?: "",
                        "开始播放"
                    )
                }
            }
        }
        // The resume icon is shown while playing, and the pause icon is shown while paused or
        // finished.
        binding2?.layoutMediaControl?.playOrPause?.setImageResource(R.drawable.material_ic_video_resume)
        binding2?.videoView?.start()
        // Starts the position update loop that pausePlayback cancels.
        handler?.sendEmptyMessageDelayed(UPDATE_MEDIA_CONTROL, 500)
    }

    fun pausePlayback() {
        binding2?.videoView?.pause()
        binding2?.layoutMediaControl?.playOrPause?.setImageResource(
            R.drawable.material_ic_video_pause
        )
        handler?.removeMessages(UPDATE_MEDIA_CONTROL)
    }

    /**
     * Duration and position are in milliseconds, so the seek bar's max and progress share the unit
     * that seekTo in onProgressChanged expects.
     */
    override fun onPrepared(mp: MediaPlayer) {
        val currentPosition = binding2?.videoView?.currentPosition
        binding2?.layoutMediaControl?.tvSeparateTime?.text = formatTime(currentPosition)
        binding2?.layoutMediaControl?.tvEndTime?.text = formatTime(binding2?.videoView?.duration)
        binding2?.layoutMediaControl?.progess?.max = binding2?.videoView?.duration ?: 0
        binding2?.layoutMediaControl?.progess?.progress = currentPosition ?: 0
    }

    override fun onCompletion(mp: MediaPlayer) {
        binding2?.layoutMediaControl?.playOrPause?.setImageResource(
            R.drawable.material_ic_video_pause
        )
        descriptionPending = true
        val infos = materialPackageBean.materialBeans?.get(0)?.themeDescription?.split("#")?.toTypedArray()
        if (infos != null && infos.isNotEmpty()) {
            context?.let {
                MediaHelpers.reportEvent(
                    it,
                    "灵感",
                    infos[0] ?: "",
                    "播放完成"
                )
            }
        }
    }

    /**
     * Stops playback and the update loop before clearing binding2, because the loop dereferences
     * binding2 with !!.
     */
    override fun onDestroyView() {
        binding2?.videoView?.stopPlayback()
        handler?.removeMessages(UPDATE_MEDIA_CONTROL)
        binding2 = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Dropping the handler makes any later togglePlayPause or pausePlayback skip posting and
        // removing messages.
        handler = null
        super.onDestroy()
    }

    override fun onSeekComplete(mp: MediaPlayer) {}

    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {}

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only drags by the user seek; the update loop's own progress writes arrive with fromUser
        // false and are ignored.
        if (fromUser) {
            binding2?.videoView?.seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    override fun onPause() {
        super.onPause()
        // Leaving the foreground pauses playback; onResume only seeks back to savedPosition and
        // does not restart playback.
        pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        binding2?.videoView?.seekTo(savedPosition)
    }

    companion object {
        private const val UPDATE_MEDIA_CONTROL = 1

        /**
         * Example: 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, formatted as "02:05".
         */
        fun formatTime(time: Int?): String {
            return String.format(
                "%02d:%02d", *arrayOf<Any>(
                    TimeUnit.MILLISECONDS.toMinutes(time!!.toLong()),
                    TimeUnit.MILLISECONDS.toSeconds(time.toLong()) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            time.toLong()
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(time.toLong()) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toSeconds(time.toLong())
                    )
                )
            )
        }
    }
}
