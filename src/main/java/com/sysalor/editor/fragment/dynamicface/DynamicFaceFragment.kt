/*
 * Turns a user-picked photo into a looping face-animation video and lets the user add looping
 * background music and export the result. Setup runs from initView in a coroutine. initDynamicView
 * checks the network, wires the click listeners and subscribes to the view model's template
 * stream, and the net-fail dialog serves as its retry path. While a request runs,
 * serviceDynamicFace shows the processing overlay and hides the export and album buttons, and
 * restoreEditState reverses this. The overlay's visibility doubles as the busy flag that onResume
 * checks before touching playback. Export saves directly for VIP users; for others a remote switch
 * type chooses between saving, the subscription screen and a rewarded ad.
 */
package com.sysalor.editor.fragment.dynamicface

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.BaseContext
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.editor.util.rx.RxSchedulers
import com.sysalor.editor.R
import com.sysalor.editor.adapter.dynamicface.QuickArtDynamicFaceAdapter
import com.sysalor.editor.databinding.EFragmentDynamicFaceBinding
import com.sysalor.editor.dialog.NetFailTipsDialog
import com.sysalor.editor.dialog.TipsDialog
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.viewmodel.dynamicface.DynamicFaceViewModel
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.android.schedulers.AndroidSchedulers

class DynamicFaceFragment : BaseFragment() {
    companion object {
        /**
         * Packs the picked image Uri and the click position into the arguments bundle.
         * initMaterial later reads "image_uri" and throws if it is missing.
         */
        fun newInstance(imageUri: Uri?, position: Int): DynamicFaceFragment {
            return DynamicFaceFragment().apply {
                arguments = Bundle().apply {
                    this.putParcelable("image_uri", imageUri)
                    this.putInt("intent_click_pos", position)
                }
            }
        }
    }

