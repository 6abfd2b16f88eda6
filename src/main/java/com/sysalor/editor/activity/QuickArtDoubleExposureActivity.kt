/*
 * Runs an editing screen that puts a picked photo (baseBitmap) and a second image (blendBitmap)
 * into a DoubleExposureView, then lets the user erase, restore, move, blend and export. Startup
 * goes from onCreate to init, either directly or from a first-use dialog. loadDoubleExpView then
 * checks the network and runs LoadDoubleExpViewTask, and showNetFailDialog can retry that same
 * step. A horizontal material list pages in through loadMaterials, which shares pageNo with the
 * adapter's load-more callback. onClick switches panels, and each branch that changes the view's
 * currentFun calls refresh afterwards; export goes through save.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.applyMaterialAnalytics
import com.sysalor.common.analytics.clearMaterialAnalRecord
import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.bean.IntentExtra
import com.sysalor.common.extensions.addHalfPositionListener
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.TouchUtil
import com.sysalor.editor.util.rx.RxSchedulers
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.QuickArtMaterialAdapter
import com.sysalor.editor.databinding.EActivityQuickArtDoubleExposureBinding
import com.sysalor.editor.dialog.DoubleExposureDialog
import com.sysalor.editor.dialog.NetFailTipsDialog
import com.sysalor.editor.view.doublexposure.DoubleExposureView
import com.sysalor.editor.view.doublexposure.DoubleExposureView.Fun
import com.sysalor.editor.viewmodel.KDoubleExpViewModel
import com.sysalor.editor.viewmodel.dynamicface.QuickArtViewModel
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickArtDoubleExposureActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated on first access; onCreate touches it first through setContentView, so every later
     * binding use sees the attached layout.
     */
    internal val binding by lazy { EActivityQuickArtDoubleExposureBinding.inflate(layoutInflater) }
    internal val viewModel by viewModels<KDoubleExpViewModel>()

    /**
     * Runs during construction, together with the launcher property initializers below, so all of
     * them exist before onCreate.
     */
    init {
        AdServiceWrap.rewardedVideoTipsLauncher(this)
    }

    /**
     * Next material page to request. It starts at 1 and loadMaterials increments it only after a
     * non-empty page, so a failed or empty request leaves it unchanged.
     */
    internal var pageNo = 1
    private val quickViewModel by viewModels<QuickArtViewModel>()
    /**
     * Nullable launcher, so the album branch in onClick does nothing when it is absent.
     */
    internal val galleryLauncher = GalleryServiceWrap.galleryLauncherReqUri(this)
    private val vipLauncher = SubscriptionVipServiceWrap.mainSubVipLauncherByIntent(this)

    /**
     * Null until the view is built. Every use in onClick goes through ?., so those taps change no
     * view state before it exists, and save returns early.
     */
    internal var doubleExposureView: DoubleExposureView? = null
    internal var galleryImage: GalleryImage? = null
    /**
     * Replaced by the image picked in the gallery branch of onClick. loadDoubleExpView closes the
     * screen when this or blendBitmap is null.
     */
    internal var baseBitmap: Bitmap? = null
    internal var blendBitmap: Bitmap? = null
    internal var materialAdapter: QuickArtMaterialAdapter? = null
    /**
     * Only the value 10 matters here: with it, a non-VIP export opens the subscription flow
     * instead of saving.
     */
    internal var mode = 0
    /** Theme and category of the applied material, reported with the export. */
    internal var savedPath = ""
    internal var savedTitle = ""
    /**
     * Read from the "intent_click_position" extra in onCreate (default 0) and passed on to the
     * gallery request.
     */
    var clickPos = 0
    /**
     * Built once on first failure and reused, so its retry and close callbacks are wired only
     * once.
     */
    private var failDialog: NetFailTipsDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        analysis(this, R.string.anal_simple_double_exp_contrast, R.string.anal_edit_photo_page_start)
        // Lets the processing animation view follow this activity's lifecycle.
        lifecycle.addObserver(binding.layoutProcessing.lvProcess)
        binding.run {
            clTopBar.ivBack.setOnClickListener(this@QuickArtDoubleExposureActivity)
            clTopBar.ivPhotoAlbum.setOnClickListener(this@QuickArtDoubleExposureActivity)
            clTopBar.ivExport.setOnClickListener(this@QuickArtDoubleExposureActivity)

            includeLayoutDoubleExpFun.clMask.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFun.clMove.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFunEraser.clEraser.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFunEraser.clRestore.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFun.clBlend.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFun.clAdjust.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFun.clErase.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFunEraser.ivEraserBack.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFunMask.ivMaskBack.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFunBlend.ivBlendBack.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFunAdjust.ivAdjustBack.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFunAdjust.clAdjustEraser.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFunAdjust.clAdjustRestore.setOnClickListener(this@QuickArtDoubleExposureActivity)
            includeLayoutDoubleExpFunAdjust.clFunAdjust.setOnClickListener(this@QuickArtDoubleExposureActivity)

            clTopBar.tvTitle.setText(R.string.simple_double_exposure_contrast)
        }

        // Widens the touch area of the brush-size bar to its container.
        TouchUtil.enlargeSeekBar(
            binding.includeLayoutDoubleExpBrushSize.clSeekBarSize,
            binding.includeLayoutDoubleExpBrushSize.seekBarSize
        )
        // The size bar sets the brush size of the view.
        binding.includeLayoutDoubleExpBrushSize.seekBarSize.setOnSeekBarChangeListener(
            QuickArtDoubleExposureActivityInitView1(this)
        )
        TouchUtil.enlargeSeekBar(
            binding.includeLayoutDoubleExpBrushAlpha.clSeekBarAlpha,
            binding.includeLayoutDoubleExpBrushAlpha.seekBarAlpha
        )
        // The alpha bar sets the blend alpha of the view.
        binding.includeLayoutDoubleExpBrushAlpha.seekBarAlpha.setOnSeekBarChangeListener(
            QuickArtDoubleExposureActivityInitView2(this)
        )

        // Starts with no data; the first loadMaterials call fills it.
        materialAdapter = QuickArtMaterialAdapter(null, R.dimen.dp_1).apply {
            loadMoreModule.loadMoreView = HorizontalMaterialLoadMoreView()
        }
        binding.includeLayoutDoubleExpFunMask.rvMask.layoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )
        binding.includeLayoutDoubleExpFunMask.rvMask.adapter = materialAdapter
        materialAdapter?.run {
            // Lets a header show even while the list is empty.
            headerWithEmptyEnable = true
            // Asks for whatever page pageNo currently holds. After a failure this is the same page
            // again, because pageNo did not advance.
            loadMoreModule.setOnLoadMoreListener {
                loadMaterials(pageNo)
            }
            // A downloaded material is applied as the blend; others are downloaded first.
            setOnItemClickListener { adapter, view, position ->
                QuickArtDoubleExposureListener(this@QuickArtDoubleExposureActivity, 0)
                    .onItemChildLongClick(adapter, view, position)
            }
        }
        // First request, with pageNo still 1, so its result replaces the list.
        loadMaterials(pageNo)
        binding.includeLayoutDoubleExpFunMask.rvMask.addHalfPositionListener { }
        // Read after loadMaterials has been started; nothing before this line uses clickPos.
        clickPos = intent.getIntExtra("intent_click_position", 0)

        // Stored counter, read with a default of 0.
        val sp = SPUtil.getSP(TOTAL_COUNT_DOUBLE_EXPOSURE, 0)
        // When the stored value is negative, init waits for the dialog's click and the counter is
        // written back one higher. For 0 or more, init runs at once.
        if (sp < 0) {
            DoubleExposureDialog().run {
                onClickListener = { init() }
                show(supportFragmentManager, "DoubleExposureDialog")
            }
            SPUtil.setSP(
                TOTAL_COUNT_DOUBLE_EXPOSURE,
                sp +1
            )
        } else {
            init()
        }
    }

    internal fun init() {
        lifecycleScope.launch {
            // The image arrives through the shared IntentExtra bundle, which startActivity fills,
            // not through the Intent. onDestroy clears that bundle. The bundled default blend is
            // decoded with it; a missing photo closes the screen in loadDoubleExpView.
            loadBitmaps()
        }
    }

    /**
     * Both bitmaps are required; otherwise the screen finishes. With no network it shows the fail
     * dialog instead of starting work.
     */
    internal fun loadDoubleExpView() {
        if (baseBitmap != null && blendBitmap != null) {
            if (!NetWorkUtil.isNetWorkAvailable()) {
                showNetFailDialog()
            } else {
                // Starts the processing animation with 15000L before the task runs on the
                // lifecycle scope, so the work is cancelled if the activity is destroyed.
                binding.layoutProcessing.lvProcess.start(15000L)
                lifecycleScope.launch {
                    // Cuts the subject out of the photo, builds the view with the blend and adds
                    // it to the container.
                    LoadDoubleExpViewTask(this@QuickArtDoubleExposureActivity).run()
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Shows the bitmap in the mask thumbnail with all corners rounded by dp_5, converted from
     * dimension to pixels, and no margin.
     */
    internal fun updateIvMask(bitmap: Bitmap?) {
        Glide.with(this)
            .load(bitmap)
            .transform(
                RoundedCornersTransformation(
                    resources.getDimension(R.dimen.dp_5).toInt(),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            .into(binding.includeLayoutDoubleExpFun.ivMask)
    }

    /**
     * Fetches one page on the Rx schedulers and keeps the subscription in compositeDisposable,
     * which onDestroy disposes. Example: page 1 returns 20 items, setList replaces the data and
     * pageNo becomes 2; page 2 returns an empty list, loadMoreEnd stops paging and pageNo stays 2.
     */
    internal fun loadMaterials(page: Int) {
        compositeDisposable.add(viewModel.getMaterialsList(page)
            .compose(RxSchedulers.normalSchedulers())
            .subscribe({ list ->
                if (list.isNullOrEmpty()) {
                    // A null list is treated like an empty one and ends paging.
                    materialAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    // Page 1 replaces the data; later pages append.
                    if (page == 1) {
                        materialAdapter?.setList(list)
                    } else {
                        materialAdapter?.addData(list)
                    }
                    materialAdapter?.loadMoreModule?.loadMoreComplete()
                    pageNo++
                }
            }, {
                // Only marks the load as failed; pageNo is unchanged, so the adapter's retry asks
                // for the same page.
                materialAdapter?.loadMoreModule?.loadMoreFail()
            }))
    }

    /**
     * Hides the processing overlay and stops its animation before showing the dialog. Retry calls
     * loadDoubleExpView again, which checks the network anew; the other choice finishes the
     * screen.
     */
    internal fun showNetFailDialog() {
        analysis(this, R.string.anal_cutout_b8)
        binding.layoutProcessing.root.visibility = View.GONE
        binding.layoutProcessing.lvProcess.cancelAnim()
        if (failDialog == null) {
            failDialog = NetFailTipsDialog().apply {
                setListener(
                    { loadDoubleExpView() },
                    { finish() }
                )
            }
        }
        failDialog?.show(supportFragmentManager)
    }

    /**
     * Shows or hides only the album and export buttons. onClick and save hide them while the
     * gallery is open or a save runs.
     */
    internal fun setTopBarVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.clTopBar.ivPhotoAlbum.visibility = View.VISIBLE
            binding.clTopBar.ivExport.visibility = View.VISIBLE
        } else {
            binding.clTopBar.ivPhotoAlbum.visibility = View.GONE
            binding.clTopBar.ivExport.visibility = View.GONE
        }
    }

    /**
     * Any result other than RESULT_OK puts the top bar back and clears the processing overlay. An
     * OK result leaves both as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            setTopBarVisible(true)
            binding.layoutProcessing.root.visibility = View.GONE
            binding.layoutProcessing.lvProcess.cancelAnim()
        }
    }

    /**
     * Back goes through a confirmation dialog. The activity leaves only when the first callback
     * calls super.onBackPressed; the second callback does nothing.
     */
    override fun onBackPressed() {
        JumpServiceImplWrap.showExitDialog(supportFragmentManager, {
            analysis(
                this,
                R.string.anal_simple_double_exp_contrast,
                R.string.anal_edit_photo_exit_click
            )
            super.onBackPressed()
        }, { })
    }

    override fun onClick(view: View) {
        // Ignores all taps while the editing view reports that it is scrolling.
        if (doubleExposureView?.scrolling == true) {
            return
        }
        when (view.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_photo_album -> {
                // Hidden before the picker opens; both outcomes of the callback show it again.
                setTopBarVisible(false)
                lifecycleScope.launch {
                    galleryLauncher?.launch(GalleryRequest(clickPos = clickPos)) { uri ->
                        if (uri == null) {
                            setTopBarVisible(true)
                        } else {
                            // A stream that cannot be opened or decoded leaves baseBitmap null,
                            // and the following loadDoubleExpView then finishes the screen.
                            baseBitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                            setTopBarVisible(true)
                            loadDoubleExpView()
                        }
                    }
                }
            }
            // Analytics are sent before the VIP check, so they are recorded even when no save
            // follows.
            R.id.iv_export -> {
                analysis(this, R.string.anal_simple_double_exp_contrast, R.string.anal_edit_photo_save_click)
                applyMaterialAnalytics()
                // VIP users always save directly.
                if (BaseContext.isVip()) {
                    save()
                    return
                }
                // Non-VIP with mode 10: open the subscription screen and save only if the user is
                // VIP when it returns. Non-VIP in any other mode saves directly.
                if (mode == 10) {
                    vipLauncher?.launch(
                        Intent().putExtra(
                            "intent_click_pos",
                            101150
                        )
                    ) {
                        if (BaseContext.isVip()) {
                            save()
                        }
                    }
                } else {
                    save()
                }
            }
            /*功能区域*/
            R.id.cl_mask -> {
                binding.includeLayoutDoubleExpFunMask.clFunMask.visibility = View.VISIBLE
                analysis(this, "双重曝光_子功能_覆盖")
            }
            // Toggles move mode: selected gives Fun.MOVE, deselected returns to Fun.DEFAULT, and
            // touch feedback stays hidden either way.
            R.id.cl_move -> {
                binding.includeLayoutDoubleExpFun.clMove.isSelected = !binding.includeLayoutDoubleExpFun.clMove.isSelected
                doubleExposureView?.currentFun = if (binding.includeLayoutDoubleExpFun.clMove.isSelected) Fun.MOVE else Fun.DEFAULT
                doubleExposureView?.isShowTouch = false
                doubleExposureView?.refresh()
                analysis(this, "双重曝光_子功能_移动")
            }

            // Leaves move mode and opens the eraser panel with the eraser option preselected. The
            // size bar replaces the alpha bar while brushing.
            R.id.cl_erase -> {
                binding.includeLayoutDoubleExpFun.clMove.isSelected = false
                binding.includeLayoutDoubleExpFunEraser.clEraser.isSelected = true
                binding.includeLayoutDoubleExpFunEraser.clFunEraser.visibility = View.VISIBLE
                binding.includeLayoutDoubleExpBrushAlpha.clSeekBarAlpha.visibility = View.GONE
                binding.includeLayoutDoubleExpBrushSize.clSeekBarSize.visibility = View.VISIBLE
                doubleExposureView?.currentFun = Fun.ERASER
                doubleExposureView?.isShowTouch = true
                doubleExposureView?.refresh()
                analysis(this, "双重曝光_子功能_橡皮擦")
            }
            // Opens the blend panel and shows the alpha bar; the view's function is not changed.
            R.id.cl_blend -> {
                binding.includeLayoutDoubleExpFunBlend.clFunBlend.visibility = View.VISIBLE
                binding.includeLayoutDoubleExpBrushAlpha.clSeekBarAlpha.visibility = View.VISIBLE
                analysis(this, "双重曝光_子功能_融合")
            }
            // Same pattern as erase, but for the subject layer: it preselects the adjust-eraser
            // option and sets Fun.ADJUST_ERASER.
            R.id.cl_adjust -> {
                binding.includeLayoutDoubleExpFun.clMove.isSelected = false
                binding.includeLayoutDoubleExpFunAdjust.clAdjustEraser.isSelected = true
                binding.includeLayoutDoubleExpFunAdjust.clFunAdjust.visibility = View.VISIBLE
                binding.includeLayoutDoubleExpBrushAlpha.clSeekBarAlpha.visibility = View.GONE
                binding.includeLayoutDoubleExpBrushSize.clSeekBarSize.visibility = View.VISIBLE
                doubleExposureView?.currentFun = Fun.ADJUST_ERASER
                doubleExposureView?.isShowTouch = true
                doubleExposureView?.refresh()
                analysis(this, "双重曝光_子功能_主体")
            }

            /*二级功能区域*/
            R.id.cl_eraser -> {
                // Eraser and restore are a pair: selecting one deselects the other, so exactly one
                // looks active.
                doubleExposureView?.currentFun = Fun.ERASER
                doubleExposureView?.isShowTouch = true
                binding.includeLayoutDoubleExpFunEraser.clEraser.isSelected = true
                binding.includeLayoutDoubleExpFunEraser.clRestore.isSelected = false
                doubleExposureView?.refresh()
            }

            R.id.cl_restore -> {
                doubleExposureView?.currentFun = Fun.RESTORE
                doubleExposureView?.isShowTouch = true
                binding.includeLayoutDoubleExpFunEraser.clEraser.isSelected = false
                binding.includeLayoutDoubleExpFunEraser.clRestore.isSelected = true
                doubleExposureView?.refresh()
            }

            // Same pairing for the subject-layer eraser and restore.
            R.id.cl_adjust_eraser -> {
                doubleExposureView?.currentFun = Fun.ADJUST_ERASER
                doubleExposureView?.isShowTouch = true
                binding.includeLayoutDoubleExpFunAdjust.clAdjustEraser.isSelected = true
                binding.includeLayoutDoubleExpFunAdjust.clAdjustRestore.isSelected = false
                doubleExposureView?.refresh()
            }

            R.id.cl_adjust_restore -> {
                doubleExposureView?.currentFun = Fun.ADJUST_RESTORE
                doubleExposureView?.isShowTouch = true
                binding.includeLayoutDoubleExpFunAdjust.clAdjustEraser.isSelected = false
                binding.includeLayoutDoubleExpFunAdjust.clAdjustRestore.isSelected = true
                doubleExposureView?.refresh()
            }

            /*返回按钮*/
            R.id.iv_eraser_back -> {
                // Closes the eraser panel, swaps the size bar back for the alpha bar, clears both
                // selections and returns the view to Fun.DEFAULT with no touch feedback.
                binding.includeLayoutDoubleExpFunEraser.clFunEraser.visibility = View.GONE
                binding.includeLayoutDoubleExpBrushSize.clSeekBarSize.visibility = View.GONE
                binding.includeLayoutDoubleExpBrushAlpha.clSeekBarAlpha.visibility = View.VISIBLE
                doubleExposureView?.currentFun = Fun.DEFAULT
                doubleExposureView?.isShowTouch = false
                binding.includeLayoutDoubleExpFunEraser.clEraser.isSelected = false
                binding.includeLayoutDoubleExpFunEraser.clRestore.isSelected = false
                doubleExposureView?.refresh()
            }

            // Only hides the mask panel; the view's state is untouched.
            R.id.iv_mask_back -> {
                binding.includeLayoutDoubleExpFunMask.clFunMask.visibility = View.GONE
            }

            // Hides the blend panel together with the alpha bar it showed.
            R.id.iv_blend_back -> {
                binding.includeLayoutDoubleExpFunBlend.clFunBlend.visibility = View.GONE
                binding.includeLayoutDoubleExpBrushAlpha.clSeekBarAlpha.visibility = View.GONE
            }

            // Mirrors iv_eraser_back for the subject-layer panel.
            R.id.iv_adjust_back -> {
                binding.includeLayoutDoubleExpFunAdjust.clFunAdjust.visibility = View.GONE
                binding.includeLayoutDoubleExpBrushAlpha.clSeekBarAlpha.visibility = View.VISIBLE
                binding.includeLayoutDoubleExpBrushSize.clSeekBarSize.visibility = View.GONE
                doubleExposureView?.currentFun = Fun.DEFAULT
                doubleExposureView?.isShowTouch = false
                binding.includeLayoutDoubleExpFunAdjust.clAdjustEraser.isSelected = false
                binding.includeLayoutDoubleExpFunAdjust.clAdjustRestore.isSelected = false
                doubleExposureView?.refresh()
            }
        }
    }

    /**
     * Nothing is saved before the editing view exists. SaveUriTask runs on the IO dispatcher while
     * the album and export buttons are hidden; they come back once it returns.
     */
    fun save() {
        if (doubleExposureView == null) return
        lifecycleScope.launch {
            setTopBarVisible(false)
            // Saved over the picked photo and exported.
            withContext(Dispatchers.IO) {
                SaveUriTask(this@QuickArtDoubleExposureActivity).run()
            }
            setTopBarVisible(true)
        }
    }

    /**
     * Clears the double-exposure material analytics record and stops pending material requests. It
     * also empties the shared IntentExtra bundle, including the "image_bean" entry that
     * startActivity stored.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearMaterialAnalRecord(MaterialCategory.DOUBLE_EXPOSURE.name)
        compositeDisposable.dispose()
        IntentExtra.getBundle().clear()
    }

    companion object {
        /**
         * Preference key for the counter that onCreate reads and increments.
         */
        const val TOTAL_COUNT_DOUBLE_EXPOSURE = "total_count_double_exposure"
        /**
         * The image goes into the shared IntentExtra bundle under "image_bean" rather than into
         * the Intent. Only the position travels as an extra, which onCreate reads back into
         * clickPos.
         */
        fun startActivity(mContext: Context, image: GalleryImage?, position: Int) {
            val intent = Intent(mContext, QuickArtDoubleExposureActivity::class.java)
            IntentExtra.getBundle().put("image_bean", image)
            intent.putExtra("intent_click_position", position)
            mContext.startActivity(intent)
        }
    }
}
