/*
 * Runs the background editing screen. initView reads the arguments, wires the buttons and the seek
 * bar, and builds four lists and a child colour picker; it then launches initEditorView, which
 * scales the input picture, blurs a copy off the main thread and stacks a BackgroundLayer at index
 * 0 under a CImageLayer. selectFunction turns a function list position into funMode and shows the
 * matching panel. The list, download, VIP and reward flows run through helper listeners and
 * actions picked by integer codes. bgItemIndex and frameItemIndex remember the item a VIP screen
 * was opened for, so onActivityResult can apply it afterwards.
 */
package com.sysalor.editor.fragment.clipboard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.BaseContext
import com.sysalor.common.bean.ClipBoardOptions
import com.sysalor.common.util.BitmapUtil
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.adapter.clipboard.BackgroundAdapter
import com.sysalor.editor.adapter.clipboard.ClipboardFunAdapter
import com.sysalor.editor.adapter.clipboard.OutlineAdapter
import com.sysalor.editor.adapter.material.ServiceMaterialAdapter
import com.sysalor.editor.bean.FrameInfoBean
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.clipboard.BackgroundItemBean
import com.sysalor.editor.bean.material.isVipMaterial
import com.sysalor.editor.bean.material.showVipByAdLock
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentClipboardBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.ColorPickerFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.CImageLayer
import com.sysalor.editor.view.editor.layer.WatermarkLayer
import com.sysalor.editor.viewmodel.ClipBoardViewModel
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Background (clipboard) screen: the picture sits as an image layer on a background that can be
 * blurred, filled with a colour or a material, framed, outlined, spaced and rounded. The result
 * goes back through BitmapCache.outputBitmap, or in independent use mode is saved and exported.
 */
class ClipboardFragment : BaseFragment() {

    /**
     * Set in initView; every use goes through ?., so a call that comes before initView does
     * nothing.
     */
    internal var binding: EFragmentClipboardBinding? = null

    /**
     * The store, creation extras and factory all read this one lazily resolved owner;
     * LazyThreadSafetyMode.NONE takes no lock, so the first read of viewModel has to happen on one
     * thread.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE, OwnerProvider(FragmentProvider(this)))
    internal val viewModel: ClipBoardViewModel by createViewModelLazy(
        ClipBoardViewModel::class,
        StoreProvider(ownerLazy),
        CreationExtrasProvider(null, ownerLazy),
        FactoryProvider(this, ownerLazy)
    )

    internal var editorView: EditorView? = null
    /**
     * Read from BitmapCache.inputBitmap in initEditorView; if it is missing or not usable, the
     * activity is finished.
     */
    private var inputBitmap: Bitmap? = null

    internal var funAdapter: ClipboardFunAdapter? = null
    internal var backgroundAdapter: BackgroundAdapter? = null
    internal var frameAdapter: ServiceMaterialAdapter? = null
    internal var outlineAdapter: OutlineAdapter? = null
    internal var colorFragment: ColorPickerFragment? = null

    internal var materialJumpData: EditorMaterialJumpData? = null
    internal var independentUseMode = false
    private var options: ClipBoardOptions? = null
    /** Theme of the jump data, selected once the background list holds it. */
    private var pendingThemeId: String? = null

    /** 0: no function open; otherwise the function list position plus one. */
    internal var funMode = 0

    /** Background blur, radius progress / 10. */
    internal var seekBarProgress = 250
    /**
     * Seek bar values for funMode 6 and 7, turned into layer values by updateLayersMargin
     * (progress / 1000) and updateLayersCorner (progress / 2): for example 30 gives a margin of
     * 0.03, and corner 0 means square corners.
     */
    internal var marginProgress = 30
    internal var cornerProgress = 0

    /** Next page of the background list. */
    internal var blurProgress = 1

    /** Next page of the frame list. */
    internal var ratioProgress = 1

    /**
     * Position of the item chosen last, or -1 for none; onActivityResult applies that item again
     * after a VIP screen, and getItemOrNull(-1) gives null, so nothing happens with -1.
     */
    internal var bgItemIndex = -1
    internal var frameItemIndex = -1

    internal var bgColor = 0
    internal var backgroundBitmap: Bitmap? = null
    internal var workBitmap: Bitmap? = null

    /**
     * Written by updateFrame even while no editor view exists, so the frame last chosen is always
     * known.
     */
    internal var frameKey: String? = null
    internal var frameInfo: FrameInfoBean? = null

