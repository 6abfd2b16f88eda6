/*
 * Shows a chosen photo in a SpiralView, lets the user apply spiral materials picked from a paged
 * horizontal list, and exports the result, sending non-VIP users who picked a VIP material through
 * a subscription screen first. onCreate reads the image from IntentExtra's shared bundle and may
 * show SpiralDialog before calling initViews. initViews decodes the bitmap, then initSpiralView
 * builds the view and runs a cutout with a timeout, and initAdapter loads the first page of
 * materials. Item clicks set materialId, materialType and vipRequestCode, which onClick and
 * saveImage read later. Picking a new gallery photo reruns initViews, and onDestroy clears
 * subscriptions and recycles the bitmaps.
 */
package com.sysalor.editor.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.applyMaterialAnalytics
import com.sysalor.common.analytics.clearMaterialAnalRecord
import com.sysalor.common.bean.EditorAnalysisBean
import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.bean.IntentExtra
import com.sysalor.common.extensions.addHalfPositionListener
import com.sysalor.common.ui.dialog.ExitDialog
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.QuickArtMaterialAdapter
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.editor.databinding.EActivityQuickArtSpiralBinding
import com.sysalor.editor.dialog.SpiralDialog
import com.sysalor.editor.util.rx.RxSchedulers
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.editor.view.spiral.SpiralView
import com.sysalor.editor.view.spiral.gesture.OnMoveTouchGestureListener
import com.sysalor.editor.viewmodel.spiral.SpiralViewModel
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import com.sysalor.router.service.jump.wrap.JumpServiceImplWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class QuickArtSpiralActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val TOTAL_COUNT_SPIRAL = "total_count_spiral"
        /**
         * The image travels through IntentExtra's shared bundle under "image_bean" rather than as
         * an Intent extra, and onCreate reads it back from there. Only the click position goes
         * into the Intent.
         */
        fun startActivity(mContext: Context, image: GalleryImage?, position: Int) {
            val intent = Intent(mContext, QuickArtSpiralActivity::class.java).apply {
                IntentExtra.getBundle().put("image_bean", image)
                putExtra("intent_click_position", position)
            }
            mContext.startActivity(intent)
        }
    }

    internal val viewModel by viewModels<SpiralViewModel>()

    var originalBitmap: Bitmap? = null
    /**
     * The page index for the next loadSpiralList call: initAdapter resets it to 0, and it grows by
     * one after each non-empty page.
     */
    var selectedPos = 0
    var adapter: QuickArtMaterialAdapter? = null
    var spiralView: SpiralView? = null
    var workBitmap: Bitmap? = null
    var resultBitmap: Bitmap? = null
    var cutoutBitmap: Bitmap? = null
    var thumbBitmap: Bitmap? = null
    /**
     * Set to 10 only when the last clicked item was a VIP material, and reset to 0 for other
     * items; onClick opens the subscription screen only on 10.
     */
    var vipRequestCode = 0
    val galleryLauncher = GalleryServiceWrap.galleryLauncherReqUri(this)
    val vipLauncher = SubscriptionVipServiceWrap.mainSubVipLauncherByIntent(this)
    var clickPosition = 0

    /**
     * After onCreate this holds whatever the shared bundle returned, which may be null; a gallery
     * pick replaces it with a fresh GalleryImage that carries only the uri.
     */
    var galleryImage: GalleryImage? = GalleryImage()
    /**
     * Cleared on every item click and filled only for material items, then sent with the export
     * analytics in saveImage.
     */
    var materialId: String = ""
    var materialType: String = ""

    val binding by lazy { EActivityQuickArtSpiralBinding.inflate(layoutInflater) }

    private fun initAdapter() {
        adapter = QuickArtMaterialAdapter(null, R.dimen.dp_9)
            .apply {
                loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                    override fun onLoadMore() {
                        loadSpiralList(selectedPos)
                    }
                })
                loadMoreModule.loadMoreView = HorizontalMaterialLoadMoreView()
                // Makes the adapter request the next page before the user reaches the very end of
                // the list.
                loadMoreModule.preLoadNumber = 4
                headerWithEmptyEnable = true
                setOnItemClickListener { clickedAdapter, view, position ->
                    if (ClickUtil.isFastDoubleClick(R.id.rv_spiral_contrast, 500)) {
                        return@setOnItemClickListener
                    }

                    // Cleared first so that a click on the source item exports with empty material
                    // fields.
                    materialId = ""
                    materialType = ""

                    val item = this.getItem(position)
                    val material = item as IMaterialBean
                    // The original photo takes the material off, so a VIP one no longer blocks
                    // export.
                    if (material.itemType == IMaterialBean.ITEM_SOURCE) {
                        vipRequestCode = 0
                    }
                    if (material.itemType == IMaterialBean.ITEM_MATERIAL) {
                        // vipRequestCode 10 is set only for a VIP material; onClick sends only
                        // code 10 through the VIP launcher.
                        vipRequestCode = 0
                        if (material.isVipMaterial()) {
                            vipRequestCode = 10
                        } else {
                            vipRequestCode = 0
                        }
                        materialId = material.id
                        materialType = material.categoryId.toString()
                    }


                    // Applies a downloaded material, or starts its download.
                    QuickArtSpiralListener(this@QuickArtSpiralActivity, 0).onItemClick(clickedAdapter, view, position)
                    // Redraws the spiral view with resultBitmap, the cutout or the plain copy set
                    // by initSpiralView.
                    resultBitmap?.let {
                        spiralView?.updateBitmap(it)
                    }

                    analysis(this@QuickArtSpiralActivity,
                        intArrayOf(
                            R.string.anal_simple_spiral_contrast,
                            R.string.anal_spiral_contrast
                        ))
                }
            }
        binding.rvSpiralContrast.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSpiralContrast.adapter = adapter
        // As the list scrolls, the title shows the group name of the item at the half-way
        // position; items with an empty name leave the previous title in place.
        binding.rvSpiralContrast.addHalfPositionListener { position ->
            val item = adapter!!.getItem(position!!) as IMaterialBean
            // type 1 is the header item, which has no name to show
            if (item.itemType != 1) {
                val groupName = item.groupName()
                if (!TextUtils.isEmpty(groupName)) {
                    binding.tvSpiralName.text = groupName
                }
            }
        }

        // Starting again at page 0 makes loadSpiralList call setList, so a rerun after a gallery
        // pick replaces the old list instead of appending to it.
        selectedPos = 0
        loadSpiralList(selectedPos)
    }

    fun hideProcessing() {
        binding.layoutProcessing.root.visibility = View.GONE
        binding.layoutProcessing.lvProcess.cancelAnim()
        binding.ivPhotoAlbum.visibility = View.VISIBLE
        binding.ivExport.visibility = View.VISIBLE
    }

    fun initViews() {
        binding.tvTitle.setText(R.string.simple_spiral_contrast)
        binding.includeELayoutLoading.clLoading.setBackgroundColor(ContextCompat.getColor(this, R.color.e_processing_background))

        // If decoding yields null, the activity finishes and neither the view nor the list is
        // built.
        lifecycleScope.launch {
            originalBitmap = viewModel.decodeBitmap(galleryImage)
            if (originalBitmap == null) {
                finish()
                return@launch
            }
            // A mutable ARGB_8888 copy, so later edits leave originalBitmap unchanged.
            workBitmap = originalBitmap!!.copy(Bitmap.Config.ARGB_8888, true)

            initSpiralView()
            initAdapter()
        }
    }

    fun initSpiralView() {
        // The processing overlay hides the export and album buttons until the cutout finishes, so
        // they can't be tapped before resultBitmap is set.
        showProcessing()
        //原图
        workBitmap?.let {
            spiralView = SpiralView(this, it)
        }
        // Clearing the container lets a rerun after a gallery pick replace the previous SpiralView
        // instead of stacking a second one.
        binding.flContainer.removeAllViews()
        binding.flContainer.addView(spiralView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        spiralView?.setFun(SpiralView.Fun.MOVE)
        // The detector is stored under MOVE in detectorMap, matching the MOVE mode set just above.
        val onMoveTouchGestureListener = OnMoveTouchGestureListener(spiralView)
        val touchDetector = TouchDetector(this, onMoveTouchGestureListener)
        spiralView?.detectorMap?.put(SpiralView.Fun.MOVE, touchDetector)

        lifecycleScope.launch {
            // This local value shadows the cutoutBitmap field, so the field is not assigned here.
            // 30 * 1000 gives 30000 ms; if the cutout takes longer, the result is null and the
            // else branch runs.
            val cutoutBitmap = withTimeoutOrNull(30 * 1000L) {
                viewModel.tlSmartCut(workBitmap)
            }
            // On a usable cutout, the view shows a mutable copy of it, and any ExitDialog still
            // open is dismissed.
            if (cutoutBitmap != null && BitmapUtil.isUseful(cutoutBitmap)) {
                resultBitmap = cutoutBitmap.copy(Bitmap.Config.ARGB_8888, true)
                resultBitmap?.let {
                    spiralView?.updateBitmap(it)
                }
                hideProcessing()

                val dialog = supportFragmentManager.findFragmentByTag("ExitDialog") as ExitDialog?
                dialog?.dismissAllowingStateLoss()
            } else {
                // Without a usable cutout, a copy of the uncut work bitmap is shown, so
                // resultBitmap is still set whenever workBitmap exists.
                resultBitmap = workBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                resultBitmap?.let {
                    spiralView?.updateBitmap(it)
                }
                hideProcessing()
            }
        }
    }

    /**
     * Page 0 replaces the adapter's list and later pages are appended. For example, page 0 arrives
     * and selectedPos goes to 1; load-more then asks for page 1, appends it and moves selectedPos
     * to 2. An empty page ends load-more, and an error marks it failed so the user can retry.
     */
    fun loadSpiralList(pos: Int) {
        compositeDisposable.add(
            viewModel.getSpiralImageList(pos, galleryImage)
                .compose(RxSchedulers.normalSchedulers())
                .subscribe({ list ->
                    if (list.isNullOrEmpty()) {
                        adapter?.loadMoreModule?.loadMoreEnd()
                    } else {
                        if (pos == 0) {
                            adapter?.setList(list)
                        } else {
                            adapter?.addData(list)
                        }
                        selectedPos++
                        adapter?.loadMoreModule?.loadMoreComplete()
                    }
                }, {
                    adapter?.loadMoreModule?.loadMoreFail()
                }))
    }

    /**
     * Export is disabled for the whole save so a second tap cannot start a parallel save. The
     * spiral view is rendered to a bitmap and written to the source uri's path when one exists,
     * then passed to ExportServiceWrap with the click position and material analytics. The !!
     * throws if the render returned null.
     */
    fun saveImage() {
        lifecycleScope.launch {
            binding.ivExport.isEnabled = false
            val saveBitmap = viewModel.saveBitmap(spiralView)
            galleryImage?.uri?.let {
                viewModel.saveBitmap(saveBitmap, it.path)
            }
            val analysisBean = EditorAnalysisBean()
            analysisBean.eventMaterialId = materialId
            analysisBean.eventMaterialType = materialType
            ExportServiceWrap.exportImage(this@QuickArtSpiralActivity, clickPosition, saveBitmap!!, analysisBean)
            binding.ivExport.isEnabled = true
        }
    }

    fun showProcessing() {
        binding.layoutProcessing.root.visibility = View.VISIBLE
        binding.layoutProcessing.lvProcess.start(30 * 500L)
        binding.ivPhotoAlbum.visibility = View.GONE
        binding.ivExport.visibility = View.GONE
    }

    /**
     * The back press goes through the exit dialog: only its confirm callback logs the event and
     * really goes back, and the cancel callback does nothing.
     */
    override fun onBackPressed() {
        JumpServiceImplWrap.showExitDialog(supportFragmentManager,
            {
                analysis(
                    this,
                    intArrayOf(R.string.anal_simple_spiral_contrast, R.string.anal_edit_photo_exit_click)
                )
                super.onBackPressed()
            },
            {})
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_export -> {
                analysis(this, intArrayOf(R.string.anal_simple_spiral_contrast, R.string.anal_edit_photo_save_click))
                applyMaterialAnalytics()
                // VIP users save at once. Non-VIP users save at once unless the current material
                // is VIP; in that case the subscription screen opens, and saving happens only if
                // they are VIP when it returns.
                if (BaseContext.isVip()) {
                    saveImage()
                } else {
                    if (vipRequestCode == 10) {
                        val intent = Intent().apply {
                            putExtra("intent_click_pos", clickPosition)
                        }
                        vipLauncher?.launch(intent) {
                            if (BaseContext.isVip()) {
                                saveImage()
                            }
                        }
                    } else {
                        saveImage()
                    }
                }
            }
            R.id.iv_photo_album -> {
                if (ClickUtil.isFastDoubleClick(R.id.iv_photo_album, 1000)) {
                    return
                }

                val galleryRequest = GalleryRequest()
                galleryRequest.clickPos = 10040
                // A picked uri rebuilds the whole screen through initViews. materialId,
                // materialType and vipRequestCode keep their values from the last item click.
                galleryLauncher?.launch(galleryRequest) { uri ->
                    if (uri != null) {
                        galleryImage = GalleryImage().apply { this.uri = uri }
                        initViews()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        analysis(this, intArrayOf(R.string.anal_simple_spiral_contrast, R.string.anal_edit_photo_page_start))
        binding.ivBack.setOnClickListener(this)
        binding.ivExport.setOnClickListener(this)
        binding.ivPhotoAlbum.setOnClickListener(this)

        val intent = intent

        galleryImage = IntentExtra.getBundle().get("image_bean") as GalleryImage?
        clickPosition = intent.getIntExtra("intent_click_position", 0)

        // The dialog appears only when the stored counter is negative. Its choice 1001 continues
        // to initViews, while 1000 and 1002 close the page. The counter is raised by one each time
        // the dialog is shown.
        val total = SPUtil.getSP(TOTAL_COUNT_SPIRAL, 0)
        if (total < 0) {
            val spiralDialog = SpiralDialog()
            spiralDialog.onClickListener = {
                when(it){
                    1001 -> initViews()
                    1000, 1002 -> finish()
                }
            }
            spiralDialog.show(supportFragmentManager,"SpiralDialog")
            SPUtil.setSP(TOTAL_COUNT_SPIRAL,total + 1)
        } else {
            initViews()
        }
    }

    override fun onDestroy() {
        // Clearing the Rx subscriptions first stops a late page result from reaching the adapter
        // after the views are gone.
        compositeDisposable.clear()

        BitmapUtil.recycle(workBitmap)
        BitmapUtil.recycle(cutoutBitmap)
        BitmapUtil.recycle(thumbBitmap)
        BitmapUtil.recycle(resultBitmap)
        clearMaterialAnalRecord(MaterialCategory.SPIRAL.getName())
        super.onDestroy()
    }
}
