/*
 * Runs the sky-replacement editing screen: it loads a photo, sends it to an AI service for a sky
 * mask, and lets the user pick skies, adjust blending and edit the mask by hand. Startup runs
 * onCreate, then initTutoral, then initViews, which wires the bottom sheet, the paged sky grid and
 * its tab strip, then starts initBitmap. initBitmap decodes the photo, creates the SkyView, waits
 * for processSkyPicture and, on success, hands the mask to initSkyBitmap. The screen moves between
 * three panel states: the sky list, the fusion/feather/alpha config panel and mask mode.
 * toggleMaskMode remembers which panel to return to, and onBackPressed unwinds them in that order.
 */
package com.sysalor.editor.replacesky.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.util.AiServiceBitmapUtil
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.applyMaterialAnalytics
import com.sysalor.common.analytics.clearMaterialAnalRecord
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.view.BaseQuickLoadMoreView
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.BaseActivity
import com.sysalor.editor.databinding.EActivityReplaceSkyNewBinding
import com.sysalor.editor.databinding.ELayoutReplaceSkyConfigBinding
import com.sysalor.editor.databinding.ELayoutSimplifyMaskBinding
import com.sysalor.editor.dialog.NetFailTipsDialog
import com.sysalor.editor.dialog.ReplaceSkyDialog
import com.sysalor.editor.replacesky.adapter.ReplaceSkyAdapterNew
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean
import com.sysalor.editor.replacesky.util.addSkyVisibleTitlePositionListener
import com.sysalor.editor.replacesky.viewmodel.ReplaceSkyViewModel
import com.sysalor.editor.view.editor.color.ColorExtractor
import com.sysalor.editor.view.sky.SkyView
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.analysis.AnalysisWrap
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.sysalor.editor.replacesky.view.SkyConstraintLayout
import interpolator.EaseInterpolator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Hosts the editor UI and keeps the state shared between the sky grid, the tab strip, the seek
 * bars and the SkyView; it also handles every click wired in initViews.
 */
class ReplaceSkyActivity : BaseActivity(), View.OnClickListener {
    /**
     * Supplies the sky material pages and the AI sky replacement call.
     */
    internal val viewModelLazy: ReplaceSkyViewModel by viewModels()

    /**
     * Created once a photo has been decoded, so it is null until then; every use goes through a
     * safe call.
     */
    internal var skyView: SkyView? = null
    var skyAdapter: ReplaceSkyAdapterNew? = null

    /**
     * Set to 1 when a sky item is tapped and to 0 by the "none" button; on leaving mask mode it
     * decides whether the seek bar comes back.
     */
    internal var maskTool = 0

    /**
     * Taken from the launching intent's data in initViews; without it initBitmap returns and
     * nothing is loaded.
     */
    internal var imageUri: Uri? = null
    /**
     * Set by smoothScrollToItem when the target row was below the screen; the scroll listener
     * clears it once it has pinned that row to the top.
     */
    internal var scrollPending = false

    /**
     * Adapter position of the title row that a pending scroll must bring to the top edge.
     */
    var pendingScrollPosition = 0

    internal var bottomSheet: BottomSheetBehavior<SkyConstraintLayout>? = null

    /**
     * False until the AI mask has been set on the SkyView, so seek bar moves made earlier do not
     * reach the view.
     */
    internal var bitmapReady = false
    /**
     * Title of the last theme header seen in the grid; a repeat of the same title does not move
     * the tab strip again.
     */
    internal var lastTabKey: String? = null
    /** The theme of the sky applied last, reported with the export. */
    internal var lastMaterialKey = ""
    /** Set by a tab tap until the list scroll it starts comes to rest. */
    internal var tabSelecting = false
    /** Bottom padding range of the sky list while the sheet slides: from pendingTabIndex less the
     * laid-out list height in pendingMaterialIndex down to 0 when fully open. */
    internal var pendingTabIndex = 0
    internal var pendingMaterialIndex = 0
    /** Set while the user drags the material list, so the tab it moves does not scroll it back. */
    internal var materialLoaded = false
    /** What the mask option bar edits: 0 size, 1 feather, 2 offset, 3 alpha. */
    internal var lastSavedState = 0
    /**
     * Read from EXTRA_PATH in initBitmap; it becomes an empty string when the extra is absent.
     */
    internal var sourcePath = ""

    /**
     * One of the STATUS_CHANGE_* values; it decides which SkyView value the main seek bar edits
     * and which observer may move it.
     */
    private var currentFunction = STATUS_CHANGE_FUSION
    /**
     * Number of the next material page to request; it grows by one after each non-empty page and
     * stays the same after a failure, so a retry asks for the same page.
     */
    var materialCategory = 1

    /**
     * Never read in this class.
     */
    internal val colorExtractor = ColorExtractor()
    /**
     * Kept in the same order as the tabs added to rvMaterialTab, so indexOf on a title gives its
     * tab index.
     */
    internal val tabTitles = ArrayList<String>()

    /**
     * Panel states: options means the sky list is showing, sky means the config panel is showing,
     * and mask means mask editing is active.
     */
    internal val stateOptions = 1
    private val stateSky = 2
    private val stateMask = 3

