/*
 * Runs the double-exposure editing screen. It takes the editor's first layer as the base image,
 * overlays a second "material" bitmap in a FusionView, and saves the merged result back into that
 * layer. The material comes from a built-in sample, a paged list of downloadable materials (gated
 * by VIP or rewarded ads), or a gallery pick. All three sources go through updateBlendPreview,
 * which also rebuilds the blend-mode list. A mask mode switches the FusionView between moving the
 * material and erasing, restoring or shaping its mask. A single seek bar drives whichever
 * parameter maskOption currently selects.
 */
package com.sysalor.editor.fragment.doubleexposure

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.addHalfPositionListener
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.adapter.doubleexposure.QuickArtBlendModeAdapter
import com.sysalor.editor.adapter.material.ServiceMaterialAdapter
import com.sysalor.editor.adapter.viewholder.getRoundedCorners
import com.sysalor.editor.adapter.viewholder.setTextViewBackgroundDrawable
import com.sysalor.editor.bean.DoubleExpBlendModeBean
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.databinding.EFragmentDoubleExposureBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.shape.EditorShapeFragment
import com.sysalor.editor.service.fragment.FragmentSwitchInterface
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.params.AdjustParams
import com.sysalor.editor.view.fusion.FusionView
import com.sysalor.editor.viewmodel.DoubleExpViewModel
import com.sysalor.material.bean.CornerType
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements View.OnClickListener so that every button registered in initView is handled by the
 * single when block in onClick.
 */
class DoubleExposureFragment : BaseFragment(), View.OnClickListener {
    /**
     * Null until initView binds the root view, so every access goes through a safe call.
     */
    internal var binding: EFragmentDoubleExposureBinding? = null
    private var editorView: EditorView? = null
    private var fragmentSwitch: FragmentSwitchInterface? = null
    /**
     * Bitmap of the editor's first layer; it is the base image blended against every material and
     * is checked in initView before anything else is built.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Material bitmap currently overlaid; set only by updateBlendPreview and read by the
     * blend-mode click handler and by the auto-cut action.
     */
    private var blendBitmap: Bitmap? = null
    internal var fusionView: FusionView? = null
    internal var blendModeAdapter: QuickArtBlendModeAdapter? = null

    /**
     * Flipped at the end of switchMaskMode rather than set from its argument, so callers must pass
     * !isMaskMode to keep it in step with the UI.
     */
    private var isMaskMode = false
    /**
     * Set true right after the options popup is shown and reset by the popup's dismiss listener,
     * so a second tap on the options button closes the popup instead of stacking another one.
     */
    internal var isPopupShowing = false
    internal var optionsPopup: PopupWindow? = null
    var saveListener: ((Boolean) -> Unit)? = null
    internal var materialAdapter: ServiceMaterialAdapter? = null
    /**
     * Position of the last tapped material, kept so a successful VIP purchase can replay the same
     * click in onActivityResult.
     */
    internal var selectedPosition = 0

    /**
     * Request codes that route results in onActivityResult: one for the gallery pick and one for
     * the VIP screen.
     */
    private val galleryRequestCode = 1222
    private val vipRequestCode = 1221

    /**
     * viewModels() scopes the view model to this fragment, so its state lives as long as the
     * fragment instance does.
     */
    private val viewModelDelegate by viewModels<DoubleExpViewModel>()
    val viewModel: DoubleExpViewModel get() = viewModelDelegate

    /**
     * Blend mode applied when a material is placed; replaced whenever an item in the blend-mode
     * list is tapped.
     */
    internal var blendMode: PorterDuff.Mode = PorterDuff.Mode.MULTIPLY
    /**
     * Selects what the seek bar edits: 0 size, 1 feather, 2 offset, 3 alpha of the current mask
     * tool, and 4 the material alpha outside mask mode.
     */
    internal var maskOption = 4
    /**
     * Page index passed to getFusionMaterials; it advances by one after each non-empty page, so
     * the next load asks for the following page.
     */
    internal var initialOption = 1

