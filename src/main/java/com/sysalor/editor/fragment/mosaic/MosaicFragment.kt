/*
 * Hosts a mosaic editing screen. It loads a source bitmap, stacks a background layer and a blank
 * graffiti layer in an EditorView, and paints mosaic styles picked from a horizontal material
 * list. initView runs the setup steps in order; after that, the seek bar, list and buttons all
 * work through the shared graffitiLayer, brushSize and eraserSize. Button and list events go to
 * MosaicClickListener or MosaicCallbackHandler with an integer code, and those call back into the
 * internal members here. Locked materials pass a VIP, rewarded-ad or subscription gate before
 * clickMosaicMaterial applies them.
 */
package com.sysalor.editor.fragment.mosaic

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.addMaterialAnal
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.material.ServiceMaterialAdapter
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.bean.material.showVipByAdLock
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentMosaicBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.util.UrlUtil
import com.sysalor.editor.util.scrollToTopIndex
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.GraffitiLayer
import com.sysalor.editor.viewmodel.mosaic.MosaicViewModel
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import app.debug.RetouchRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MosaicFragment : BaseFragment() {

    companion object {
        /**
         * Request codes matched in onActivityResult. The shop code leads to finding or inserting
         * the returned material in the list, and the VIP code leads to retrying the item at
         * selectedPosition.
         */
        const val REQUEST_MOSAIC_MATERIAL_SHOP = 6031
        const val REQUEST_SUB_VIP = 9906

        /**
         * Stores clickPos under intent_click_pos, which initBitmap reads back as provider, and the
         * URI under image_uri. A null URI makes initBitmap use BitmapCache.inputBitmap instead of
         * decoding.
         */
        fun newInstance(
            clickPos: Int = 10000,
            uri: Uri?
        ) = MosaicFragment().apply {
            arguments = Bundle().apply {
                putInt("intent_click_pos", clickPos)
                putParcelable("image_uri", uri)
            }
        }

        /**
         * Leaves arguments unset, so provider becomes 0 and the source bitmap comes from
         * BitmapCache.inputBitmap.
         */
        fun newInstance() = MosaicFragment()
    }

    private val viewModel by viewModels<MosaicViewModel>()

    /**
     * Null until initView binds the root view, so every use goes through null-safe calls.
     */
    internal var binding: EFragmentMosaicBinding? = null

    private var bitmap: Bitmap? = null
    private var imageUri: Uri? = null
    /**
     * Chooses the export path in exportEditor: 101140 exports in place, and any other value
     * returns the result to the calling activity.
     */
    private var provider: Int = 0

    internal var adapter: ServiceMaterialAdapter? = null

    /**
     * Page passed to loadLocalMosaics, where 1 replaces the list and higher pages append. It is
     * reset to 1 when the material data changes.
     */
    internal var page = 1

    /**
     * Index of the item that onActivityResult applies again after a VIP purchase.
     */
    internal var selectedPosition = 0

    internal var editorView: EditorView? = null
    internal var graffitiLayer: GraffitiLayer? = null

    /**
     * Brush and eraser widths start at 30, matching the seek bar progress set at the end of
     * initSeekBar.
     */
    private var brushSize = 30f
    internal var eraserSize = 30f

    override fun getLayoutId() = R.layout.e_fragment_mosaic

    /**
     * Both are set from the last applied material package in clickMosaicMaterial.
     */
    internal var themeId: String? = ""
    internal var categoryId: String? = ""

    override fun initView(rootView: View) {
        binding = EFragmentMosaicBinding.bind(rootView)

        // The steps run in order in one coroutine. initEditorView needs the bitmap set by
        // initBitmap, and later steps reach editorView and graffitiLayer only through null-safe
        // calls. A throw skips all remaining steps, is printed, and finishes the host activity.
        lifecycleScope.launch {
            try {
                initBitmap()
                initTopView()
                initEditorView()
                initSeekBar()
                initBottomView()
                initMosaicList()
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so that a destroyed view lifecycle stops the coroutine
                // normally instead of finishing the activity.
                if (throwable is CancellationException) throw throwable
                throwable.printStackTrace()
                activity?.finish()
            }
        }
    }

    override fun loadData() {
    }

    private suspend fun initBitmap() {
        // Without arguments the provider is 0.
        provider = arguments?.getInt("intent_click_pos") ?: 0
        imageUri = arguments?.getParcelable("image_uri")

        // Decoding runs on the IO dispatcher so the main thread is not blocked, while the cached
        // bitmap needs no work.
        bitmap = if (imageUri == null) {
            BitmapCache.inputBitmap
        } else {
            withContext(Dispatchers.IO) {
                BitmapUtil.decodeUriAndCorrectDirection(requireContext(), imageUri)
            }
        }
        // Finishing here only returns from this step. initEditorView repeats the check, so the
        // editor is not built on an unusable bitmap.
        if (!bitmap.isUseful()) {
            activity?.finish()
            return
        }
    }

    private fun initBottomView() {
        binding?.ivMosaic?.setOnClickListener(MosaicClickListener(this, 1))
        binding?.ivBrushEraser?.setOnClickListener(MosaicClickListener(this, 4))

        // Runs the ivMosaic listener once, so the mosaic tool starts active.
        binding?.ivMosaic?.performClick()

        binding?.clMaterialShop?.root?.setOnClickListener(MosaicClickListener(this, 5))
    }

    private fun initEditorView() {
        if (!bitmap.isUseful()) {
            activity?.finish()
            return
        }
        // These local copies let the code below use non-null values without reading the mutable
        // fields again.
        val bitmap = bitmap ?: return

        editorView = EditorView(requireContext(), bitmap)
        val editorView = this.editorView ?: return

        editorView.isAdsorption = false
        // Snapping is off and the view starts in graffiti mode, so touches paint on the graffiti
        // layer.
        editorView.currFun = EditorView.Fun.GRAFFITI

        binding?.flEditor?.addView(editorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        BackgroundLayer(editorView, bitmap).init().also {
            editorView.addLayer(it)
        }

        // A blank ARGB_8888 bitmap the same size as the source, so strokes line up with source
        // pixels and unpainted areas stay transparent.
        val graffitiBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        graffitiLayer = GraffitiLayer(editorView, graffitiBitmap).init()
        editorView.addLayer(graffitiLayer!!)
    }

    private fun initMosaicList() {
        // Whenever the shared material data changes for SMALL_BACKGROUND, the list is rebuilt from
        // the built-in items, the view model's frame map is cleared and page 1 is loaded again.
        MaterialLocalData.getInstance().registerMaterialChangeLiveData(viewLifecycleOwner, arrayOf(
            MaterialCategory.SMALL_BACKGROUND
        ), arrayOf(3, 1)) {
            page = 1
            adapter?.setNewInstance(viewModel.normalMosaicItems())
            viewModel.clearFrameMap()
            loadLocalMosaics(page)
        }

        // The adapter starts with the built-in items. Load-more requests go to the handler with
        // code 2 and begin five items before the end.
        adapter = ServiceMaterialAdapter(viewModel.normalMosaicItems(), R.dimen.dp_13).apply {
            loadMoreModule.run {
                setOnLoadMoreListener(MosaicCallbackHandler(this@MosaicFragment, 2))
                preLoadNumber = 5
                loadMoreView = HorizontalMaterialLoadMoreView()
            }
        }
        binding?.rvMosaic?.adapter = adapter
        binding?.rvMosaic?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Loads asynchronously, so the first-item selection below sees only the built-in items.
        loadLocalMosaics(page)

        val itemHandler = MosaicCallbackHandler(this, 3)
        // A tap is forwarded to the handler's onItemChildLongClick with the adapter, view and
        // position.
        adapter?.setOnItemClickListener { a, v, p -> itemHandler.onItemChildLongClick(a, v, p) }

        // Applies the first item at start. clickMosaicMaterialAdapterItem ignores it if it is not
        // downloaded or is already selected.
        adapter?.getItem(0)?.let {
            clickMosaicMaterialAdapterItem(it, 0)
        }
    }

    private fun initSeekBar() {
        binding?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                // mode 13 is the eraser
                if (graffitiLayer?.mode == 13) {
                    eraserSize = progress.toFloat()
                    graffitiLayer?.eraserSize = eraserSize
                } else {
                    // The brush has a floor of 10, so progress 4 gives 10f and progress 30 gives
                    // 30f. The eraser takes the raw value.
                    brushSize = if (progress < 10) 10f else progress.toFloat()
                    graffitiLayer?.brushSize = brushSize
                }
                // Redraws so the new size shows at once.
                editorView?.refresh()
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}

        })
        binding?.seekBar?.progress = 30f
    }

    private fun initTopView() {
        binding?.ivBack?.setOnClickListener(MosaicClickListener(this, 2))
        binding?.ivExport?.setOnClickListener(MosaicClickListener(this, 0))
        binding?.ivTutorial?.setOnClickListener(MosaicClickListener(this, 3))
    }

    internal fun updateBottomSelection(currentView: View) {
        // Only the given child ends up selected, and every other bottom-bar child is cleared.
        binding?.clBottomBar?.children?.forEach {
            it.isSelected = (it == currentView)
        }
    }

    internal fun exportEditor() {
        // save runs on the IO dispatcher, and view changes switch back to Main.
        launch(Dispatchers.IO) {
            // For provider 101140, the result overwrites the file at imageUri's path when there is
            // one and is then exported. The screen stays open after the loading view is hidden.
            if (provider == 101140) {
                activity?.let { activity ->
                    editorView?.save()?.let { result ->
                        imageUri?.let {
                            BitmapUtil.saveBitmap(result, it.path)
                        }
                        ExportServiceWrap.exportImage(activity, 101140, result)
                    }
                }
                withContext(Dispatchers.Main) {
                    binding?.viewLoading?.root?.visibility = View.GONE
                }
            } else {
                // For any other provider, the result goes to BitmapCache.outputBitmap and the host
                // activity finishes with RESULT_OK.
                BitmapCache.outputBitmap = editorView?.save()
                withContext(Dispatchers.Main) {
                    activity?.setResult(Activity.RESULT_OK)
                    binding?.viewLoading?.root?.visibility = View.GONE
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Highlights the item only when isNotifyDataChanged is true. It always records analytics and
     * remembers themeId and categoryId, with categoryId falling back to the SMALL_BACKGROUND
     * category.
     */
    internal fun clickMosaicMaterial(position: Int, item: MaterialDataItemBean, isNotifyDataChanged: Boolean) {
        if (isNotifyDataChanged) {
            adapter?.singleSelect(position, binding?.rvMosaic)
        }
        item.materialPackageBean?.let {
            addMaterialAnal(
                MaterialCategory.SMALL_BACKGROUND.name,
                it.categoryId ?: MaterialCategory.SMALL_BACKGROUND.categoryid,
                it.themeId
            )
            themeId = it.themeId
            categoryId = (it.categoryId ?: MaterialCategory.SMALL_BACKGROUND.categoryid).toString()
        }

        // Loads the material bitmap, resets the layer's brush to brushSize and sets the mosaic
        // style. It then moves the seek bar back to brushSize, so the bar no longer shows an
        // eraser width.
        launch {
            val mosaicBitmap = viewModel.getMosaicBitmap(item)
            graffitiLayer?.brushSize = brushSize
            // A first material with resType 1 selects style 0, and any other type, or a missing
            // one, selects style 1. A missing bitmap leaves the style unchanged.
            when (item.materialPackageBean?.materialBeans?.get(0)?.resType) {
                1 -> {
                    mosaicBitmap?.let {
                        graffitiLayer?.setMosaicStyle(it, 0)
                    }
                }
                else -> {
                    mosaicBitmap?.let {
                        graffitiLayer?.setMosaicStyle(it, 1)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                binding?.seekBar?.progress = brushSize
            }
        }
    }

    internal fun clickMosaicMaterialAdapterItem(item: MaterialDataItemBean?, position: Int) {
        // Returns early for a null item, an item that is not downloaded, or one whose first
        // material is already selected.
        item ?: return

        if (item.materialPackageBean?.isDownload != true) {
            return
        }

        val materialDbBean = item.materialPackageBean?.materialBeans?.get(0)
        if (materialDbBean?.isSelect == true) {
            return
        }
        // isFree is null when there is no first material, and for a non-VIP user that case returns
        // at the next check.
        val isFree = materialDbBean?.let { it.materialIsFree() }
        // VIP users and free materials apply at once. Otherwise showVipByAdLock gets three
        // actions: apply directly, watch a rewarded ad, or open the VIP page.
        if(!BaseContext.isVip()
            && isFree != true) {
            materialDbBean ?: return
            materialDbBean.showVipByAdLock(
                {
                    clickMosaicMaterial(position, item, true)
                },
                {
                    // After the ad, a VIP result applies the item. A reward first updates the
                    // stored data and the free date of the listed copy, then applies the item.
                    rewardedLauncher?.launch(AdServiceWrap.getMaterialRewardedAdInfoBean(10119)) {
                        if (it.isVip) {
                            clickMosaicMaterial(position, item, true)
                        }
                        if (it.hasRewarded) {
                            launch {
                                viewModel.updatePhotoFrameData(item)
                                val items = adapter?.data
                                viewModel.updateListMaterialDataFreeDate(items, item)
                                clickMosaicMaterial(position, item, true)
                            }
                        }
                    }
                },
                {
                    toVip(item, position)
                }
            )
        } else {
            clickMosaicMaterial(position, item, true)
        }
    }

    private fun toVip(item: MaterialDataItemBean, position: Int) {
        // item and position are not used here. After a successful purchase, onActivityResult
        // applies the item at selectedPosition again.
        SubscriptionVipServiceWrap.toVipActivityForResult(this, 10119, REQUEST_SUB_VIP)
    }

    /**
     * Created as a property initializer, so it exists from the fragment's construction.
     */
    private val rewardedLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)

    /**
     * The subscription is held in compositeDisposable, and results arrive on the main thread. Page
     * 1 replaces the adapter data, later pages append, and an error marks load-more as failed.
     */
    internal fun loadLocalMosaics(page: Int) {
        compositeDisposable.add(
            viewModel.getLocalMosaicLists(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (page == 1) {
                        adapter?.setNewInstance(it)
                    } else {
                        adapter?.addData(it)
                    }
                    adapter?.loadMoreModule?.loadMoreComplete()
                }, {
                    adapter?.loadMoreModule?.loadMoreFail()
                })
        )
    }

    /**
     * Releases the editor view's resources.
     */
    fun release() {
        editorView?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_MOSAIC_MATERIAL_SHOP -> {
                    if (null != data) {
                        val result = MaterialResult.result(data)
                        // Missing fields become empty strings, so a null result matches no list
                        // item.
                        val materialId = result?.materialDbBeanId ?: ""
                        val pic = result?.pic ?: ""
                        val picName = UrlUtil.getUrlFileName(pic) ?: ""

                        val materialChange =
                            MaterialLocalData.getInstance().materialChangeLiveData.value
                        // A pending notify-type change is left to the change observer in
                        // initMosaicList, and the result is otherwise ignored.
                        if (materialChange?.isNotifyDataType() == true) {
                            result?.needSelect
                            return
                        }

                        // Only no change, or a change of type 4 or 2, is handled here, and it is
                        // reset first. Other types do nothing.
                        if (materialChange == null || materialChange.type == 4 || materialChange.type == 2) {
                            MaterialLocalData.getInstance().resetMaterialChange()

                            var tempPosition = -1
                            // Looks for an item whose first material id equals the returned id and
                            // whose pic file name matches. The loop does not stop, so the last
                            // match wins, and -1 means no match.
                            adapter?.data?.let { items ->
                                for ((index, item) in items.withIndex()) {
                                    val id =
                                        item.materialPackageBean?.materialBeans?.get(0)?.id
                                    if (materialId == id) {
                                        val tempPicName =
                                            UrlUtil.getUrlFileName(item.materialPackageBean?.materialBeans?.get(
                                                0
                                            )?.pic ?: "")
                                        if (picName == tempPicName) {
                                            tempPosition = index
                                        }
                                    }
                                }


                                val scrollToResult: (index: Int) -> Unit = {
                                    if (it >= 0) {
                                        binding?.rvMosaic?.scrollToTopIndex(it)
                                    }

                                    if (it == -1) {
                                        // When there is no match, the material is fetched by
                                        // themeId, inserted near the top and scrolled to. An empty
                                        // themeId or pic, or no data from the view model, ends the
                                        // lookup.
                                        launch {
                                            val tempThemeId = result?.themeId
                                            if (tempThemeId.isNullOrEmpty()) {
                                                return@launch
                                            }
                                            val tempPic = result?.pic
                                            if (tempPic.isNullOrEmpty()) {
                                                return@launch
                                            }

                                            RetouchRegistry.instance.log("素材不在列表中， 通过themeId pic 获取到素材数据")

                                            val materialDataItemByThemeIdAndDownloadState =
                                                viewModel.getMaterialDataItemByThemeId(tempThemeId)
                                                    ?: return@launch

                                            // Inserts two places after the last assets-backed
                                            // item, so an assets item at index 3 gives 5. With
                                            // none, indexOfLast returns -1, giving 1. The index is
                                            // capped at the list size.
                                            val myPosition = adapter?.data?.let { list ->
                                                (list.indexOfLast { listItem ->
                                                    listItem.materialPackageBean?.materialBeans?.get(0)?.materialLoadSealed is MaterialLoadSealed.AssetsMaterial
                                                } + 2).coerceAtMost(list.size)
                                            } ?: adapter?.data!!.size

                                            val addResult =
                                                adapter?.data?.addAll(
                                                    myPosition,
                                                    materialDataItemByThemeIdAndDownloadState
                                                )
                                            addResult ?: adapter?.data?.addAll(
                                                materialDataItemByThemeIdAndDownloadState
                                            )
                                            // The whole list is redrawn because items were added
                                            // straight into adapter.data.
                                            adapter?.notifyDataSetChanged()

                                            if (adapter?.data != null) {
                                                binding?.rvMosaic?.scrollToTopIndex(
                                                    myPosition
                                                )
                                            }
                                        }
                                    }
                                }

                                scrollToResult.invoke(tempPosition)
                            }
                        }
                    }
                }
                REQUEST_SUB_VIP -> {
                    // Retries only when the purchase made the user VIP.
                    if (BaseContext.isVip()){
                        this.clickMosaicMaterialAdapterItem(adapter?.getItem(selectedPosition), selectedPosition)
                    }
                }
            }
        }
    }

    /**
     * Logs the close event, then finishes the host activity without setting a result.
     */
    override fun onBackPressed() {
        /**
         * 统计
         */
        context?.analysis(R.string.anal_editor, R.string.anal_mosaic, R.string.anal_page_close)

        activity?.finish()
    }
}