    /**
     * Updated when the sky list, the config panel or mask mode is shown.
     */
    internal var currentState = stateOptions
    /**
     * Panel state saved when mask mode opens, used to reopen the same panel when it closes.
     */
    private var previousState = stateOptions
    /**
     * Tracks whether the options popup is open; the popup's dismiss listener resets it, however
     * the popup was closed.
     */
    internal var optionsPopupShowing = false

    internal var activityBinding: EActivityReplaceSkyNewBinding? = null
    internal var configBinding: ELayoutReplaceSkyConfigBinding? = null
    private var maskBinding: ELayoutSimplifyMaskBinding? = null
    /**
     * The decoded photo; it is set in initBitmap before the SkyView is created.
     */
    internal var sourceBitmap: Bitmap? = null
    internal var netFailTipsDialog: NetFailTipsDialog? = null
    internal var optionsPopup: PopupWindow? = null
    fun getSourceBitmap() = sourceBitmap

    fun setSourceBitmap(bitmap: Bitmap?) {
        this.sourceBitmap = bitmap
    }

    /**
     * Logs the page start with the launch position, then builds the screen. Any throwable from
     * setup closes the activity instead of leaving a half-built screen.
     */
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        val binding = EActivityReplaceSkyNewBinding.inflate(layoutInflater)
        activityBinding = binding
        setContentView(binding.root)
        // Both bindings come from layouts included in the activity layout, so they share its
        // lifetime.
        configBinding = activityBinding?.layoutReplaceSkyConfig
        maskBinding = activityBinding?.layoutMask