    internal var hasClickedWatermark = false

    /**
     * Evaluated once, when the fragment is constructed: every instance gets its own folder named
     * after its creation time in milliseconds, and onDestroyView clears the project.
     */
    private val projectPath =
        EditorLib.context.filesDir.absolutePath + "/project-clipboard/" + System.currentTimeMillis()

    /**
     * Created as the fragment is constructed; the two gallery launchers are kept separate so that
     * an added photo and a background photo each return to their own handler.
     */
    internal val rewardedVideoLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)
    private val addImageLauncher = GalleryServiceWrap.galleryLauncherReqUri(this)
    private val bgImageLauncher = GalleryServiceWrap.galleryLauncherReqUri(this)

    companion object {
        private const val ARG_MATERIAL_DATA = "MATERIAL_DATA"
        private const val ARG_INDEPENDENT_USE_MODE = "is_independent_use_mode"
        private const val ARG_OPTIONS = "options"

        // Request codes that onActivityResult compares against; only RESULT_OK results are
        // handled.
        const val REQUEST_MATERIAL_CENTER = 8009
        const val REQUEST_WATERMARK_SUB_VIP = 8013
        const val REQUEST_FRAME_SUB_VIP = 8014
        const val REQUEST_BG_SUB_VIP = 8015

        // All three values go into the arguments, so they survive recreation; initView reads them
        // back, and null options mean the layout's export icon and no exit dialog.
        fun newInstance(
            materialData: EditorMaterialJumpData?,
            isIndependentUseMode: Boolean,
            options: ClipBoardOptions?
        ): ClipboardFragment {
            return ClipboardFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_MATERIAL_DATA, materialData)
                    putBoolean(ARG_INDEPENDENT_USE_MODE, isIndependentUseMode)
                    putSerializable(ARG_OPTIONS, options)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.e_fragment_clipboard

    override fun initView(rootView: View) {
        binding = EFragmentClipboardBinding.bind(rootView)
        // as? leaves materialJumpData null when the argument is missing or of another type.
        materialJumpData = arguments?.getSerializable(ARG_MATERIAL_DATA) as? EditorMaterialJumpData
        pendingThemeId = materialJumpData?.themeId
        independentUseMode = arguments?.getBoolean(ARG_INDEPENDENT_USE_MODE) ?: false
        options = arguments?.getSerializable(ARG_OPTIONS) as? ClipBoardOptions
        // An export icon of 0 keeps the icon set in the layout.
        options?.exportIcon?.takeIf { it != 0 }?.let { binding?.ivExport?.setImageResource(it) }

        // The integer selects what the shared listener does; code 5, the "more" button, is reused
        // by the more item in clickBackgroundItem.
        binding?.ivExport?.setOnClickListener(ClipboardClickListener(this, 0))
        binding?.ivTutorial?.setOnClickListener(ClipboardClickListener(this, 1))
        binding?.ivBack?.setOnClickListener(ClipboardClickListener(this, 2))
        binding?.ivDone?.setOnClickListener(ClipboardClickListener(this, 4))
        binding?.layoutBg?.clMore?.root?.setOnClickListener(ClipboardClickListener(this, 5))
        binding?.ivClose?.setOnClickListener(ClipboardClickListener(this, 3))
        binding?.seekBar?.setOnSeekBarChangeListener(ClipboardSeekBarListener(this))

        // The lists are built before the picture exists, so the background list may fill first;
        // updateBackgroundSelect waits for the editor view, and initEditorView retries the theme
        // at its end.
        initFunList()
        initBackgroundList()
        initFrameList()
        initOutlineList()
        initColorPicker()
        launch { initEditorView() }
    }

    override fun loadData() {
    }

    private suspend fun initEditorView() {
        inputBitmap = BitmapCache.inputBitmap
        val source = inputBitmap
        // Without a usable input picture there is nothing to edit, so the screen closes.
        if (source == null || !source.isUseful()) {
            activity?.finish()
            return
        }
        // Scaling and blurring run on Dispatchers.Default; the blur takes the scaled bitmap, so
        // the background matches the picture's size.
        val bitmap = withContext(Dispatchers.Default) { BitmapScaleTask(source).scale() }
        val background = withContext(Dispatchers.Default) { BlurBitmapTask(this@ClipboardFragment, bitmap)() }
        val view = EditorView(requireContext(), bitmap, projectPath)
        editorView = view
        binding?.flEditor?.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The background stays at index 0: blur, colour and material backgrounds all replace it.
        view.addLayer(BackgroundLayer(view, bitmap).init())
        (view.layers[0] as BackgroundLayer).updateBitmap(background)
        // The picture goes in as the second layer, index 1, above the background.
        view.addLayer(CImageLayer(view, bitmap).init())
        WatermarkConfigInitializer(this).load()
        view.refresh()
        // a theme the list found while the picture was being prepared is selected now
        backgroundAdapter?.data?.let { updateBackgroundSelect(it) }
    }

    private fun initFunList() {
        // The adapter gets its own copy, so selection changes never alter the view model's list.
        funAdapter = ClipboardFunAdapter(R.layout.e_rv_item_clipboard_fun, viewModel.funList.toMutableList())
        val listener = ClipboardFragmentListener(this, 4)
        funAdapter?.setOnItemClickListener { adapter, view, position -> listener.onItemClick(adapter, view, position) }
        binding?.rvClipboardFun?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.rvClipboardFun?.adapter = funAdapter
    }

    private fun initBackgroundList() {
        backgroundAdapter = BackgroundAdapter(viewModel.bgDefaultList().toMutableList())
        backgroundAdapter?.loadMoreModule?.run {
            setOnLoadMoreListener(ClipboardFragmentListener(this@ClipboardFragment, 0))
            loadMoreView = HorizontalMaterialLoadMoreView()
        }
        val listener = ClipboardFragmentListener(this, 3)
        backgroundAdapter?.setOnItemClickListener { adapter, view, position -> listener.onItemClick(adapter, view, position) }
        binding?.layoutBg?.rvBg?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.layoutBg?.rvBg?.adapter = backgroundAdapter
    }

    private fun initFrameList() {
        frameAdapter = ServiceMaterialAdapter(mutableListOf())
        frameAdapter?.loadMoreModule?.run {
            setOnLoadMoreListener(ClipboardFragmentListener(this@ClipboardFragment, 1))
            loadMoreView = HorizontalMaterialLoadMoreView()
        }
        val listener = ClipboardFragmentListener(this, 2)
        frameAdapter?.setOnItemClickListener { adapter, view, position -> listener.onItemClick(adapter, view, position) }
        binding?.layoutFrame?.rvFrame?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.layoutFrame?.rvFrame?.adapter = frameAdapter
        // The first frame page is requested as soon as the list exists, before any function is
        // open.
        loadPhotoFrames(ratioProgress)
    }

    private fun initOutlineList() {
        outlineAdapter = OutlineAdapter(viewModel.outlineList.toMutableList())
        val listener = ClipboardFragmentListener(this, 1)
        outlineAdapter?.setOnItemClickListener { adapter, view, position -> listener.onItemClick(adapter, view, position) }
        binding?.layoutOutline?.rvOutline?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.layoutOutline?.rvOutline?.adapter = outlineAdapter
    }

    private fun initColorPicker() {
        val fragment = ColorFragment()
        fragment.onActionColorChangedListener = ColorPickerCallback(this)
        colorFragment = fragment
        // replace() keeps at most one picker in the container, and commitAllowingStateLoss avoids
        // an exception if the state has already been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_color_picker_only, fragment)
            .commitAllowingStateLoss()
    }

    internal fun loadPhotoFrames(page: Int) {
        // The request runs on the IO scheduler and is answered on the main thread (code 5 for
        // success, 6 for failure); it is added to compositeDisposable, so it can be disposed
        // together with the fragment's other requests.
        compositeDisposable.add(
            viewModel.getPhotoFrameDataLists(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClipboardFragmentListener(this, 5), ClipboardFragmentListener(this, 6))
        )
    }

    /** Opens the function at position of the function list; funMode becomes position + 1. */
    internal fun selectFunction(position: Int) {
        hideColorPicker()
        // For example, position 2 gives funMode 3: the background panel and the seek bar show, and
        // the bar is set to seekBarProgress, 250, which is a blur radius of 25.
        funMode = position + 1
        binding?.rvClipboardFun?.let { funAdapter?.select(it, position) }
        binding?.layoutBg?.root?.visibility = if (funMode == 3) View.VISIBLE else View.GONE
        binding?.layoutFrame?.root?.visibility = if (funMode == 4) View.VISIBLE else View.GONE
        binding?.layoutOutline?.root?.visibility = if (funMode == 5) View.VISIBLE else View.GONE
        // One seek bar serves blur, margin and corner; each function loads its own stored value,
        // so switching between them carries no value over.
        binding?.seekBar?.visibility = if (funMode == 3 || funMode == 6 || funMode == 7) View.VISIBLE else View.GONE
        when (funMode) {
            // Function 1 adds a photo from the gallery as a new image layer; a cancelled pick
            // gives a null uri and changes nothing.
            1 -> addImageLauncher?.launch(GalleryRequest()) { uri ->
                uri?.let {
                    ImageLayersInserter(this, arrayListOf(it)).addImageLayers()
                    editorView?.refresh()
                }
            }
            3 -> binding?.seekBar?.progress = seekBarProgress.toFloat()
            5 -> showColorPicker()
            6 -> binding?.seekBar?.progress = marginProgress.toFloat()
            7 -> binding?.seekBar?.progress = cornerProgress.toFloat()
        }
    }

    /** Closes the open function and shows the function list alone again. */
    internal fun resetState() {
        hideColorPicker()
        funMode = 0
        binding?.rvClipboardFun?.let { funAdapter?.unSelectAll(it) }
        binding?.layoutBg?.root?.visibility = View.GONE
        binding?.layoutFrame?.root?.visibility = View.GONE
        binding?.layoutOutline?.root?.visibility = View.GONE
        binding?.seekBar?.visibility = View.GONE
    }

    /** Shows the layers again after the colour picker's eyedropper hid them. */
    internal fun restoreLayers() {
        editorView?.visibility = View.VISIBLE
        editorView?.refresh()
    }

    private fun showColorPicker() {
        binding?.flColorPickerOnly?.visibility = View.VISIBLE
    }

    internal fun hideColorPicker() {
        binding?.flColorPickerOnly?.visibility = View.GONE
    }

    /**
     * True while a finger is on the editor or the loading overlay is showing.
     */
    internal fun isBusyOrLoading(): Boolean =
        editorView?.touching == true || binding?.viewLoading?.root?.visibility == View.VISIBLE

    internal fun hasWatermarkLayer(): Boolean = editorView?.layers?.any { it is WatermarkLayer } == true

    /** Selects the item of the jump data's theme once the list holds it. */
    internal fun updateBackgroundSelect(list: List<BackgroundItemBean>) {
        // A null or empty theme ends the call; pendingThemeId is cleared only once a match is
        // found, so later list updates try again.
        val themeId = pendingThemeId?.takeIf { it.isNotEmpty() } ?: return
        // the picture's view comes first: a background chosen before it would be dropped
        if (editorView == null) return
        // Only material items can match; a colour or add-image item with the same themeId is
        // skipped.
        val index = list.indexOfFirst { it.themeId == themeId && it.itemType == BackgroundItemBean.ITEM_TYPE_MATERIAL }
        if (index < 0) return
        pendingThemeId = null
        bgItemIndex = index
        binding?.layoutBg?.rvBg?.scrollToPosition(index)
        // The found item takes the normal click path, so a VIP theme still shows the VIP choices.
        clickBackgroundItem(list[index], index)
    }

    internal fun clickBackgroundItem(item: BackgroundItemBean?, position: Int) {
        item ?: return
        when (item.itemType) {
            // The "more" item acts exactly like the more button.
            BackgroundItemBean.ITEM_TYPE_MORE -> ClipboardClickListener(this, 5).onClick(null)
            BackgroundItemBean.ITEM_TYPE_ADD_IMAGE -> bgImageLauncher?.launch(GalleryRequest()) { uri ->
                uri ?: return@launch
                launch {
                    val view = editorView ?: return@launch
                    val bitmap = withContext(Dispatchers.IO) {
                        BitmapUtil.decodeUriAndCorrectDirection(requireContext(), uri)
                    } ?: return@launch
                    // A user photo is not an item of the list, so no item stays highlighted.
                    backgroundAdapter?.resetSelect()
                    fillBackground(bitmap, view)
                }
            }
            BackgroundItemBean.ITEM_TYPE_COLOR -> {
                // funMode is set without selectFunction, so the panels stay as they are; pressing
                // back then restores the layers and resets the screen.
                funMode = 3
                showColorPicker()
            }
            BackgroundItemBean.ITEM_TYPE_MATERIAL -> {
                val material = item.materialDbBean
                // The background is applied at once if the user is VIP, the item has no material,
                // or the material is free; otherwise the user chooses between using it (ad lock),
                // a rewarded ad whose callback keeps the position and item, and the VIP screen.
                if (BaseContext.isVip() || material == null || !material.isVipMaterial()) {
                    clickUseBackgroundItem(true, position, item)
                } else {
                    material.showVipByAdLock(
                        { clickUseBackgroundItem(true, position, item) },
                        {
                            rewardedVideoLauncher?.launch(
                                AdServiceWrap.getMaterialRewardedAdInfoBean(10091),
                                ClipboardRewardCallback(this, position, item)
                            )
                        },
                        { SubscriptionVipServiceWrap.toVipActivityForResult(this, 10091, REQUEST_BG_SUB_VIP) }
                    )
                }
            }
        }
    }

    /** Puts the material background of item on the canvas when use is true. */
    internal fun clickUseBackgroundItem(use: Boolean, position: Int, item: BackgroundItemBean?) {
        // use == false, for example when no reward was earned, leaves everything unchanged.
        if (!use || item == null) return
        // The index and the highlight change before decoding, so the item shows as selected even
        // if its bitmap then fails to load.
        bgItemIndex = position
        binding?.layoutBg?.rvBg?.let { backgroundAdapter?.select(position, it) }
        val path = item.materialDbBean?.pic ?: return
        launch {
            // built-in backgrounds are asset paths, downloaded ones files
            val bitmap = withContext(Dispatchers.IO) {
                if (item.materialDbBean?.materialLoadSealed is MaterialLoadSealed.AssetsMaterial) BitmapUtil.decodeAsset(requireContext(), path)
                else BitmapUtil.decodeFile(requireContext(), path)
            } ?: return@launch
            applyBackgroundItem(bitmap)
        }
    }

    internal fun clickPhotoFrameItem(item: MaterialDataItemBean?, position: Int) {
        item ?: return
        // The package's first material decides VIP status, and its download state picks between
        // the use and download actions in every branch.
        val material = item.materialPackageBean?.materialBeans?.get(0)
        val downloaded = item.materialPackageBean?.isDownload == true
        if (BaseContext.isVip() || material == null || !material.isVipMaterial()) {
            if (downloaded) UsePhotoFrameAction(this, item, position)() else DownloadPhotoFrameAction(this, item, position)()
        } else {
            // The three arguments are, in order: the action, the rewarded-ad action and the
            // VIP-screen action, each in its downloaded or not-downloaded form.
            material.showVipByAdLock(
                if (downloaded) UsePhotoFrameAction(this, item, position) else DownloadPhotoFrameAction(this, item, position),
                if (downloaded) PhotoFrameRewardAction(this, item, position) else PhotoFrameRewardDownloadAction(this, item, position),
                if (downloaded) FrameToVipAction(this, item, position) else FrameToVipRetryAction(this, item, position)
            )
        }
    }

    internal fun usePhotoFrame(bean: MaterialDataItemBean, position: Int) {
        frameItemIndex = position
        frameAdapter?.singleSelect(position, binding?.layoutFrame?.rvFrame)
        // The one-argument suspend overload builds and draws the frame; this overload only records
        // the selection first.
        launch { usePhotoFrame(bean) }
    }

    /**
     * The frame is used in doOnComplete, before the subscriber's completion runs; success and
     * failure both redraw the item with NotifyItemChangedRunnable, so its download state updates.
     */
    internal fun downloadPhotoFrame2(bean: MaterialDataItemBean, position: Int) {
        compositeDisposable.add(
            viewModel.downloadPhotoFrame(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { usePhotoFrame(bean, position) }
                .subscribe({ }, {
                    it.printStackTrace()
                    NotifyItemChangedRunnable(this, position, 0).run()
                }, NotifyItemChangedRunnable(this, position, 0))
        )
    }

    internal fun frameToVip(bean: MaterialDataItemBean, position: Int) {
        // The position is stored so that onActivityResult can run clickPhotoFrameItem again after
        // a successful subscription, when it takes the VIP branch.
        frameItemIndex = position
        SubscriptionVipServiceWrap.toVipActivityForResult(this, 10091, REQUEST_FRAME_SUB_VIP)
    }

    internal fun updateBackground(bitmap: Bitmap, isRefresh: Boolean = true) {
        // Layer 0 must be the BackgroundLayer from initEditorView; with no view, or another layer
        // type there, nothing changes.
        val layer = editorView?.layers?.getOrNull(0) as? BackgroundLayer ?: return
        layer.updateSourceBitmap(bitmap)
        // isRefresh = false lets a caller make several changes and redraw only once.
        if (isRefresh) editorView?.refresh()
    }

    /** Draws the frame of path and info over the canvas; null for either removes it. */
    internal suspend fun updateFrame(path: String?, info: FrameInfoBean?) {
        // Stored before the view check, so a frame chosen before the picture is ready is still
        // remembered.
        frameKey = path
        frameInfo = info
        val view = editorView ?: return
        // The frame bitmap is built on the IO dispatcher at the current canvas size.
        val frame = if (path == null || info == null) null else withContext(Dispatchers.IO) {
            createFrameBitmap(view.canvasWidth, view.canvasHeight, path, info)
        }
        view.updateFgBitmap(frame)
    }

    internal fun updateBackgroundBlur(progress: Int) {
        launch {
            // The overlay stays visible during the blur, so isBusyOrLoading is true meanwhile; the
            // suspend overload gets progress / 10, for example 250 becomes 25f.
            binding?.viewLoading?.root?.visibility = View.VISIBLE
            updateBackgroundBlur(progress / 10f)
            editorView?.refresh()
            binding?.viewLoading?.root?.visibility = View.GONE
        }
    }

    internal fun updateLayersMargin(progress: Int) {
        // Every CImageLayer, including photos added later, gets the same margin.
        editorView?.layers?.forEach { if (it is CImageLayer) it.margin = progress / 1000f }
        editorView?.refresh()
    }

    internal fun updateLayersCorner(progress: Int) {
        editorView?.layers?.forEach { if (it is CImageLayer) it.cornerRadius = progress / 2f }
        editorView?.refresh()
    }

    /** Saves the picture: handed back through BitmapCache, or saved and exported. */
    internal fun save() {
        // The overlay is shown on the main thread before the save work moves to Dispatchers.IO.
        binding?.viewLoading?.root?.visibility = View.VISIBLE
        launch(Dispatchers.IO) { SaveClipboardProject(this@ClipboardFragment)() }
    }

    override fun onBackPressed() {
        // An open function closes first; for funMode 3 the layers come back as well, because the
        // colour picker may have hidden them.
        if (funMode != 0) {
            if (funMode == 3) restoreLayers()
            resetState()
            return
        }
        if (options?.showExitDialog == true) {
            JumpServiceImplWrap.showExitDialog(parentFragmentManager, { leave() }, BackPressedCallback)
        } else {
            leave()
        }
    }

    private fun leave() {
        // Clearing outputBitmap means the caller receives no result from this screen.
        BitmapCache.outputBitmap = null
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled VIP or material screen gives no RESULT_OK and is ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_MATERIAL_CENTER -> {
                // Coming back from the material center resets the background list and loads it
                // again, so newly added materials appear.
                ResetBackgroundListCallback(this)()
                backgroundAdapter?.loadMoreModule?.loadMoreToLoading()
            }
            // Only after a successful subscription is the first watermark layer removed and the
            // save started again.
            REQUEST_WATERMARK_SUB_VIP -> if (BaseContext.isVip()) {
                editorView?.layers?.firstOrNull { it is WatermarkLayer }?.let { editorView?.removeLayer(it) }
                hasClickedWatermark = true
                save()
            }
            REQUEST_FRAME_SUB_VIP -> if (BaseContext.isVip()) {
                frameAdapter?.getItemOrNull(frameItemIndex)?.let { clickPhotoFrameItem(it, frameItemIndex) }
            }
            REQUEST_BG_SUB_VIP -> if (BaseContext.isVip()) {
                backgroundAdapter?.getItemOrNull(bgItemIndex)?.let { clickUseBackgroundItem(true, bgItemIndex, it) }
            }
        }
    }

    override fun onDestroyView() {
        editorView?.clearProject()
        super.onDestroyView()
    }

    /** The colour picker of this screen; a named class, so the fragment manager can recreate it. */
    class ColorFragment : ColorPickerFragment() {
        /**
         * The editor view is reached through the parent fragment, so this class needs no
         * constructor arguments.
         */
        override fun bindView(): EditorView? = (parentFragment as? ClipboardFragment)?.editorView
    }

    fun release() {
        editorView?.release()
        // workBitmap is set to null after recycling, so the recycled bitmap is not used again.
        BitmapUtil.recycle(workBitmap)
        workBitmap = null
    }
}