    /**
     * Set to true after a new gallery pick, so that requestServiceDynamicFace skips the adapter's
     * cached media and calls the service directly.
     */
    var needServiceRequest: Boolean = false
    var clickPos = 0
    var netFailDialog: NetFailTipsDialog? = null
    var binding: EFragmentDynamicFaceBinding? = null
    internal val rewardedLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)
    private val mVipLauncher = SubscriptionVipServiceWrap.mainSubVipLauncherByIntent(this)
    internal val mGalleryLauncher = GalleryServiceWrap.galleryLauncherReqUri(this)
    internal val dynamicViewModel by viewModels<DynamicFaceViewModel>()

    override fun getLayoutId(): Int = R.layout.e_fragment_dynamic_face

    override fun initView(view: View) {
        binding = EFragmentDynamicFaceBinding.bind(view)
        // A missing argument falls back to 0, both through getInt's own default and through the
        // null-safe arguments access.
        clickPos = arguments?.getInt("intent_click_pos") ?: 0
        // These steps run in order inside one coroutine, after the working files are cleared (the
        // video engine writes into that folder). initMaterial suspends while it decodes the bitmap
        // on the IO dispatcher, and throws if no image_uri argument was given.
        lifecycleScope.launch {
            initViewSequence()
        }
    }

    override fun loadData() {

    }

    fun isProcessing():Boolean{
        return isLoadingVisible()
    }

    /**
     * Undoes only the UI changes made by serviceDynamicFace: it stops the progress animation,
     * hides the overlay, restores both buttons and resumes the video. Music is not restarted here.
     */
    fun restoreEditState(){
        binding?.layoutProcessing?.lvProcess?.cancelAnim()
        binding?.layoutProcessing?.root?.visibility = View.GONE
        binding?.ivExport?.visibility = View.VISIBLE
        binding?.ivPhotoAlbum?.visibility = View.VISIBLE
        binding?.videoPlayer?.onVideoResume()
    }

    fun initClickListeners() {
        binding?.ivBack?.setOnClickListener {
            showTipsDialog()
        }
        binding?.ivPhotoAlbum?.setOnClickListener {
            // A pick only replaces imageUri and raises needServiceRequest. The bitmap is not
            // decoded again and no request starts here. A null result, meaning nothing was picked,
            // leaves both values unchanged.
            mGalleryLauncher?.launch(GalleryRequest(clickPos = clickPos)) { uri ->
                uri ?: return@launch
                imageUri = uri
                needServiceRequest = true
            }
        }
        binding?.ivExport?.setOnClickListener {
            export()
        }
        binding?.clMusicSelect?.setOnClickListener {
            playMusic(musicPath)
        }
        binding?.ivDeleteMusic?.setOnClickListener {
            // Because musicPath is cleared, later calls to playMusic from onResume or the music
            // button receive an empty path.
            mediaPlayer?.stop()
            musicPath = ""
        }
    }

    /**
     * Created eagerly and set to null in onDestroyView, which is why every use goes through a
     * null-safe call.
     */
    var mediaPlayer: MediaPlayer? = MediaPlayer()

    /**
     * The processing overlay's visibility is the only in-progress flag; isProcessing and onResume
     * both read it.
     */
    fun isLoadingVisible():Boolean = binding?.layoutProcessing?.root?.visibility == View.VISIBLE

    var mediaPath: String? = null
    /**
     * reset runs first so the shared player can take a new source from any state. prepare blocks
     * the calling thread. Any failure is only logged, which leaves the music silent.
     */
    fun playMusic(path: String) {
        try {
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(path)
            mediaPlayer?.prepare()
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private var orientationUtils: OrientationUtils? = null

    /**
     * Without a network connection it returns before any listener is set. Each retry from the
     * dialog calls initClickListeners again, and that simply replaces the existing listeners. An
     * exception thrown during setup closes the host activity.
     */
    internal fun initDynamicView() {
        try {
            if (!NetWorkUtil.isNetWorkAvailable()) {
                showNetFailDialog()
                return
            }

            initClickListeners()

            // The template list fills the strip and selects its first template, which goes on
            // to the service (DynamicFaceCallback); any error shows the retry dialog, whose retry
            // runs this whole method again, including the network check.
            compositeDisposable.add(
                dynamicViewModel.dynamicNet
                    .compose(RxSchedulers.normalSchedulers())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        DynamicFaceCallback(this, 3).accept(it)
                    }, {
                        it.printStackTrace()
                        showNetFailDialog()
                    })
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            activity?.finish()
        }
    }

    /**
     * Each call creates a new OrientationUtils with rotation disabled and rebuilds the player
     * options for the given path: looping, caching while playing, and automatic full screen based
     * on the video size.
     */
    fun playVideo(path: String) {
        orientationUtils = OrientationUtils(requireActivity(), binding?.videoPlayer)
        orientationUtils?.isEnable = false
        GSYVideoOptionBuilder()
            .setAutoFullWithSize(true)
            .setUrl(path)
            .setCacheWithPlay(true)
            .setLooping(true)
            .build(binding?.videoPlayer)
        binding?.videoPlayer?.startPlayLogic()
    }

    internal fun initLoading() {
        // Registers the progress view with a lifecycle as an observer, so the view must implement
        // LifecycleObserver.
        binding?.layoutProcessing?.lvProcess?.apply {
            lifecycle.addObserver(this)
        }
    }

    var lastPath = ""
    var playPosition = -1

    internal suspend fun initMaterial() {
        // The argument always wins here, so any Uri chosen before this point is overwritten.
        imageUri = arguments?.getParcelable<Uri>("image_uri") ?: throw Exception("image uri is invalid !!")
        // The bitmap is null if the stream cannot be opened or its bytes cannot be decoded. The
        // image is decoded at full size, with no sampling.
        bitmap = withContext(Dispatchers.IO) {
            imageUri?.let { uri ->
                requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
        }
        // An image that cannot be decoded closes the host activity instead of showing an empty
        // editor.
        if (bitmap == null) {
            activity?.finish()
            return
        }
        hasMusic = withContext(Dispatchers.IO) { true }
        if (hasMusic) {
            binding?.clMusicSelect?.visibility = View.VISIBLE
        } else {
            binding?.clMusicSelect?.visibility = View.GONE
        }
    }

    var selectedIndex = 0
    /**
     * Uses the adapter's media for selectedIndex when the list is non-empty. A null or empty list,
     * which includes the case of no adapter yet, falls back to the service request.
     */
    fun selectDynamicFace(){
        val mediaDataList = adapter?.getSelectMedia(selectedIndex)
        if (!mediaDataList.isNullOrEmpty()) {
            lifecycleScope.launch {
                loadSelectedDynamicFace()
            }
        } else {
            serviceDynamicFace()
        }
    }

    fun showNetFailDialog() {
        // A new dialog is built on each call. Retry reruns initDynamicView, and the other button
        // closes the host activity.
        netFailDialog = NetFailTipsDialog().apply {
            arguments = Bundle().apply {
                putString("extra_message", this@DynamicFaceFragment.getString(R.string.a110))
                putString("extra_btn_text", this@DynamicFaceFragment.getString(R.string.vip_lib_retry))
            }
        }.apply {
            setListener({
                initDynamicView()
            }, {
                this@DynamicFaceFragment.activity?.finish()
            })
        }
        netFailDialog?.show(parentFragmentManager)
    }

    /**
     * A fresh gallery pick forces the service path; otherwise selectDynamicFace decides based on
     * the adapter's media.
     */
    internal fun requestServiceDynamicFace() {
        if (needServiceRequest) {
            serviceDynamicFace()
        } else {
            selectDynamicFace()
        }
    }

    fun serviceDynamicFace(){
        // The overlay becomes visible first, so isLoadingVisible is true for the whole request and
        // onResume leaves playback alone. The progress animation is started with 30000 ms.
        binding?.layoutProcessing?.root?.visibility = View.VISIBLE
        binding?.ivExport?.visibility = View.GONE
        binding?.ivPhotoAlbum?.visibility = View.GONE
        binding?.layoutProcessing?.lvProcess?.start(30000L)
        binding?.videoPlayer?.onVideoPause()
        mediaPlayer?.stop()
        lifecycleScope.launch {
            try {
                requestDynamicFace()
            } catch (e: Throwable) {
                e.printStackTrace()
                restoreEditState()
            }
        }
    }

    private var hasMusic = false
    internal var bitmap: Bitmap? = null

    internal fun export() {
        // The four callbacks map as follows: the first saves, the second opens the subscription
        // screen and saves only if the user is VIP on return, and the third and fourth both show
        // the rewarded ad.
        if (BaseContext.isVip()) {
            save()
        } else {
            AdServiceWrap.getFunVipConfig().dynamicFace.getVipSwitchType(
                {
                    save()
                },{
                    toVip {
                        if (BaseContext.isVip()) {
                            save()
                        }
                    }
                },{
                    showRewarded()
                },{
                    showRewarded()
                })
        }
    }

    internal var imageUri: Uri? = null
    internal var videoUrl = ""

    internal fun save(){
        lifecycleScope.launch {
            // With no video path there is nothing to save, so the host activity stays open.
            // The screen is opened with startActivity: the video is saved and exported.
            if (videoPath.isEmpty()) return@launch
            saveVideo()
        }
    }

    /**
     * The listener runs whenever the launcher reports back, whatever the outcome, so callers must
     * check VIP status again themselves.
     */
    private fun toVip(listener: () -> Unit) {
        mVipLauncher?.launch(Intent().apply {
            putExtra("intent_click_pos", 101150)
        }) {
            listener()
        }
    }

    internal fun showRewarded() {
        // The rewarded ad saves only for a VIP or a granted reward (requestRewarded).
        lifecycleScope.launch {
            requestRewarded()
        }
    }

    /**
     * Pauses both players so neither music nor video keeps playing in the background.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // While the overlay shows, nothing is restarted. Otherwise, if the music player exists but
        // is idle, as after onPause, both the music and the video from videoPath start again. If
        // music is already playing and playPosition is still -1, videoUrl is played instead.
        if (!isLoadingVisible()) {
            GSYVideoManager.onResume(false)
            if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                playMusic(musicPath)
                playVideo(videoPath)
            } else if (playPosition == -1) {
                playVideo(videoUrl)
            }
        }
    }

    internal var musicPath = ""
    internal var videoPath = ""

    override fun onDestroyView() {
        // The video resources are released before the music player, and binding is cleared last so
        // the earlier calls can still reach the views.
        try {
            orientationUtils?.releaseListener()
            GSYVideoManager.releaseAllVideos()
            binding?.videoPlayer?.release()
            binding?.videoPlayer?.removeAllViews()
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            binding = null
        } catch (e: Throwable) {
            // Nulling the player on failure keeps later null-safe calls away from a player that is
            // released or only partly released.
            mediaPlayer = null
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    internal fun showTipsDialog() {
        // Confirming the exit dialog closes the host activity; the dialog is tagged "exitDialog"
        // in the parent fragment manager.
        TipsDialog().apply {
            onClickListener = {
                this@DynamicFaceFragment.activity?.finish()
            }
        }.show(
            parentFragmentManager,
            "exitDialog"
        )
    }

    fun release() {}

    /**
     * Assigned outside this file; selectDynamicFace treats null here the same as having no cached
     * media.
     */
    internal var adapter: QuickArtDynamicFaceAdapter? = null
}