        // Stored in the companion, so every instance and every analytics call reads this one
        // value.
        clickPos = intent.getIntExtra("intent_click_position", 0)
        analysis(
            AnalyticsMap.from(clickPos),
            R.string.anal_edit_photo.resToString(),
            R.string.anal_page_start.resToString()
        )
        try {
            initTutoral()
        } catch (e: Throwable) {
            finish()
        }
    }

    /**
     * Chooses between the tutorial dialog and a direct build. The dialog appears only while the
     * stored count, which defaults to 0, is below zero; the count is then raised by one.
     */
    private fun initTutoral() {
        var count = SPUtil.getSP(TOTAL_COUNT, 0)
        if (count < 0) {
            val dialog = ReplaceSkyDialog()
            // 1001 builds the views once the tutorial is closed; 1000 and 1002 leave the screen.
            dialog.onClickListener = TutorialResultCallback(this)
            dialog.show(supportFragmentManager, "ReplaceSkyDialog")
            count++
            SPUtil.setSP(TOTAL_COUNT, count)
        } else {
            initViews()
        }
    }

    /**
     * Wires every view and listener, starts the first material page load, and starts decoding the
     * photo in lifecycleScope. It must run before any click or load callback, because they all use
     * the adapter and bottom sheet set up here.
     */
    internal fun initViews() {
        activityBinding?.let { binding ->
            lifecycle.addObserver(binding.processLoading)
            binding.processLoading.setMessage(getString(R.string.z142, "20"))
            binding.processLoading.setSubTitleMessage(
                getString(
                    R.string.z121,
                    getString(R.string.app_name)
                )
            )
        }
        // Horizontal padding for the menu sheet, also added below clTop so the photo area clears
        // the sheet.
        val panelInset = resources.getDimension(R.dimen.dp_14).toInt()
        activityBinding?.let { binding ->
            bottomSheet = BottomSheetBehavior.from(binding.clMenu)
        }
        // The sheet starts collapsed at its peek height; the peek height is set once the menu has
        // been measured.
        bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheet?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                if (bottomSheet === activityBinding?.clMenu) {
                    // The side padding is restored for every non-hidden state, but dragging then
                    // removes it again below, so only a dragged sheet shows edge to edge.
                    if (newState != BottomSheetBehavior.STATE_HIDDEN) {
                        bottomSheet.setPadding(
                            panelInset, 0, panelInset, 0
                        )
                    }
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        activityBinding?.llAdContent?.visibility = View.GONE
                        bottomSheet.setPadding(0, 0, 0, 0)
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        activityBinding?.llAdContent?.visibility = View.VISIBLE
                    }
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
            }
        })
        // Posted because the menu height is 0 until the first layout; after layout the peek equals
        // the full menu height. For example, a 600 px menu with a 40 px inset gives clTop a 640 px
        // bottom margin.
        activityBinding?.clMenu?.let { menu ->
            menu.post {
                val bottomHeight = menu.height
                bottomSheet?.setPeekHeight(bottomHeight, false)
                val params =
                    activityBinding?.clTop?.layoutParams as? ViewGroup.MarginLayoutParams ?: return@post
                params.setMargins(0, 0, 0, bottomHeight + panelInset)
                activityBinding?.clTop?.layoutParams = params
            }
        }
        activityBinding?.clMenu?.setBehavior(bottomSheet)
        // Each layout pass of the ad area re-applies the peek height. When the ad has a position,
        // clTop also moves down by the ad height and keeps clear of the sheet.
        activityBinding?.llAdContent?.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                val bottomHeight = activityBinding?.clMenu?.height ?: 0
                bottomSheet?.setPeekHeight(bottomHeight, false)
                if (top != 0 || bottom != 0) {
                    val params =
                        activityBinding?.clTop?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
                    params.setMargins(0, v.height, 0, bottomHeight + panelInset)
                    activityBinding?.clTop?.layoutParams = params
                }
            }
        })
        // Opened from the editor the screen shows close and confirm icons, and back leaves without
        // the exit dialog.
        fromEditor = intent.getBooleanExtra(EXTRA_FROM_EDITOR, false)
        if (fromEditor) {
            activityBinding?.ivBack?.setImageResource(R.drawable.e_ic_white_close)
            activityBinding?.ivExport?.setImageResource(R.drawable.e_ic_white_confirm)
        }
        // A tab tap scrolls the list to its theme, unless the list's own scroll moved the tab.
        activityBinding?.rvMaterialTab?.addOnTabSelectedListener(MaterialTabListener(this))
        skyAdapter = ReplaceSkyAdapterNew()
        // Each load-more request asks for the page held in materialCategory at that moment.
        skyAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMaterial(materialCategory)
        }
        skyAdapter?.loadMoreModule?.loadMoreView = BaseQuickLoadMoreView(0)
        // Loading starts when 4 items remain below the visible ones.
        skyAdapter?.loadMoreModule?.preLoadNumber = 4
        skyAdapter?.headerWithEmptyEnable = true
        skyAdapter?.footerWithEmptyEnable = true
        skyAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as? ReplaceSkyBean
                ?: return@setOnItemClickListener
            // Type 1 items are theme title rows and cannot be applied.
            if (bean.itemType == 1) {
                return@setOnItemClickListener
            }
            // The handler downloads the sky, or applies it once it is there.
            ReplaceSkyMaterialHandler(this, 0).onItemClick(adapter, view, position)
            // Once a sky is chosen, the SkyView draws the blend rather than the bare photo, and
            // the main seek bar appears.
            maskTool = 1
            skyView?.isJustDrawOriginal = false
            showSeekBar()
        }

        // Five sky thumbnails share each row.
        activityBinding?.rvSky?.layoutManager = GridLayoutManager(this, 5)
        activityBinding?.rvSky?.adapter = skyAdapter
        activityBinding?.rvSky?.addOnScrollListener(MaterialScrollListener(this))
        skyAdapter?.setGridSpanSizeLookup { gridLayoutManager, viewType, _ ->
            // title rows take the whole line
            if (viewType == 1) gridLayoutManager.spanCount else 1
        }
        // As the grid scrolls, the tab strip follows the theme whose title row is visible.
        // Repeated reports of the same title are dropped through lastTabKey.
        activityBinding?.rvSky?.addSkyVisibleTitlePositionListener(skyAdapter) { item ->
            val title = item.themePackageDescriptionName
            if (title == lastTabKey) {
                return@addSkyVisibleTitlePositionListener
            }
            lastTabKey = title
            val index = tabTitles.indexOf(title)
            if (index >= 0) {
                activityBinding?.rvMaterialTab?.setScrollPosition(index, 0f, true)
            }
        }
        // smoothScrollToPosition only brings a row into view, which puts it at the bottom edge
        // when scrolling down. When the target row first gets a view, it is scrolled up by its top
        // so it lands at the top. For example, a row that appears with top 900 is moved up by 900
        // px.
        activityBinding?.rvSky?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (scrollPending) {
                    val childAt = recyclerView.layoutManager?.findViewByPosition(pendingScrollPosition)
                    if (childAt != null) {
                        scrollPending = false
                        recyclerView.scrollBy(0, childAt.top)
                    }
                }
            }
        })
        // When a fling stops at the very bottom, load-more is forced, even if the preload
        // threshold did not fire.
        activityBinding?.rvSky?.let { rvSky ->
            val adapter = skyAdapter!!
            rvSky.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        adapter.loadMoreModule.loadMoreToLoading()
                    }
                }
            })
        }
        // Asks for page 1 and selects fusion as the default seek bar function.
        loadMaterial(materialCategory)
        selectFunction(STATUS_CHANGE_FUSION)
        activityBinding?.seekBar?.setOnSeekBarChangeListener(object :
            GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean
            ) {
                // While dragging, only user moves count and only after the mask is ready; the
                // value is passed without apply, which matters for feather only.
                if (!fromUser || !bitmapReady) return
                changeSize(progress.toFloat(), false)
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}

            // On release the final value is applied, so a feather change is computed once per
            // drag.
            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
                if (bitmapReady) {
                    changeSize(seekBar?.progress?.toFloat() ?: 0f, true)
                }
            }
        })
        // Only user drags change the mask brush: size, feather or alpha as lastSavedState says.
        activityBinding?.seekBarOptSize?.setOnSeekBarChangeListener(SkyMaskSeekBarListener(this))
        activityBinding?.ivLoadingBack?.setOnClickListener(this)
        activityBinding?.ivBack?.setOnClickListener(this)
        activityBinding?.ivTutorial?.setOnClickListener(this)
        activityBinding?.ivExport?.setOnClickListener(this)
        configBinding?.ivReturn?.setOnClickListener(this)
        configBinding?.clFeather?.setOnClickListener(this)
        configBinding?.clFusion?.setOnClickListener(this)
        configBinding?.clAlpha?.setOnClickListener(this)
        activityBinding?.ivMask?.setOnClickListener(this)
        activityBinding?.clOptions?.setOnClickListener(this)
        maskBinding?.clEraser?.setOnClickListener(this)
        maskBinding?.clRestore?.setOnClickListener(this)
        // Eraser is the mask tool highlighted at start.
        activityBinding?.ivNone?.setOnClickListener(this)
        maskBinding?.ivEraser?.isSelected = true
        maskBinding?.tvEraser?.isSelected = true
        maskBinding?.ivRestore?.isSelected = false
        maskBinding?.tvRestore?.isSelected = false
        activityBinding?.layoutMaskTopBar?.clMaskExit?.setOnClickListener(this)
        imageUri = intent.data
        // Decoding and the AI call run in lifecycleScope, so they stop with the activity.
        lifecycleScope.launch {
            initBitmap()
        }
    }

    /**
     * Loads one material page on the IO scheduler and handles it on the main thread. A null or
     * empty page ends load-more. For each title row with a name, the title is added to tabTitles
     * and as a new tab. The whole page, titles included, is appended to the adapter. A failure
     * marks load-more failed, so the next request retries the same page.
     */
    fun loadMaterial(category: Int) {
        // Added to compositeDisposable, so the subscription can be dropped with the activity.
        compositeDisposable.add(
            viewModelLazy.getMaterial(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    if (list.isNullOrEmpty()) {
                        skyAdapter?.loadMoreModule?.loadMoreEnd()
                        return@subscribe
                    }
                    list.forEach { bean ->
                        if (bean.itemType == 1) {
                            val title = bean.themePackageDescriptionName ?: return@forEach
                            tabTitles.add(title)
                            activityBinding?.rvMaterialTab?.let { tabLayout ->
                                tabLayout.addTab(tabLayout.newTab().setText(title))
                            }
                        }
                    }
                    // Title rows stay in the data, where the grid draws them full width and
                    // scrollMaterialToTop finds them.
                    skyAdapter?.addData(list)
                    skyAdapter?.loadMoreModule?.loadMoreComplete()
                    materialCategory++
                }, {
                    skyAdapter?.loadMoreModule?.loadMoreFail()
                })
        )
    }

    /**
     * Sends a seek bar value to the SkyView for the current function. Feather stores the value on
     * each call but runs feather only when apply is true; fusion stores and applies every time;
     * alpha calls alpha directly. For example, a feather drag ending at 30 sets featherValue to 30
     * while moving, then calls feather(30) once on release. Any other function value does nothing.
     */
    internal fun changeSize(value: Float, apply: Boolean) {
        when (currentFunction) {
            STATUS_CHANGE_FEATHER -> {
                skyView?.featherValue?.value = value
                if (apply) {
                    skyView?.feather(value)
                }
            }

            STATUS_CHANGE_FUSION -> {
                skyView?.fusionValue?.value = value
                skyView?.fusion(value)
            }

            STATUS_CHANGE_ALPHA -> skyView?.alpha(value)
        }
    }

    /**
     * Stops the animation and hides the overlay; while the overlay is visible, onClick ignores
     * every button except the loading back button.
     */
    internal fun hideLoading() {
        activityBinding?.processLoading?.cancelAnim()
        activityBinding?.clProcessLoading?.visibility = View.GONE
    }

    internal fun showLoading() {
        activityBinding?.clProcessLoading?.visibility = View.VISIBLE
        activityBinding?.processLoading?.start()
    }

    /**
     * Runs as a coroutine; bitmapReady becomes true only after setSegBitmap, so seek bar input
     * starts after the mask is in place.
     */
    internal fun initSkyBitmap(bitmap: Bitmap) {
        launch {
            skyView?.setSegBitmap(bitmap)
            bitmapReady = true
        }
    }

    /**
     * Builds a new SkyView for the photo and replaces whatever was in flContainer, so a retry from
     * the network dialog does not stack views. The value observers move the main seek bar only
     * when the value belongs to the current function, so the bar does not jump when another value
     * changes.
     */
    internal fun initSkyView(bitmap: Bitmap) {
        skyView = SkyView(this, bitmap)
        lifecycle.addObserver(skyView!!)
        skyView?.onModeChangedListener = { mode ->
            when (mode) {
                SkyView.MaskMode.ERASER -> {
                    maskBinding?.ivEraser?.isSelected = true
                    maskBinding?.tvEraser?.isSelected = true
                    maskBinding?.ivRestore?.isSelected = false
                    maskBinding?.tvRestore?.isSelected = false
                }

                SkyView.MaskMode.RESTORE -> {
                    maskBinding?.ivEraser?.isSelected = false
                    maskBinding?.tvEraser?.isSelected = false
                    maskBinding?.ivRestore?.isSelected = true
                    maskBinding?.tvRestore?.isSelected = true
                }

                else -> {}
            }
        }
        // During a long press the menu becomes INVISIBLE, which keeps its layout space, so the
        // photo area does not move.
        skyView?.getLongPress()?.observe(this) { pressed ->
            activityBinding?.clMenu?.visibility = if (pressed == true) View.INVISIBLE else View.VISIBLE
        }
        skyView?.mtAlpha?.observe(this) { value ->
            val progress = (value as? Number)?.toFloat() ?: return@observe
            if (currentFunction == STATUS_CHANGE_ALPHA) {
                activityBinding?.seekBar?.progress = progress
            }
        }
        skyView?.fusionValue?.observe(this) { value ->
            val progress = (value as? Number)?.toFloat() ?: return@observe
            if (currentFunction == STATUS_CHANGE_FUSION) {
                activityBinding?.seekBar?.progress = progress
            }
        }
        skyView?.featherValue?.observe(this) { value ->
            val progress = (value as? Number)?.toFloat() ?: return@observe
            if (currentFunction == STATUS_CHANGE_FEATHER) {
                activityBinding?.seekBar?.progress = progress
            }
        }
        activityBinding?.flContainer?.removeAllViews()
        // -1 is MATCH_PARENT for both width and height.
        activityBinding?.flContainer?.addView(skyView, -1, -1)
    }

    /**
     * Offers a retry after the AI call fails: retry runs initBitmap again, which decodes the photo
     * and rebuilds the SkyView, and the other button closes the screen.
     */
    internal fun showNoNetworkDialog() {
        val dialog = NetFailTipsDialog()
        dialog.arguments = Bundle().apply {
            putString("extra_message", getString(R.string.a110))
            putString("extra_btn_text", getString(R.string.vip_lib_retry))
        }
        netFailTipsDialog = dialog
        dialog.setListener({
            lifecycleScope.launch {
                initBitmap()
            }
        }, {
            finish()
        })
        netFailTipsDialog?.show(supportFragmentManager)
    }

    /**
     * Unwinds one level at a time: mask mode first, then the config panel, then the screen.
     * Launched from the editor, the screen closes at once; otherwise it closes only after the exit
     * dialog is confirmed.
     */
    override fun onBackPressed() {
        if (activityBinding?.layoutMask?.root?.visibility == View.VISIBLE) {
            toggleMaskMode()
            return
        }
        if (configBinding?.clSkyConfig?.visibility == View.VISIBLE) {
            showSkyPanel()
            return
        }
        if (fromEditor) {
            analysis(
                AnalyticsMap.from(clickPos),
                R.string.anal_page_close.resToString()
            )
            finish()
        } else {
            JumpServiceImplWrap.showExitDialog(supportFragmentManager, {
                analysis(
                    AnalyticsMap.from(clickPos),
                    R.string.anal_page_close.resToString()
                )
                analysis(
                    AnalyticsMap.from(clickPos),
                    R.string.anal_edit_photo_exit_click.resToString()
                )
                val loadingView = activityBinding?.clProcessLoading
                // Leaving while the loading overlay is up is logged and uploaded as a mid-way
                // exit. The upload runs in GlobalScope on IO, so it can continue after the
                // activity is gone.
                if (loadingView != null && loadingView.visibility == View.VISIBLE) {
                    analysis(AnalyticsMap.from(clickPos), "成功率_中途退出")
                    GlobalScope.launch(Dispatchers.IO) {
                        AnalysisWrap.uploadAnalysis("成功率_中途退出")
                    }
                }
                // Calls the superclass directly, because this class's onBackPressed would show the
                // dialog again.
                super.onBackPressed()
            }, {})
        }
    }

    /**
     * The loading back button works at all times; every other click is dropped while the loading
     * overlay is visible. Back, export and mask are also ignored while a finger is on the SkyView.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_loading_back) {
            onBackPressed()
            return
        }
        if (activityBinding?.clProcessLoading?.visibility == View.VISIBLE) {
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                if (skyView?.touching == true) {
                    return
                }
                onBackPressed()
            }

            R.id.iv_export -> {
                if (skyView?.touching == true) {
                    return
                }
                analysis(
                    AnalyticsMap.from(clickPos),
                    getString(R.string.anal_edit_photo_save_click)
                )
                applyMaterialAnalytics()
                // Export runs on the main dispatcher in lifecycleScope and stops if the activity
                // is destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    export()
                }
            }

            R.id.iv_return -> {
                showSkyPanel()
                // showSkyPanel selects fusion, so the bar is set to the fusion value to match.
                activityBinding?.seekBar?.progress = skyView?.fusionValue?.value ?: 0f
            }

            R.id.iv_tutorial -> {
                val dialog = ReplaceSkyDialog()
                dialog.onClickListener = { dialog.dismiss() }
                dialog.show(supportFragmentManager, "ReplaceSkyDialog")
            }

            R.id.cl_feather -> {
                selectFunction(STATUS_CHANGE_FEATHER)
                activityBinding?.seekBar?.progress = skyView?.featherValue?.value ?: 0f
                showSeekBar()
            }

            R.id.cl_fusion -> {
                selectFunction(STATUS_CHANGE_FUSION)
                activityBinding?.seekBar?.progress = skyView?.fusionValue?.value ?: 0f
                showSeekBar()
            }

            R.id.cl_alpha -> {
                selectFunction(STATUS_CHANGE_ALPHA)
                activityBinding?.seekBar?.progress = skyView?.mtAlpha?.value ?: 0f
                showSeekBar()
            }

            // Clears the chosen sky: the SkyView draws only the photo, the sky bitmap is removed,
            // every adapter selection is reset, and the sky material analytics record is cleared,
            // so export reports no sky.
            R.id.iv_none -> {
                hideSeekBar()
                maskTool = 0
                skyView?.isJustDrawOriginal = true
                skyView?.toneColor = 0
                skyView?.setMtBitmap(null, null, null, 1f, PorterDuff.Mode.SCREEN)
                skyAdapter?.resetAll()
                clearMaterialAnalRecord(MaterialCategory.SKY_IMAGE.getName())
            }

            R.id.cl_eraser -> {
                maskBinding?.ivEraser?.isSelected = true
                maskBinding?.tvEraser?.isSelected = true
                maskBinding?.ivRestore?.isSelected = false
                maskBinding?.tvRestore?.isSelected = false
                skyView?.maskMode = SkyView.MaskMode.ERASER
                // The mode listener is called by hand and sets the same highlight again; refresh
                // redraws with the new mode.
                skyView?.onModeChangedListener?.invoke(SkyView.MaskMode.ERASER)
                skyView?.refresh()
            }

            R.id.cl_restore -> {
                maskBinding?.ivEraser?.isSelected = false
                maskBinding?.tvEraser?.isSelected = false
                maskBinding?.ivRestore?.isSelected = true
                maskBinding?.tvRestore?.isSelected = true
                skyView?.maskMode = SkyView.MaskMode.RESTORE
                skyView?.onModeChangedListener?.invoke(SkyView.MaskMode.RESTORE)
                skyView?.refresh()
            }

            R.id.iv_mask -> {
                if (skyView?.touching == true) {
                    return
                }
                analysis(
                    AnalyticsMap.from(clickPos),
                    R.string.anal_mask.resToString(),
                    R.string.anal_click.resToString()
                )
                toggleMaskMode()
            }

            R.id.cl_mask_exit -> {
                if (activityBinding?.layoutMask?.root?.visibility == View.VISIBLE) {
                    toggleMaskMode()
                }
            }

            // Toggles the mask options popup. Its items pass 3, 0, 1 and 2 to
            // ReplaceSkyOptionClickListener. Transparency, blur, tolerance and offset items are
            // hidden, so the offset listener is never reached.
            R.id.cl_options -> {
                if (optionsPopupShowing) {
                    optionsPopup?.dismiss()
                } else {
                    val popupView = LayoutInflater.from(this)
                        .inflate(R.layout.e_window_pop_opt, null)
                    popupView.findViewById<ConstraintLayout>(R.id.cl_size)!!.setOnClickListener(ReplaceSkyOptionClickListener(this, 3))
                    popupView
                        .findViewById<ConstraintLayout>(R.id.cl_feather)!!.setOnClickListener(ReplaceSkyOptionClickListener(this, 0))
                    popupView
                        .findViewById<ConstraintLayout>(R.id.cl_offset)!!.setOnClickListener(ReplaceSkyOptionClickListener(this, 1))
                    popupView
                        .findViewById<ConstraintLayout>(R.id.cl_alpha)!!.setOnClickListener(ReplaceSkyOptionClickListener(this, 2))
                    val transparencyItem = popupView.findViewById<ConstraintLayout>(R.id.cl_trans)!!
                    val blurItem = popupView.findViewById<ConstraintLayout>(R.id.cl_blur)!!
                    val toleranceItem = popupView.findViewById<ConstraintLayout>(R.id.cl_tol)!!
                    transparencyItem.visibility = View.GONE
                    blurItem.visibility = View.GONE
                    toleranceItem.visibility = View.GONE
                    val offsetItem = popupView.findViewById<View>(R.id.cl_offset)!!
                    offsetItem.visibility = View.GONE
                    // Measured before showing so the window can take the content size and the
                    // popup height is known for the offset.
                    popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    optionsPopup =
                        PopupWindow(popupView, popupView.measuredWidth, popupView.measuredHeight)
                            .apply {
                                isOutsideTouchable = true
                                isFocusable = true
                                // A background plus outside touch lets a tap outside close the
                                // popup.
                                setBackgroundDrawable(BitmapDrawable())
                                setOnDismissListener {
                                    optionsPopupShowing = false
                                }
                            }
                    // show the popup above the options button, or in place on RTL layouts
                    var offsetY =
                        -(popupView.measuredHeight + (activityBinding?.clOptions?.height ?: 0))
                    if (AppUtil.isRtl()) {
                        offsetY = 0
                    }
                    optionsPopup?.showAsDropDown(
                        activityBinding?.clOptions,
                        0,
                        offsetY,
                        Gravity.CENTER
                    )
                    optionsPopupShowing = true
                }
            }
        }
    }

    /**
     * clickPos and fromEditor live in the companion, so they are shared by all instances; onCreate
     * and initViews overwrite them from the intent.
     */
    companion object {
        /**
         * Preference key for the tutorial counter.
         */
        const val TOTAL_COUNT = "total_count"
        /**
         * Function codes for currentFunction, selectFunction and changeSize.
         */
        const val STATUS_CHANGE_FEATHER = 1
        const val STATUS_CHANGE_FUSION = 2
        const val STATUS_CHANGE_ALPHA = 4
        const val EXTRA_PATH = "extra_path"
        const val EXTRA_FROM_EDITOR = "extra_from_editor"
        var clickPos = 0
        var fromEditor = false

        /**
         * Starts the screen from a photo picker with a fade transition. It passes the path in
         * EXTRA_PATH, and fromEditor stays false, so back shows the exit dialog.
         */
        fun startActivity(
            activity: Activity, position: Int, uri: Uri?, path: String
        ) {
            clickPos = position
            fromEditor = false
            val intent = Intent(activity, ReplaceSkyActivity::class.java)
            intent.data = uri
            intent.putExtra(EXTRA_PATH, path)
            intent.putExtra("intent_click_position", position)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.e_anim_alpha_in, R.anim.e_anim_alpha_out
            )
        }

        /**
         * Starts the screen for a result from the editor. The clickPos parameter hides the
         * companion field, so only the intent extra carries it, and onCreate reads it back.
         */
        fun startActivityForResult(
            fragment: Fragment,
            imageUri: Uri,
            clickPos: Int,
            requestCode: Int
        ) {
            val intent = Intent(
                fragment.context, ReplaceSkyActivity::class.java
            )
            intent.putExtra("intent_click_position", clickPos)
            intent.data = imageUri
            intent.putExtra(EXTRA_FROM_EDITOR, true)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Releases the SkyView and clears the ad area before the base class tears down.
     */
    override fun onDestroy() {
        activityBinding?.llAdContent?.removeAllViews()
        skyView?.release()
        super.onDestroy()
    }

    /**
     * Stores the function and highlights only its button; a value outside the three codes
     * highlights none.
     */
    internal fun selectFunction(f: Int) {
        currentFunction = f
        configBinding?.clFeather?.isSelected = false
        configBinding?.clFusion?.isSelected = false
        configBinding?.clAlpha?.isSelected = false
        when (f) {
            STATUS_CHANGE_FEATHER -> configBinding?.clFeather?.isSelected = true
            STATUS_CHANGE_FUSION -> configBinding?.clFusion?.isSelected = true
            STATUS_CHANGE_ALPHA -> configBinding?.clAlpha?.isSelected = true
        }
    }

    /**
     * Animates the bottom margin of clTop from its current value to targetDp over 400 ms with
     * easing. The value is applied as pixels, as the callers pass a converted dimension.
     */
    private fun animateTopMargin(targetDp: Int) {
        val clTop = activityBinding?.clTop ?: return
        val lp = clTop.layoutParams as? ViewGroup.MarginLayoutParams
        val startMargin = lp?.bottomMargin ?: 0
        val endMargin = targetDp
        ValueAnimator.ofInt(startMargin, endMargin).apply {
            interpolator = EaseInterpolator(1)
            duration = 400
            addUpdateListener { animation ->
                val params = clTop.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    val animValue = animation.animatedValue as Int
                    params.setMargins(
                        params.leftMargin,
                        params.topMargin,
                        params.rightMargin,
                        animValue
                    )
                    clTop.layoutParams = params
                }
            }
            start()
        }
    }

    /**
     * Shows the config panel. Used when a panel must return to it, including when mask mode closes
     * from that state.
     */
    internal fun showConfigPanel() {
        val topMargin = resources.getDimension(R.dimen.dp_103).toInt()
        animateTopMargin(topMargin)
        currentState = stateSky
        // Drops the peek to the smaller panel height and turns off the drag area, so this panel
        // cannot be dragged open.
        resetSheetPeek()
        activityBinding?.layoutMask?.root?.visibility = View.GONE
        activityBinding?.llSky?.visibility = View.GONE
        configBinding?.root?.visibility = View.VISIBLE
    }

    private fun hideSeekBar() {
        activityBinding?.seekBar?.visibility = View.GONE
        activityBinding?.clOptions?.visibility = View.GONE
        activityBinding?.seekBarOptSize?.visibility = View.GONE
    }

    /**
     * Only the main seek bar is shown; the mask options button and the mask size bar are hidden.
     */
    internal fun showSeekBar() {
        activityBinding?.seekBar?.visibility = View.VISIBLE
        activityBinding?.clOptions?.visibility = View.GONE
        activityBinding?.seekBarOptSize?.visibility = View.GONE
    }

    /**
     * Returns to the sky list: the peek height and clTop margin return to the larger value, a drag
     * strip is allowed again and fusion is selected.
     */
    private fun showSkyPanel() {
        val topMargin = resources.getDimension(R.dimen.dp_162).toInt()
        animateTopMargin(topMargin)
        currentState = stateOptions
        val peekHeight = resources.getDimension(R.dimen.dp_162).toInt()
        bottomSheet?.setPeekHeight(peekHeight, true)
        activityBinding?.clMenu?.setDraggableAreaHeight(
            resources.getDimension(R.dimen.dp_43).toInt()
        )
        selectFunction(STATUS_CHANGE_FUSION)
        activityBinding?.layoutMask?.root?.visibility = View.GONE
        activityBinding?.llSky?.visibility = View.VISIBLE
        configBinding?.root?.visibility = View.GONE
    }

    private fun resetSheetPeek() {
        val peekHeight = resources.getDimension(R.dimen.dp_103).toInt()
        bottomSheet?.setPeekHeight(peekHeight, true)
        activityBinding?.clMenu?.setDraggableAreaHeight(0)
    }

    /**
     * Enters or leaves mask mode based on whether the mask layout is visible. Entering saves the
     * current panel state. Leaving reopens the saved panel, then shows the main seek bar only if a
     * sky is applied. Inside mask mode, the mask size bar and options button replace the main bar.
     */
    private fun toggleMaskMode() {
        val isMasking = activityBinding?.layoutMask?.root?.visibility == View.VISIBLE
        if (isMasking) {
            analysis(
                AnalyticsMap.from(clickPos),
                R.string.anal_mask.resToString(),
                R.string.anal_page_close.resToString()
            )
            skyView?.closeIndicator(0L)
            // Only the sky and options states are restored; any other saved state reopens neither
            // panel.
            if (previousState == stateOptions) {
                showSkyPanel()
            } else if (previousState == stateSky) {
                showConfigPanel()
            }
        } else {
            analysis(
                AnalyticsMap.from(clickPos),
                R.string.anal_mask.resToString(),
                R.string.anal_page_start.resToString()
            )
            previousState = currentState
            currentState = stateMask
            val topMargin = resources.getDimension(R.dimen.dp_103).toInt()
            animateTopMargin(topMargin)
            resetSheetPeek()
        }
        activityBinding?.layoutMask?.root?.visibility = if (isMasking) View.GONE else View.VISIBLE
        activityBinding?.flTopMask?.visibility = if (isMasking) View.GONE else View.VISIBLE
        activityBinding?.ivMask?.visibility = if (isMasking) View.VISIBLE else View.GONE
        activityBinding?.layoutMaskTopBar?.root?.visibility =
            if (isMasking) View.GONE else View.VISIBLE
        // Switches SkyView touch handling between normal editing and mask painting.
        skyView?.currentFun = if (isMasking) SkyView.Fun.DEFAULT else SkyView.Fun.MASK
        if (!isMasking) {
            activityBinding?.seekBar?.visibility = View.GONE
            activityBinding?.clOptions?.visibility = View.VISIBLE
            activityBinding?.seekBarOptSize?.visibility = View.VISIBLE
        } else if (maskTool == 0) {
            hideSeekBar()
        } else {
            showSeekBar()
        }
    }

    /**
     * Finds the title row of a theme and scrolls it to the top of the grid. Keys join itemType and
     * title, so title rows get keys starting with "1"; for example, a title row for Clouds gets
     * the key "1Clouds". When a key repeats, the later index replaces the earlier one.
     */
    internal fun scrollMaterialToTop(tabName: String) {
        val data = skyAdapter?.data ?: return
        val positionMap = LinkedHashMap<String, Int>()
        for (i in data.indices) {
            val item = data[i] as ReplaceSkyBean
            val key = item.itemType.toString() + item.themePackageDescriptionName
            positionMap[key] = i
        }
        val targetPosition = positionMap["1$tabName"]
        if (targetPosition != null) {
            activityBinding?.rvSky?.let { rvSky ->
                smoothScrollToItem(rvSky, targetPosition)
            }
        }
    }

    /**
     * Scrolls a row to the top edge in three cases. For example, with rows 10 to 24 visible: row 3
     * is above the screen and is scrolled to directly. Row 15 is on screen, so the list scrolls by
     * the top of child 5. Row 40 is below the screen, so it is scrolled into view and then pinned
     * by the pending-scroll listener.
     */
    internal fun smoothScrollToItem(recyclerView: RecyclerView, position: Int) {
        val firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val lastVisible =
            recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
        if (position < firstVisible) {
            recyclerView.smoothScrollToPosition(position)
        } else if (position <= lastVisible) {
            val offset = position - firstVisible
            if (offset >= 0 && offset < recyclerView.childCount) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(offset).top)
            }
        } else {
            recyclerView.smoothScrollToPosition(position)
            pendingScrollPosition = position
            scrollPending = true
        }
    }

    /**
     * Sends the photo to the AI sky service with its analytics labels and logs success or failure.
     * A null result returns null, and initBitmap then shows the network dialog. Otherwise the
     * returned bitmap and the original together give the mask.
     */
    internal suspend fun processSkyPicture(
        originalBitmap: Bitmap
    ): Bitmap? {
        val afterAlphaBitmap = viewModelLazy.replaceSkyKt(
            originalBitmap,
            AiServiceOptions(
                isVip = false,
                startServiceAnal = "一键换天_成功率_图片上传",
                uploadSuccessAnal = "一键换天_成功率_图片上传成功",
                successGetResultAnal = "一键换天_成功率_服务器完成",
                timeoutAnal = "一键换天_成功率_超时退出"
            )
        )
        if (afterAlphaBitmap == null) {
            analysis("一键换天_成功率_失败")
            AnalysisWrap.uploadAnalysis("一键换天_成功率_失败")
            return null
        }
        analysis("一键换天_成功率_成功")
        AnalysisWrap.uploadAnalysis("一键换天_成功率_成功")
        return AiServiceBitmapUtil.extractBitmap0(
            originalBitmap,
            afterAlphaBitmap
        )
    }

    private suspend fun export() {
        // Back to the editor through BitmapCache, or saved and exported.
        ExportBlock(this).run()
    }

    /**
     * Decodes the photo from imageUri on the IO dispatcher with the loading overlay shown; a
     * missing stream or failed decode closes the screen. The SkyView is created before the AI
     * call, so the photo is on screen while the call runs.
     */
    private suspend fun initBitmap() {
        val uri = imageUri ?: return
        sourcePath = intent.getStringExtra(EXTRA_PATH) ?: ""
        showLoading()
        val bitmap = withContext(Dispatchers.IO) {
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }
        if (bitmap == null) {
            hideLoading()
            finish()
            return
        }
        sourceBitmap = bitmap
        initSkyView(bitmap)
        val skyBitmap = processSkyPicture(bitmap)
        // Hidden before the branch, so both the dialog and the ready editor appear without the
        // overlay.
        hideLoading()
        if (skyBitmap == null) {
            showNoNetworkDialog()
        } else {
            initSkyBitmap(skyBitmap)
        }
    }
}
