/*
 * Runs a photo-mask editing screen. It wraps the cached input bitmap in an EditorView with a
 * background layer, and lets the user pick a shape that becomes a ShapeLayer at layer index 1.
 * That layer can then be tinted with a colour, filled with a pattern bitmap, or faded with the
 * seek bar. panelState tracks three nested panels (1 shape list, 2 function menu, 3 pattern list),
 * and back steps down one level at a time. Material clicks pass a gate that applies, downloads,
 * shows a rewarded ad or opens the VIP page, whose result replays the click. Export writes the
 * editor image to BitmapCache.outputBitmap and finishes the activity with RESULT_OK.
 */
package com.sysalor.editor.fragment.photomask

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.addMaterialAnal
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.addHalfPositionListener
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.FileUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.adapter.material.ServiceMaterialAdapter
import com.sysalor.editor.adapter.photomask.PhotoMaskFunAdapter
import com.sysalor.editor.adapter.photomask.PhotoMaskShapeAdapter
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.material.util.materialIsFree
import com.sysalor.editor.bean.material.showVipByAdLock
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentPhotoMaskBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.ColorPickerOnlyFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.ShapeLayer
import com.sysalor.editor.viewmodel.photomask.PhotoMaskViewModel
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoMaskFragment : BaseFragment() {
    companion object {
        fun newInstance(): PhotoMaskFragment {
            return PhotoMaskFragment()
        }
    }

    /**
     * Stays null when the cached input bitmap is not usable, so every later editorView?. call does
     * nothing in that case.
     */
    var editorView: EditorView? = null
    private var inputBitmap: Bitmap? = null
    private var colorFragment: ColorPickerOnlyFragment? = null

    /**
     * Kept as fields so onActivityResult can look up the clicked item again after the VIP page
     * returns.
     */
    internal var shapeAdapter: PhotoMaskShapeAdapter? = null
    internal var patternAdapter: ServiceMaterialAdapter? = null
    internal var funAdapter: PhotoMaskFunAdapter? = null
    /**
     * Set on every click before the gate runs; onActivityResult uses it to replay that click.
     */
    internal var shapeSelectedPosition: Int = 0
    internal var patternSelectedPosition: Int = 0

    internal var binding: EFragmentPhotoMaskBinding? = null

    /**
     * The two request codes tell onActivityResult whether the VIP page was opened from a shape
     * click or a pattern click.
     */
    private val shapeRequestCode: Int = 7001
    private val patternRequestCode: Int = 7002

    /**
     * 1 is the shape list only, 2 shows the function menu, 3 shows the pattern list; onBackPressed
     * moves 3 to 2 to 1 and finishes the activity from 1.
     */
    private var panelState: Int = 1

    internal var shapePageIndex: Int = 1
    /**
     * Next pattern page to request; it advances only after a non-empty page arrives, so a failed
     * or empty load asks for the same page again.
     */
    internal var patternPageIndex: Int = 1

    internal val viewModel by viewModels<PhotoMaskViewModel>()

    /**
     * Both are filled by applyShapeMaterial and passed to the display event report there.
     */
    internal var themePackageId = ""
    internal var categoryIdText = ""
    /**
     * The millisecond timestamp makes each fragment instance's folder distinct, and each sits
     * under project-photo-mask, which saveProject deletes as a whole.
     */
    private val projectPath: String = "${EditorLib.context.filesDir.absolutePath}/project-photo-mask/${System.currentTimeMillis()}"

    private val rewardedVideoLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)

    override fun getLayoutId(): Int = R.layout.e_fragment_photo_mask

    override fun initView(rootView: View) {
        binding = EFragmentPhotoMaskBinding.bind(rootView)
        binding?.apply {
            ivBack.setOnClickListener { onBackPressed() }
            ivExport.setOnClickListener {
                // Once an export starts, the loading view is visible, so a second tap returns here
                // instead of starting a second save.
                if (isEditorBusy()) return@setOnClickListener
                viewLoading.root.visibility = View.VISIBLE
                // saveProject runs on IO and switches to Main itself for the activity result and
                // the UI changes.
                launch(Dispatchers.IO) {
                    saveProject()
                }
            }
        }
        inputBitmap = BitmapCache.inputBitmap
        if (isUseful(inputBitmap)) {
            inputBitmap?.let { bitmap ->
                editorView = EditorView(requireContext(), bitmap, projectPath)
                // -1, -1 are MATCH_PARENT for width and height, so the editor fills the frame.
                binding?.flEditor?.addView(editorView, -1, -1)
                editorView?.enableZoom = false
                editorView?.isAdsorption = false
                // The background layer is added first, so it is layer 0; getShapeLayer relies on
                // the shape layer being the next one, at index 1.
                val backgroundLayer = BackgroundLayer(editorView!!, bitmap).init()
                editorView?.addLayer(backgroundLayer)
            }
        } else {
            // finish() does not stop the rest of initView, which keeps running with editorView
            // null.
            activity?.finish()
        }

        funAdapter = PhotoMaskFunAdapter(R.layout.e_rv_item_photo_mask_menu, viewModel.getPhotoMaskMenus().toMutableList())
        binding?.includeShapeFun?.photoMaskMenuRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.includeShapeFun?.photoMaskMenuRecyclerView?.adapter = funAdapter
        // The menu's entries (colour, pattern, reverse) go through PhotoMaskCallback's menu branch.
        funAdapter?.setOnItemClickListener(PhotoMaskCallback(this, 7))
        // The back arrow of the function menu returns to the plain shape list.
        binding?.includeShapeFun?.ivChildBack?.root?.setOnClickListener { switchPanel(1) }

        colorFragment = ColorPickerOnlyFragment()
        // The colour changes only the existing shape layer and does nothing before a shape is
        // chosen; funAdapter gets the colour so the menu can show it.
        colorFragment?.onColorChangedListener = {
            val shapeLayer = getShapeLayer()
            shapeLayer?.bgColor = it
            editorView?.refresh()
            funAdapter?.setColor(it)
        }
        childFragmentManager.beginTransaction().replace(R.id.fl_color_picker_only, colorFragment!!).commitAllowingStateLoss()

        binding?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                // Ignoring non-user changes keeps setProgress(50F) below from writing alpha to the
                // layer.
                if (!fromUser) {
                    return
                }
                // Maps progress to an alpha value by scaling with 2.55: 100 gives 255, and 50
                // gives 127 because toInt drops the .5 of 127.5.
                getShapeLayer()?.layerAlpha = (progress * 2.55f).toInt()
                editorView?.refresh()
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
            }
        })
        binding?.seekBar?.setProgress(50F)
        shapeAdapter = PhotoMaskShapeAdapter(viewModel.getNormalAssetsMaskShapeDatas().toMutableList(), R.dimen.dp_13).also { adapter ->
            adapter.loadMoreModule.apply {
                preLoadNumber = 1
                loadMoreView = HorizontalMaterialLoadMoreView()
                // Shapes come from local assets only, so asking for more ends the list at once.
                setOnLoadMoreListener {
                    shapeAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }
            adapter.setOnItemClickListener { _, _, position ->
                shapeSelectedPosition = position
                clickShapeAdapterItem(shapeAdapter?.getItem(position), position)
            }
        }

        binding?.rvShape?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.rvShape?.adapter = shapeAdapter
        // The label follows the item at the list's middle position and shows the theme package
        // description of its material package.
        binding?.rvShape?.addHalfPositionListener(shapeAdapter) {
            val pack = shapeAdapter?.getItem(it)
            val itemPack: MaterialPackageBean? = if (pack is MaterialDataItemBean) {
                pack.materialPackageBean
            } else {
                null
            }

            val item = (shapeAdapter?.getItem(it) as? MaterialDataItemBean?)
            // Ad items keep the current group name
            if (item?.itemType != 1) {
                // A null item or a null package sets the label to null text.
                binding?.includeGroupName?.tvGroupName?.text = itemPack?.themePackageDescription
            }
        }
        // The back arrow of the pattern panel returns to the function menu.
        binding?.includeShapePattern?.ivSecondChildBack?.root?.setOnClickListener { switchPanel(2) }

        patternAdapter = ServiceMaterialAdapter(viewModel.normalPhotoMaskShapeItem().toMutableList(), R.dimen.dp_9).also { adapter ->
            adapter.loadMoreModule.apply {
                preLoadNumber = 1
                loadMoreView = HorizontalMaterialLoadMoreView()
                setOnLoadMoreListener {
                    // Load-more fetches whichever page patternPageIndex points at, so pages come
                    // in order.
                    loadPatternList(patternPageIndex)
                }
            }
            adapter.setOnItemClickListener { _, _, position ->
                patternSelectedPosition = position
                clickPatternAdapterItem(patternAdapter?.getItem(position), position)
            }
        }
        binding?.includeShapePattern?.rvBg?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.includeShapePattern?.rvBg?.adapter = patternAdapter
        binding?.includeShapePattern?.rvBg?.addHalfPositionListener(patternAdapter) {
            val pack = patternAdapter?.getItem(it)
            val itemPackageBean = if (pack is MaterialDataItemBean) {
                pack.materialPackageBean
            } else {
                null
            }
            val item = (patternAdapter?.getItem(it) as? MaterialDataItemBean?)
            // Ad items keep the current group name
            if (item?.itemType != 1) {
                binding?.includeShapePattern?.tvPatternGroupName?.tvGroupName?.text = itemPackageBean?.themePackageDescription
            }
        }
        // Loads the first pattern page up front; later pages arrive through load-more.
        loadPatternList(patternPageIndex)
    }

    /**
     * Fetches on the IO scheduler and handles results on the main thread. A null or empty page
     * ends load-more; an error marks it failed so it can be retried. A filled page is appended,
     * and then the index moves on.
     */
    internal fun loadPatternList(pageIndex: Int) {
        val disposable = viewModel.getPhotoMaskPatternLists(pageIndex).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                if (list.isNullOrEmpty()) {
                    patternAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    patternAdapter?.addData(list)
                    patternAdapter?.loadMoreModule?.loadMoreComplete()
                    patternPageIndex++
                }
            }, {
                patternAdapter?.loadMoreModule?.loadMoreFail()
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Returns the second layer only when it is a ShapeLayer, and null when there is no editor,
     * fewer than two layers, or some other layer type.
     */
    internal fun getShapeLayer(): ShapeLayer? {
        var shapeLayer: ShapeLayer? = null
        if (!editorView?.layers.isNullOrEmpty()) {
            val size = editorView!!.layers.size
            if (size >= 2) {
                val tempShapeLayer = editorView!!.layers[1]
                if (tempShapeLayer is ShapeLayer) {
                    shapeLayer = tempShapeLayer
                }
            }
        }
        return shapeLayer
    }


    override fun loadData() {
    }

    /**
     * Only the first material of the package is checked for selection and for being free. Clicking
     * the pattern that is already selected does nothing.
     */
    fun clickPatternAdapterItem(itemBean: MaterialDataItemBean?, position: Int) {
        if (itemBean == null) return
        if (itemBean.materialPackageBean?.materialBeans?.get(0)?.isSelect == true) {
            return
        }
        val free = itemBean.materialPackageBean?.materialBeans?.get(0)?.materialIsFree() ?: false
        // Downloaded and either free or VIP: apply it straight away.
        if (itemBean.materialPackageBean?.isDownload == true && (free || BaseContext.isVip())) {
            applyPatternMaterial(itemBean, position)
            return
        }
        // A VIP user with an undownloaded package only downloads it here; the user must tap again
        // to apply it once the download finishes.
        if (itemBean.materialPackageBean?.isDownload == false && BaseContext.isVip()) {
            downloadMaterial(patternAdapter, itemBean, resToString(R.string.anal_photo_mask_material_pattern), position)
            return
        }

        // Ignores taps while this item is still downloading.
        if (itemBean.materialPackageBean?.isDownload == false && itemBean.isDownloading) {
            return
        }

        // showVipByAdLock picks one of three callbacks: free (apply or download), a rewarded ad,
        // or the VIP page.
        itemBean.materialPackageBean?.materialBeans?.get(0)?.showVipByAdLock(free = {
            if (itemBean.materialPackageBean?.isDownload == true) {
                applyPatternMaterial(itemBean, position)
            } else {
                downloadMaterial(patternAdapter, itemBean, resToString(R.string.anal_photo_mask_material_pattern), position)
            }
        }, showRewarded = {
            rewardedVideoLauncher?.launch(AdServiceWrap.getMaterialRewardedAdInfoBean(10108)) { result ->
                if (result.isVip || result.hasRewarded) {
                    if (itemBean.materialPackageBean?.isDownload == true) {
                        applyPatternMaterial(itemBean, position)
                        launch {
                            viewModel.updateMaterialFreeDate(itemBean)
                        }
                    } else {
                        downloadMaterial(patternAdapter, itemBean, resToString(R.string.anal_photo_mask_material_pattern), position)
                    }
                }
            }
        }, showVip = {
            SubscriptionVipServiceWrap.toVipActivityForResult(this, 10108, patternRequestCode)
        })
    }

    /**
     * Same gate as clickPatternAdapterItem, but clicking the shape that is already selected opens
     * the function menu (panel 2) for it.
     */
    fun clickShapeAdapterItem(itemBean: MaterialDataItemBean?, position: Int) {
        if (itemBean == null) return
        if (itemBean.materialPackageBean?.materialBeans?.get(0)?.isSelect == true) {
            switchPanel(2)
            return
        }

        val itemPackageBean = itemBean.materialPackageBean
        val free = itemPackageBean?.materialBeans?.get(0)?.materialIsFree() ?: false
        if (itemPackageBean?.isDownload == true && (free || BaseContext.isVip())) {
            applyShapeMaterial(itemBean, position)
            return
        }
        if (itemPackageBean?.isDownload == false && BaseContext.isVip()) {
            downloadMaterial(shapeAdapter, itemBean, resToString(R.string.anal_photo_mask_material_shape), position)
            return
        }
        itemBean.materialPackageBean?.materialBeans?.get(0)?.showVipByAdLock(free = {
            if (itemPackageBean?.isDownload == true) {
                applyShapeMaterial(itemBean, position)
            } else {
                downloadMaterial(shapeAdapter, itemBean, resToString(R.string.anal_photo_mask_material_shape), position)
            }
        }, showRewarded = {
            rewardedVideoLauncher?.launch(AdServiceWrap.getMaterialRewardedAdInfoBean(10109)) { result ->
                if (result.isVip || result.hasRewarded) {
                    if (itemPackageBean?.isDownload == true) {
                        applyShapeMaterial(itemBean, position)
                        launch {
                            viewModel.updateMaterialFreeDate(itemBean)
                        }
                    } else {
                        downloadMaterial(shapeAdapter, itemBean, resToString(R.string.anal_photo_mask_material_shape), position)
                    }
                }
            }
        }, showVip = {
            SubscriptionVipServiceWrap.toVipActivityForResult(this, 10109, shapeRequestCode)
        })
    }

    /**
     * Refreshes the item when the download starts, fails and completes, so its row can redraw its
     * state. Emitted values are ignored and nothing is applied, so applying waits for a later
     * click. Returns at once if the item is already downloading.
     */
    fun downloadMaterial(
        adapter: ServiceMaterialAdapter?,
        itemBean: MaterialDataItemBean,
        anal: String,
        position: Int,
    ) {
        if (itemBean.isDownloading) return
        val disposable = viewModel.downloadShape(itemBean, anal)
            .doOnSubscribe {
                adapter?.notifyItemChanged(position)
            }
            .subscribe({
            }, {
                adapter?.notifyItemChanged(position)
            }) {
                adapter?.notifyItemChanged(position)
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Logs the pick under the Fusion category. The pattern is marked selected only after its
     * bitmap loads, and load errors are ignored. Without a shape layer, the bitmap is dropped but
     * the item is still marked selected.
     */
    private fun applyPatternMaterial(itemBean: MaterialDataItemBean, position: Int) {
        itemBean.materialPackageBean?.let {
            addMaterialAnal(MaterialCategory.Fusion.name, it.categoryId ?: MaterialCategory.Fusion.categoryid, it.themeId)
        }
        val disposable = viewModel.getShapeBitmap(itemBean).subscribe({ bitmap ->
            patternAdapter?.singleSelect(position, binding?.includeShapePattern?.rvBg)
            val shapeLayer = getShapeLayer()
            shapeLayer?.patternBitmap = bitmap
            editorView?.refresh()
        }, {
        })
        compositeDisposable.add(disposable)
    }

    /**
     * Marks the shape selected before its bitmap loads, records the theme and category ids, and
     * reports a display event; the category falls back to the SHAPE category id when the package
     * has none.
     */
    private fun applyShapeMaterial(itemBean: MaterialDataItemBean, position: Int) {
        shapeAdapter?.singleSelect(position, binding?.rvShape)
        itemBean.materialPackageBean?.apply {
            addMaterialAnal(MaterialCategory.SHAPE.name, categoryId ?: MaterialCategory.SHAPE.categoryid, themeId)
            themePackageId = themeId
            categoryIdText = (categoryId ?: MaterialCategory.SHAPE.categoryid).toString()
            context?.let {
                it.enjoyEventReport(resToString(R.string.anal_material_display), themePackageId, categoryIdText)
            }
        }
        val disposable = viewModel.getShapeBitmap(itemBean).subscribe({ bitmap ->
            // The shape branch of PhotoMaskCallback adds the shape layer for the first shape and
            // replaces its bitmap afterwards.
            PhotoMaskCallback(this, 8).accept(bitmap)
            editorView?.refresh()
        }, {
        })
        compositeDisposable.add(disposable)
    }

    override fun onBackPressed() {
        when (panelState) {
            3 -> switchPanel(2)
            2 -> switchPanel(1)
            1 -> {
                context?.let { analysis(it, R.string.anal_editor, R.string.anal_photo_mask, R.string.anal_page_close) }
                activity?.finish()
            }
        }
    }

    /**
     * Each state changes only the views listed under it: state 3 shows the pattern list over
     * whatever the menu shows, and states 3 and 1 hide the colour picker and clear the menu
     * selection.
     */
    internal fun switchPanel(newPanelState: Int) {
        panelState = newPanelState
        when (newPanelState) {
            3 -> {
                binding?.includeShapePattern?.clShapePattern?.visibility = View.VISIBLE
                binding?.flColorPickerOnly?.visibility = View.GONE
                funAdapter?.unSelectAll()
            }
            2 -> {
                binding?.includeShapeFun?.clShapeFun?.visibility = View.VISIBLE
                binding?.includeShapePattern?.clShapePattern?.visibility = View.GONE
            }
            1 -> {
                binding?.includeShapeFun?.clShapeFun?.visibility = View.GONE
                binding?.includeShapePattern?.clShapePattern?.visibility = View.GONE
                binding?.flColorPickerOnly?.visibility = View.GONE
                funAdapter?.unSelectAll()
            }
        }
    }


    /**
     * Only a RESULT_OK return from the VIP page by a user who is now VIP replays the stored click,
     * which then passes the free-or-VIP branch and applies or downloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                shapeRequestCode -> {
                    if (BaseContext.isVip()) {
                        val itemData = shapeAdapter?.getItem(shapeSelectedPosition) as? MaterialDataItemBean?
                        clickShapeAdapterItem(itemData, shapeSelectedPosition)
                    }
                }
                patternRequestCode -> {
                    if (BaseContext.isVip()) {
                        val itemData = patternAdapter?.getItem(patternSelectedPosition) as? MaterialDataItemBean?
                        clickPatternAdapterItem(itemData, patternSelectedPosition)
                    }
                }
            }
        }
    }

    // Busy while the editor or the seek bar is touched, or while the loading view shows
    internal fun isEditorBusy(): Boolean {
        // Touch states come from the editor and the seek bar themselves; the loading view covers
        // an export in progress.
        return editorView?.touching == true
                || binding?.seekBar?.touching == true
                || binding?.viewLoading?.root?.visibility == View.VISIBLE
    }

    /**
     * Releases the editor before the base class tears the view down.
     */
    override fun onDestroyView() {
        release()
        super.onDestroyView()
    }

    fun release() {
        editorView?.release(false)
    }

    /**
     * Clears this editor's project and deletes the whole project-photo-mask folder, which holds
     * the timestamped folders of every instance. It then stores the rendered result for the
     * caller. The result, hiding the loading view and finishing all run on Main.
     */
    internal suspend fun saveProject() {
        editorView?.clearProject()
        FileUtil.deleteFile(EditorLib.context.filesDir.absolutePath + File.separator + "project-photo-mask")
        BitmapCache.outputBitmap = editorView?.save()
        withContext(Dispatchers.Main) {
            activity?.setResult(Activity.RESULT_OK)
            binding?.viewLoading?.root?.visibility = View.GONE
            activity?.finish()
        }
    }

}