    /**
     * Created as a property initializer, that is, when the fragment is constructed; it is called
     * with a safe call because it may be null.
     */
    private val rewardedAdLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)

    override fun getLayoutId() = R.layout.e_fragment_double_exposure

    /**
     * Builds the whole screen. It binds views, creates the FusionView over the base layer, loads
     * the default sample, and sets up the blend-mode list, the seek bar, the paged material list
     * and all click handlers.
     */
    override fun initView(rootView: View) {

        binding = EFragmentDoubleExposureBinding.bind(rootView)
        context?.analysis(
            R.string.anal_com_editor,
            R.string.anal_double_exposure,
            R.string.anal_page_start
        )
        binding?.layoutMask?.clShape?.visibility = View.VISIBLE
        // The editor view exists only when the host is an EditorActivity; otherwise it stays null
        // and both loading and saving skip it.
        editorView = (activity as? EditorActivity)?.editorView
        // Starts the seek bar at 70 with the option panel hidden. For example, before any option
        // is chosen maskOption is 4, so moving the bar to 70 sets alphaSize to 70 * 2.55 = 178.5.
        binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(70f)
        binding?.layoutMaskOptions?.clOptions?.visibility = View.GONE
        binding?.layoutMaskOptions?.clOptionsSeekBar?.visibility = View.VISIBLE
        context?.let { context ->
            sourceBitmap = editorView?.layers?.get(0)?.bitmap
            // Without a usable base bitmap there is nothing to blend onto, so the host activity is
            // closed instead of building the screen.
            if (!BitmapUtil.isUseful(sourceBitmap)) {
                activity?.finish()
            } else {
                sourceBitmap?.let { bitmap ->
                    fusionView = FusionView(context, bitmap).apply {
                        binding?.flDeMainContent?.addView(
                            this,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }

                    // Uses a bundled sample image as the first material, so the blend preview and
                    // blend-mode list are filled before the user picks anything.
                    updateBlendPreview(
                        BitmapUtil.decodeResource(
                            requireContext(),
                            R.drawable.e_editor_double_expose_default_sample
                        )
                    )
                }
                binding?.rvBlend?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                blendModeAdapter = QuickArtBlendModeAdapter(context, R.layout.e_editor_crop_rv_material_item, null).apply {
                    binding?.rvBlend?.adapter = this
                    // Tapping a blend mode stores it and reapplies the current material with that
                    // mode; items that are not DoubleExpBlendModeBean are ignored.
                    setOnItemClickListener { _, _, position ->
                        val item = blendModeAdapter?.getItemOrNull(position) as? DoubleExpBlendModeBean ?: return@setOnItemClickListener
                        blendMode = item.blendMode
                        blendBitmap?.let { fusionView?.updateMaterialBitmapWithBlendMode(it, blendMode) }
                        fusionView?.refresh()
                    }
                }
            }
        }

        binding?.ivMask?.setOnClickListener(this)
        binding?.layoutMaskOptions?.clOptions?.setOnClickListener(this)
        binding?.layoutMask?.clAuto?.setOnClickListener(this)
        binding?.layoutMask?.clAuto?.visibility = View.GONE
        binding?.layoutMask?.clEraser?.setOnClickListener(this)
        binding?.layoutMask?.clReverse?.setOnClickListener(this)
        binding?.layoutMask?.clRestore?.setOnClickListener(this)


        // Sets the start margin of the eraser button and the end margin of the shape button from
        // the same dimension.
        binding?.layoutMask?.clEraser?.let {
            val eParams = it.layoutParams as ConstraintLayout.LayoutParams
            val f = resources.getDimension(R.dimen.dp_34)
            eParams.marginStart = f.toInt()
            it.layoutParams = eParams
        }

        binding?.layoutMask?.clShape?.let {
            val eParams = it.layoutParams as ConstraintLayout.LayoutParams
            val f = resources.getDimension(R.dimen.dp_34)
            eParams.marginEnd = f.toInt()
            it.layoutParams = eParams
        }

        binding?.ivBack?.setOnClickListener(this)
        binding?.ivExport?.setOnClickListener(this)
        binding?.clContent?.setOnClickListener(this)
        binding?.layoutMask?.clShape?.setOnClickListener(this)
        binding?.ivChildBack?.ivChildBack?.setOnClickListener(this)
        binding?.ivTutorial?.setOnClickListener(this)
        binding?.tvTitle.setTextViewBackgroundDrawable(
            resources.getColor(R.color.e_app_accent),
            CornerType.ALL,
            20F
        )
        // Maps seek bar progress onto the FusionView field chosen by maskOption and the active
        // tool (ERASER or RESTORE), then redraws; any other tool is left unchanged for options 0
        // to 3.
        binding?.layoutMaskOptions?.seekBarOptSize?.setOnSeekBarChangeListener(object :
            GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(greatSeekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                val view = fusionView ?: return
                // Options 0..3 adjust the current mask tool, 4 adjusts the material alpha
                when (maskOption) {
                    // Size takes the progress unchanged, so progress 40 gives a 40-unit brush.
                    0 -> when (view.currentFun) {
                        FusionView.Fun.ERASER -> view.maskEraserBrushSize = progress.toFloat()
                        FusionView.Fun.RESTORE -> view.maskRestoreBrushSize = progress.toFloat()
                        else -> {}
                    }
                    1 -> when (view.currentFun) {
                        // Feather is progress / 2.5, so progress 70 gives 28; the eraser and
                        // restore buttons multiply by 2.5 to put the bar back.
                        FusionView.Fun.ERASER -> view.maskEraserFeatherSize = progress / 2.5f
                        FusionView.Fun.RESTORE -> view.maskRestoreFeatherSize = progress / 2.5f
                        else -> {}
                    }
                    2 -> when (view.currentFun) {
                        // Offset is progress * 2, so progress 70 gives 140.
                        FusionView.Fun.ERASER -> view.eraserOffset = progress * 2.0f
                        FusionView.Fun.RESTORE -> view.restoreOffset = progress * 2.0f
                        else -> {}
                    }
                    3 -> when (view.currentFun) {
                        // Eraser alpha scales progress to 0..255 (100 gives 255), while restore
                        // alpha takes the progress unchanged; the restore button likewise reads it
                        // back without scaling.
                        FusionView.Fun.ERASER -> view.maskEraserAlphaSize = progress * 2.55f
                        FusionView.Fun.RESTORE -> view.maskRestoreAlphaSize = progress.toFloat()
                        else -> {}
                    }
                    // Outside mask mode the bar controls the material's overall alpha, again
                    // scaled by 2.55.
                    4 -> view.alphaSize = progress * 2.55f
                }
                view.refresh()
            }

            override fun onStartTrackingTouch(greatSeekBar: GreatSeekBar?) {}

            override fun onStopTrackingTouch(greatSeekBar: GreatSeekBar?) {}
        })

        // Stable ids are switched on for the material list, which the half-position listener and
        // singleSelect work with.
        materialAdapter = ServiceMaterialAdapter(viewModel.getGalleryItem(), R.dimen.dp_1).apply {
            setHasStableIds(true)
        }
        binding?.materialsRecyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding?.materialsRecyclerView?.adapter = materialAdapter
        // Shows the package description of the item that the half-position listener reports, so
        // the group label follows scrolling.
        binding?.materialsRecyclerView?.addHalfPositionListener(materialAdapter) { position ->
            binding?.includeGroupName?.tvGroupName?.text =
                materialAdapter?.getItemOrNull(position)?.materialPackageBean?.themePackageDescription
        }

        // Paged loading: an empty or null page ends paging, a non-empty page is appended and
        // advances initialOption, and an error marks the load as failed without advancing, so a
        // retry asks for the same page.
        materialAdapter?.loadMoreModule?.setOnLoadMoreListener {
            compositeDisposable.add(
                viewModel.getFusionMaterials(initialOption)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isNullOrEmpty()) {
                            materialAdapter?.loadMoreModule?.loadMoreEnd()
                        } else {
                            materialAdapter?.addData(it)
                            materialAdapter?.loadMoreModule?.loadMoreComplete()
                            // Incremented only after a page is added; for example, after pages 1
                            // and 2 load, the next request is for page 3.
                            initialOption++
                        }
                    }, {
                        materialAdapter?.loadMoreModule?.loadMoreFail()
                    })
            )
        }
        materialAdapter?.loadMoreModule?.loadMoreView = HorizontalMaterialLoadMoreView()
        materialAdapter?.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            onMaterialItemClick(materialAdapter?.getItem(position), position)
        }
    }

    override fun loadData() {

    }

    /**
     * Decides what a material tap does. Items not yet downloaded are downloaded, or gated first;
     * downloaded items are applied, or gated first. The gallery entry opens the picker instead.
     * The gate is the adLock of the package's first material: 1 plays a rewarded ad and continues
     * in its callback, 2 opens the VIP screen, and any other value or a missing package counts as
     * unlocked.
     */
    fun onMaterialItemClick(item: MaterialDataItemBean?, pos: Int) {
        if (item == null) return
        //广告标识
        val adLock = item.materialPackageBean?.materialBeans?.get(0)?.adLock ?: 0

        // A missing package bean is treated as not downloaded.
        if (item.materialPackageBean == null || !item.materialPackageBean!!.isDownload) { //未下载
            // Ignores repeated taps while a download is already running for this item.
            if (item.isDownloading) {
                return
            }
            // 会员直接下载
            if (BaseContext.isVip()) {
                // VIP users skip the ad and VIP checks on download.
                downloadMaterial(item)
                return
            }
            // On the VIP path nothing happens here after purchase; onActivityResult replays this
            // click through selectedPosition.
            when (adLock) {
                1 -> {
                    rewardedAdLauncher?.launch(
                        AdServiceWrap.getMaterialRewardedAdInfoBean(10066)
                    ) { downloadMaterial(item) }
                }
                2 -> {
                    //Vip
                    SubscriptionVipServiceWrap.toVipActivityForResult(
                        this,
                        10066,
                        vipRequestCode
                    )
                }
                else -> {
                    downloadMaterial(item)
                }
            }
        } else { //已下载
            // 打开相册选择图片
            if (item.materialPackageBean?.themeId.equals("gallery", false)) {
                // The downloaded entry whose themeId equals "gallery" (ignoring case) opens the
                // picker, and the picked image arrives through onActivityResult with
                // galleryRequestCode.
                GalleryServiceWrap.startGallery(
                    this,
                    10066,
                    false,
                    null,
                    galleryRequestCode
                )
                return
            }

            // Free materials and VIP users are applied directly; only other items reach the adLock
            // gate.
            if (item.materialPackageBean?.materialBeans?.get(0)?.materialIsFree() == true ||
                BaseContext.isVip()
            ) {
                selectMaterial(item, pos)
                return
            }
            when (adLock) {
                1 -> {
                    //广告
                    rewardedAdLauncher?.launch(
                        AdServiceWrap.getMaterialRewardedAdInfoBean(10066)
                    ) { selectMaterial(item, pos) }
                }
                2 -> {
                    //Vip
                    SubscriptionVipServiceWrap.toVipActivityForResult(
                        this,
                        10066,
                        vipRequestCode
                    )
                }
                else -> {
                    selectMaterial(item, pos)
                }
            }
        }
    }

    /**
     * SingleSelect and update display
     */
    fun selectMaterial(item: MaterialDataItemBean, pos: Int) {
        // Marks this position as the single selected item before the material bitmap is loaded.
        materialAdapter?.singleSelect(pos, binding?.materialsRecyclerView)
        // No schedulers are set here, so the bitmap arrives on whatever thread the view model's
        // stream uses; errors are dropped and the preview stays unchanged.
        compositeDisposable.add(
            viewModel.getFusionMaterialBitmap(item)
                .subscribe({ updateBlendPreview(it) }, {})
        )
    }

    /**
     * Enables or disables only the direct children of the main, top bar and mask containers;
     * nested views keep their own state. Used to block input while auto-cut runs.
     */
    fun setViewsEnabled(enabled:Boolean) {
        // ClMain
        for (i in 0 until (binding?.clMain?.childCount ?: 0)) {
            binding?.clMain?.getChildAt(i)?.isEnabled = enabled
        }
        // ClTopBar
        for (i in 0 until (binding?.clTopBar?.childCount ?: 0)) {
            binding?.clTopBar?.getChildAt(i)?.isEnabled = enabled
        }
        // ClMask
        for (i in 0 until (binding?.layoutMask?.clMask?.childCount ?: 0)) {
            binding?.layoutMask?.clMask?.getChildAt(i)?.isEnabled = enabled
        }
    }

    /**
     * Download the material
     */
    fun downloadMaterial(item: MaterialDataItemBean) {
        // Redraws the whole material list when the download starts, fails or completes, so the
        // list can show the item's changing download state.
        compositeDisposable.add(
            viewModel.download(item)
                .doOnSubscribe { materialAdapter?.notifyDataSetChanged() }
                .subscribe(
                    {},
                    { materialAdapter?.notifyDataSetChanged() },
                    { materialAdapter?.notifyDataSetChanged() }
                )
        )
    }

    /**
     * Highlights one mask tool button by comparing view ids across the mask container's children;
     * returns at once if that button is already selected.
     */
    fun updateMaskSelection(selectedView: ConstraintLayout?) {
        // A null argument gives false here and then matches no child id, so every button ends up
        // unselected.
        if (selectedView?.isSelected == true) return
        for (i in 0 until (binding?.layoutMask?.clMask?.childCount ?: 0)) {
            (binding?.layoutMask?.clMask?.getChildAt(i))?.isSelected =
                binding?.layoutMask?.clMask?.getChildAt(i)?.id == selectedView?.id
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            // The VIP screen returning OK is not enough on its own; the click is replayed only if
            // BaseContext now reports VIP, and the replay then takes the VIP branches of
            // onMaterialItemClick.
            if (requestCode == vipRequestCode) {
                //处理vip返回逻辑
                if (BaseContext.isVip()) {
                    onMaterialItemClick(
                        materialAdapter?.getItem(selectedPosition),
                        selectedPosition
                    )
                }
            } else if (requestCode == galleryRequestCode) {
                // The picked image is read from the content URI inside a coroutine, and a missing
                // URI or context means nothing is done.
                data?.data?.let { uri ->
                    context?.let { context ->
                        launch {
                            // Decoding runs on Dispatchers.IO; openInputStream returning null, or
                            // a stream that fails to decode, gives a null bitmap.
                            val bitmap = withContext(Dispatchers.IO) {
                                context.contentResolver.openInputStream(uri)?.use { stream ->
                                    BitmapFactory.decodeStream(stream)
                                }
                            }
                            // Only a bitmap that passes the usefulness check replaces the
                            // material, which is why the non-null assertion follows it.
                            if (BitmapUtil.isUseful(bitmap)) {
                                updateBlendPreview(bitmap!!)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is kept as the switcher only if it implements FragmentSwitchInterface;
        // otherwise closing the screen does nothing.
        if (context is FragmentSwitchInterface) {
            fragmentSwitch = context
        }
    }

    /**
     * Back handling is layered: first the shape child fragment, then mask mode, then the open
     * material panel, and only then is the screen closed.
     */
    override fun onBackPressed() {
        // A child entry means the shape editor is open; it is popped, and if mask mode is on the
        // view returns to the eraser and the drawn shape becomes part of the mask.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            // This restores the mask icon and the seek bar that the shape button hid.
            if (isMaskMode) {
                fusionView?.currentFun = FusionView.Fun.ERASER
                this.updateMaskSelection(binding?.layoutMask?.clEraser)
                fusionView?.shapeToMask()
                fusionView?.refresh()
                binding?.ivMask?.visibility = View.VISIBLE
                binding?.layoutMaskOptions?.clOptionsSeekBar?.visibility = View.VISIBLE
            }
            return
        }

        // Back from mask mode only leaves mask mode; the screen stays open.
        if (isMaskMode) {
            switchMaskMode(!isMaskMode)
            return
        }

        // Closing the material panel brings back the back and export buttons that opening it hid.
        if (binding?.clMaterial?.visibility == View.VISIBLE) {
            binding?.clMaterial?.visibility = View.GONE
            binding?.ivBack?.visibility = View.VISIBLE
            binding?.ivExport?.visibility = View.VISIBLE
            binding?.includeGroupName?.tvGroupName?.visibility = View.GONE
            return
        }

        // This branch sends the close event to analytics and asks the host to hide this fragment.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            context?.analysis(
                R.string.anal_editor,
                R.string.anal_double_exposure,
                R.string.anal_page_close
            )
            fragmentSwitch?.hideFragment()
        }
    }

    /**
     * Single click dispatcher for every view registered in initView, keyed by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_shape -> {
                binding?.ivMask?.visibility = View.GONE
                binding?.layoutMaskOptions?.clOptionsSeekBar?.visibility = View.GONE

                // Opens the shape editor as a child fragment. Its close button runs this
                // fragment's back logic, and each shape update switches the FusionView to
                // SHAPE_MOVE with the new mask bitmap.
                EditorShapeFragment.newInstance().run {
                    // Closing routes through onBackPressed, so popping the child and turning the
                    // shape into mask are handled in one place.
                    setOnCloseListener { this@DoubleExposureFragment.onBackPressed() }
                    setOnShapeUpdateListener { bitmap ->
                        fusionView?.currentFun = FusionView.Fun.SHAPE_MOVE
                        fusionView?.setShapeMask(bitmap)
                        fusionView?.refresh()
                    }
                    // The transaction is added to the back stack so that backStackEntryCount
                    // becomes non-zero, which onBackPressed checks; commitAllowingStateLoss lets
                    // the commit go ahead even after state has been saved.
                    this@DoubleExposureFragment.childFragmentManager.beginTransaction().add(
                        R.id.fl_shape_fragment_container,
                        this,
                        null
                    ).addToBackStack("ShapeFragment").commitAllowingStateLoss()
                }
            }
            //Tutorial
            R.id.iv_tutorial -> {
                TutorialServiceWrap.showTutorial(parentFragmentManager, "Fusion_tutorial")
            }

            //childFragmentBack
            R.id.iv_child_back -> {
                onBackPressed()
            }

            //Back
            R.id.iv_back -> {
                onBackPressed()
            }

            //Save
            R.id.iv_export -> {
                context?.analysis(
                    R.string.anal_editor,
                    R.string.anal_double_exposure,
                    R.string.anal_save_click1
                )
                // Saving replaces the first layer's source with the merged bitmap, resets its
                // adjustments to a fresh AdjustParams, and records a step in the editor history;
                // if save() returns null the layer is left unchanged.
                editorView?.apply {
                    // Hard cast: the editor's first layer must be a BackgroundLayer here.
                    val layer = layers[0] as BackgroundLayer
                    fusionView?.save()?.let {
                        layer.updateSourceBitmap(it)
                        layer.adjustParams.set(AdjustParams())
                        addStepItem(layers, false)
                        refresh()
                    }
                }
                // The screen is left after saving whether or not save produced a bitmap.
                if (childFragmentManager.backStackEntryCount > 1) {
                    childFragmentManager.popBackStack()
                } else {
                    fragmentSwitch?.hideFragment()
                }
            }

            //ClContent
            R.id.cl_content -> {
                // Opening the material panel hides back and export, and onBackPressed restores
                // them when the panel closes.
                binding?.clMaterial?.visibility = View.VISIBLE
                binding?.ivBack?.visibility = View.GONE
                binding?.ivExport?.visibility = View.GONE
                binding?.includeGroupName?.tvGroupName?.visibility = View.VISIBLE
            }

            //IvMask
            R.id.iv_mask -> {
                context?.analysis(R.string.anal_double_exposure_1)
                // Toggles mask mode by passing the opposite of the current flag, which
                // switchMaskMode then flips.
                switchMaskMode(!isMaskMode)
            }

            //ClOptions
            R.id.cl_options -> {
                // A tap while the popup is visible only closes it; the dismiss listener then
                // clears the flag.
                if (isPopupShowing) {
                    optionsPopup?.dismiss()
                    return
                }
                val contentView =
                    LayoutInflater.from(context).inflate(R.layout.e_window_pop_opt, null)

                contentView.findViewById<ConstraintLayout>(R.id.cl_size)
                    .setOnClickListener {
                        maskOption = 0
                        optionsPopup?.dismiss()
                    }
                contentView.findViewById<ConstraintLayout>(R.id.cl_feather).setOnClickListener {
                    maskOption = 1
                    optionsPopup?.dismiss()
                }
                contentView.findViewById<ConstraintLayout>(R.id.cl_offset).setOnClickListener {
                    maskOption = 2
                    optionsPopup?.dismiss()
                }
                contentView.findViewById<ConstraintLayout>(R.id.cl_alpha).setOnClickListener {
                    maskOption = 3
                    optionsPopup?.dismiss()
                }

                // The transparency, blur and tolerance rows exist in the shared popup layout but
                // are hidden, so only size, feather, offset and alpha can be chosen.
                val trans = contentView.findViewById<View>(R.id.cl_trans)!!
                val blur = contentView.findViewById<View>(R.id.cl_blur)!!
                val tol = contentView.findViewById<View>(R.id.cl_tol)!!
                trans.visibility = View.GONE
                blur.visibility = View.GONE
                tol.visibility = View.GONE

                // Measuring with 0, 0 (MeasureSpec.UNSPECIFIED) gives the content its natural
                // size, which is used both for the popup's dimensions and for its vertical offset.
                contentView.measure(0, 0)
                optionsPopup = PopupWindow(
                    contentView,
                    contentView.measuredWidth,
                    contentView.measuredHeight
                )
                optionsPopup?.run {
                    isOutsideTouchable = true
                    isFocusable = true
                    setBackgroundDrawable(BitmapDrawable())
                    // A background drawable together with outside-touchable lets taps outside
                    // close the popup, and the dismiss listener keeps isPopupShowing accurate.
                    setOnDismissListener { isPopupShowing = false }
                }
                // A negative offset lifts the popup above its anchor: with content 300 high and an
                // anchor 100 high, y is -400, so the popup's bottom sits at the anchor's top.
                val y =
                    -(contentView.measuredHeight + (binding?.layoutMaskOptions?.clOptions?.height
                        ?: 0))
                // In right-to-left layouts the offset is 0, so the popup drops below the anchor
                // instead.
                optionsPopup?.showAsDropDown(
                    binding?.layoutMaskOptions?.clOptions,
                    0,
                    if (AppUtil.isRtl()) 0 else y,
                    Gravity.CENTER
                )
                isPopupShowing = true
            }

            //ClAuto
            R.id.cl_auto -> {
                // Input is blocked and a loading view is shown until the smart-cut result or an
                // error arrives; both paths re-enable the views.
                setViewsEnabled(false)
                binding?.viewLoading?.root?.visibility = View.VISIBLE
                // onErrorReturn turns a failure into a 1x1 bitmap, so errors reach the success
                // callback, where the usefulness check decides whether it is applied.
                compositeDisposable.add(
                    viewModel.tlSmartCut(blendBitmap!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }
                        .subscribe({ bitmap ->
                            setViewsEnabled(true)
                            binding?.viewLoading?.root?.visibility = View.GONE
                            // A usable result is set as a shape mask and then merged into the
                            // mask, the same pair of calls used when leaving the shape editor.
                            if (BitmapUtil.isUseful(bitmap)) {
                                fusionView?.setShapeMask(bitmap)
                                fusionView?.shapeToMask()
                                fusionView?.refresh()
                            }
                        }, {
                            setViewsEnabled(true)
                            binding?.viewLoading?.root?.visibility = View.GONE
                        })
                )
            }

            //ClEraser
            R.id.cl_eraser -> {
                // Selecting the eraser also loads the bar with the eraser's current value for the
                // active option, using the inverse of the seek bar mapping, for example feather 28
                // * 2.5 = 70.
                this.updateMaskSelection(binding?.layoutMask?.clEraser)
                fusionView?.currentFun = FusionView.Fun.ERASER
                // The touch indicator is turned off for the eraser and on for restore.
                fusionView?.isShowTouch = false
                when (maskOption) {
                    0 -> binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(fusionView?.maskEraserBrushSize ?: 0f)
                    1 -> binding?.layoutMaskOptions?.seekBarOptSize?.setProgress((fusionView?.maskEraserFeatherSize ?: 0f) * 2.5f)
                    2 -> binding?.layoutMaskOptions?.seekBarOptSize?.setProgress((fusionView?.eraserOffset ?: 0f) / 2.0f)
                    // Eraser alpha is divided by 2.55 to get back to 0..100, and defaults to 255
                    // (full bar) when there is no FusionView.
                    3 -> binding?.layoutMaskOptions?.seekBarOptSize?.setProgress((fusionView?.maskEraserAlphaSize ?: 255f) / 2.55f)
                }
                fusionView?.refresh()

            }

            //ClRestore
            R.id.cl_restore -> {
                this.updateMaskSelection(binding?.layoutMask?.clRestore)
                fusionView?.currentFun = FusionView.Fun.RESTORE
                fusionView?.isShowTouch = true
                when (maskOption) {
                    0 ->  binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(fusionView?.maskRestoreBrushSize ?: 0f)
                    1 -> binding?.layoutMaskOptions?.seekBarOptSize?.setProgress((fusionView?.maskRestoreFeatherSize ?: 0f) * 2.5f)
                    2 -> binding?.layoutMaskOptions?.seekBarOptSize?.setProgress((fusionView?.restoreOffset ?: 0f) / 2.0f)
                    // Restore alpha is stored unscaled, so it is passed to the bar as it is.
                    3 -> binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(fusionView?.maskRestoreAlphaSize ?: 0f)
                }
                fusionView?.refresh()
            }

            //clReverse
            R.id.cl_reverse -> {
                fusionView?.reverse()
            }
        }
    }

    /**
     * Makes a bitmap the current material. It recomputes the blend-mode list from the base and
     * material, shows a rounded thumbnail, places the material in MOVE mode with the current blend
     * mode, and sets the seek bar to the material alpha.
     */
    fun updateBlendPreview(bitmap: Bitmap) {
        // The FusionView and the blend-mode list use the bitmap returned by createdBitmap, while
        // the thumbnail loads the bitmap that was passed in.
        blendBitmap = BitmapUtil.createdBitmap(bitmap)
        // Blend-mode previews are built on the io scheduler; a failure shows an empty list instead
        // of an error.
        compositeDisposable.add(
            viewModel.getBlendModes(sourceBitmap, blendBitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { mutableListOf() }
                .subscribe { blendModeAdapter?.setList(it) }
        )
        // Glide's disk and memory caches are both skipped, so every call shows the bitmap just
        // passed in, never an earlier cached load.
        binding?.ivPreview?.also {
            Glide.with(EditorLib.getContext()).load(bitmap).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).transform(
                    CenterCrop(),
                    getRoundedCorners(20f, CornerType.ALL)
                ).into(it)
        }

        // Any material change returns the view to MOVE even if mask mode is on, and points the bar
        // at alphaSize / 2.55, for example 178.5 gives 70.
        if (blendBitmap != null) {
            fusionView?.currentFun = FusionView.Fun.MOVE
            fusionView?.updateMaterialBitmapWithBlendMode(blendBitmap!!, blendMode)
            binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(
                (fusionView?.alphaSize ?: 0f) / 2.55f
            )
        }
    }

    /**
     * Swaps the UI between mask editing and material editing. Entering selects the eraser, shows
     * the mask tools and options and sets maskOption to 0 with the brush size on the bar. Leaving
     * goes back to MOVE, maskOption 4 and the material alpha on the bar.
     */
    fun switchMaskMode(enabled: Boolean) {
        binding?.layoutMaskOptions?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)

        // The branch follows the argument, but the flag is toggled at the end regardless, so the
        // argument must be the opposite of the current flag.
        if (enabled) {
            context?.analysis(R.string.anal_double_exposure_2)
            this.updateMaskSelection(binding?.layoutMask?.clEraser)
            fusionView?.currentFun = FusionView.Fun.ERASER
            binding?.ivMask?.setImageResource(R.drawable.e_ic_mask_select)
            binding?.flCropMainFunContent?.visibility = View.GONE
            binding?.layoutMask?.clMask?.visibility = View.VISIBLE
            binding?.layoutMaskOptions?.clOptions?.visibility = View.VISIBLE
            maskOption = 0
            binding?.layoutMaskOptions?.seekBarOptSize?.setProgress(fusionView?.maskEraserBrushSize ?: 0f)
        } else {
            context?.analysis(R.string.anal_double_exposure_3)
            fusionView?.currentFun = FusionView.Fun.MOVE
            binding?.ivMask?.setImageResource(R.drawable.e_ic_mask_normal)
            binding?.flCropMainFunContent?.visibility = View.VISIBLE
            binding?.layoutMask?.clMask?.visibility = View.GONE
            binding?.layoutMaskOptions?.clOptions?.visibility = View.GONE
            maskOption = 4
            binding?.layoutMaskOptions?.seekBarOptSize?.setProgress((fusionView?.alphaSize ?: 0f) / 2.55f)
        }
        // Computed from the value before the toggle below: entering mask mode (flag still false)
        // shows flMask and leaving hides it.
        binding?.flMask?.visibility = if (isMaskMode) View.GONE else View.VISIBLE
        isMaskMode = !isMaskMode
    }
}
