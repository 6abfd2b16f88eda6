/*
 * Shows a picture in a GL view, lets the user pick a lookup-table filter from a horizontal list,
 * and sets its strength with a seek bar. initView reads the arguments, then initImage decodes the
 * picture off the main thread and builds the list. Pages for the list come from FilterViewModel
 * through load, and their results go to FilterFragmentCallbacks. applyFilterItem loads an item's
 * table in the background and switches glImage between lookupFilter and lookupFilter00 by the
 * table's shape. The seek bar edits whichever filter isNonSquare names, and the top-level
 * functions give the free, rewarded and VIP paths for an item.
 */
package com.sysalor.editor.fragment.filter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarazo.gles.filter.GLLookupFilter
import com.brarazo.gles.filter.GLLookupFilter00
import com.sysalor.common.BaseContext
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.adapter.filter.FilterAdapter
import com.sysalor.editor.bean.FilterItemBean
import com.sysalor.editor.bean.getBitmapBySourceSize
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentFilterBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.viewmodel.FilterViewModel
import com.sysalor.router.bean.material.EditorMaterialJumpData
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Filter (lookup table) screen. Opened from another tool it hands the result back through
 * BitmapCache.outputBitmap; opened on a picture of its own (a data Uri) it saves and exports.
 */
class FilterFragment : BaseFragment() {

    /**
     * Set in initView; every access uses safe calls, so code that runs without a binding leaves
     * the views alone.
     */
    internal var binding: EFragmentFilterBinding? = null
    internal val viewModel by viewModels<FilterViewModel>()
    internal var adapter: FilterAdapter? = null

    internal var level = 0
    private var clickPos = 10000
    private var imageUri: Uri? = null
    private var inputBitmap: Bitmap? = null

    /**
     * When it carries a themeId, load fetches that theme's package instead of the paged downloaded
     * filters.
     */
    internal var jumpData: EditorMaterialJumpData? = null
    /**
     * Next page for load; reset to 1 when the material center returns a result.
     */
    internal var page = 1
    /**
     * Adapter index of the item in use; the seek bar writes into this item's value, and the VIP
     * and reward paths re-apply the item here.
     */
    internal var selectedPosition = 0
    /**
     * Pending selection seeded from jumpData; an empty materialId means nothing is pending, and
     * updateSelection clears both fields once it finds the item.
     */
    internal var materialId = ""
    internal var materialPic = ""
    /**
     * Set from the applied item and returned to the caller as selectType by save.
     */
    internal var themeId = ""
    internal var categoryIdText = ""

    /** True when the lookup table in use is not square, so lookupFilter00 draws it. */
    internal var isNonSquare = false
    /**
     * Each filter is a single instance reused for every item; applyFilterItem only swaps its table
     * and intensity and chooses which one glImage draws.
     */
    internal val lookupFilter = GLLookupFilter()
    internal val lookupFilter00 = GLLookupFilter00()

    internal val rewardLauncher = AdServiceWrap.rewardedVideoTipsLauncher(this)

    companion object {
        const val REQUEST_MATERIAL_CENTER = 10023
        const val REQUEST_SUB_VIP = 10024
        const val REQUEST_EXPORT = 10025
        private const val PAGE_SIZE = 20

        // The keys written here are the ones initView reads back, with 0 and 10000 as its defaults
        // when a key is missing.
        fun newInstance(level: Int, jumpData: EditorMaterialJumpData?, clickPos: Int, uri: Uri?): FilterFragment {
            return FilterFragment().apply {
                arguments = Bundle().apply {
                    putInt("level", level)
                    putSerializable("MATERIAL_DATA", jumpData)
                    putInt("intent_click_pos", clickPos)
                    putParcelable("uri", uri)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.e_fragment_filter

    override fun initView(rootView: View) {
        binding = EFragmentFilterBinding.bind(rootView)
        level = arguments?.getInt("level", 0) ?: 0
        clickPos = arguments?.getInt("intent_click_pos", 10000) ?: 10000
        imageUri = arguments?.getParcelable("uri")
        jumpData = arguments?.getSerializable("MATERIAL_DATA") as? EditorMaterialJumpData
        // Seeds the pending selection that updateSelection applies once a loaded list contains the
        // matching item.
        jumpData?.let {
            materialId = it.materialDbBeanId
            materialPic = it.pic
        }
        binding?.ivExport?.setOnClickListener(FilterClickListener(this, 0))
        binding?.ivBack?.setOnClickListener(FilterClickListener(this, 1))
        binding?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user change the filter, so setting progress from code cannot
                // feed back into intensity or item values.
                if (!fromUser) return
                // Storing the progress on the item keeps its strength when it is re-applied;
                // progress 75 gives intensity 75 / 100 = 0.75.
                adapter?.getItemOrNull(selectedPosition)?.value = progress
                if (isNonSquare) lookupFilter00.setIntensity(progress / 100f) else lookupFilter.setIntensity(progress / 100f)
                binding?.glImage?.requestRender()
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
            }
        })
        launch { initImage() }
    }

    override fun loadData() {
    }

    private suspend fun initImage() {
        val uri = imageUri
        // Decoding runs on the IO dispatcher; a given uri takes priority over
        // BitmapCache.inputBitmap.
        val bitmap = withContext(Dispatchers.IO) {
            if (uri != null) BitmapUtil.decodeUriAndCorrectDirection(requireContext(), uri) else BitmapCache.inputBitmap
        }
        // With no usable picture, the screen closes instead of showing an empty editor.
        if (bitmap == null || !bitmap.isUseful()) {
            activity?.finish()
            return
        }
        inputBitmap = bitmap
        binding?.glImage?.setScaleType(10)
        binding?.glImage?.setImage(bitmap)
        // Keeps the view's shape equal to the picture's; a 4000 by 3000 picture gives 4000 / 3000
        // = 1.333.
        binding?.glImage?.setAspectRatio(bitmap.width / bitmap.height.toFloat())
        // lookupFilter is drawn until an item supplies a table.
        binding?.glImage?.setFilter(lookupFilter)
        initFilterList(bitmap)
    }

    private fun initFilterList(bitmap: Bitmap) {
        val context = requireContext()
        // The list starts with three fixed entries; this method is also called again after the
        // material center returns, which replaces the adapter and its list.
        val list = mutableListOf(
            FilterItemBean.noneFilterListItemBean(context),
            FilterItemBean.filterListItemBean(context),
            FilterItemBean.lineItem()
        )
        adapter = FilterAdapter(context, BitmapUtil.scaleToLimit(bitmap), list)
        val callbacks = FilterFragmentCallbacks(this, 0)
        adapter?.loadMoreModule?.setOnLoadMoreListener { callbacks.onLoadMore() }
        adapter?.setOnItemClickListener { a, view, position ->
            if (binding?.seekBar?.touching == true) return@setOnItemClickListener
            // The material-center entry opens through FilterClickListener with code 2; every other
            // item goes to the callbacks' item handler.
            if (adapter?.getItemOrNull(position)?.itemType == FilterItemBean.ITEM_MATERIAL_CENTER) {
                FilterClickListener(this, 2).onClick(view)
            } else {
                callbacks.onItemClick(a, view, position)
            }
        }
        binding?.rvFilters?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.rvFilters?.adapter = adapter
        load(page)
    }

    /** Loads the next page, or the jump data's theme first when there is one. */
    internal fun load(page: Int) {
        val themeId = jumpData?.themeId
        // A theme load ignores the page argument.
        val source = if (themeId != null) {
            viewModel.getMaterialPackageByThemeIdObservable(themeId)
        } else {
            // Casts the downloaded page to the list type that the theme source yields, so both
            // branches share one subscriber.
            viewModel.getDownloadFilter(page, PAGE_SIZE).map { it as List<FilterItemBean> }
        }
        val loaded = FilterFragmentCallbacks(this, 2)
        val failed = FilterFragmentCallbacks(this, 3)
        // Fetching runs on the IO scheduler and results reach the callbacks on the main thread;
        // the subscription is kept in compositeDisposable.
        compositeDisposable.add(
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loaded.accept(it) }, { failed.accept(it) })
        )
    }

    /** Applies the item of materialId and materialPic once the list holds it. */
    internal fun updateSelection(materialId: String, materialPic: String, list: List<FilterItemBean>) {
        if (materialId.isEmpty()) return
        // Both id and picture must match, so another item with the same id but a different picture
        // is not chosen.
        val index = list.indexOfFirst { it.materialDbBean?.id == materialId && it.materialDbBean?.pic == materialPic }
        if (index < 0) return
        // Clearing first makes the selection one-shot, so later pages cannot select the item
        // again.
        this.materialId = ""
        this.materialPic = ""
        binding?.rvFilters?.scrollToPosition(index)
        applyFilterItem(list[index], index)
    }

    internal fun applyFilterItem(item: FilterItemBean?, position: Int) {
        // Items without a material bean are ignored, and the current selection stays as it was.
        val material = item?.materialDbBean ?: return
        selectedPosition = position
        themeId = item.themeId
        categoryIdText = "${material.categoryId}"
        // The selection, themeId and categoryIdText change before the table loads; if the table
        // comes back null, these stay changed while the drawn filter is left unchanged.
        adapter?.singleSelect(position, binding?.rvFilters)
        launch {
            val table = withContext(Dispatchers.IO) {
                material.materialLoadSealed?.getBitmapBySourceSize(requireContext())
            } ?: return@launch
            // A 512 by 512 table goes to lookupFilter; a 512 by 256 table goes to lookupFilter00,
            // and the seek bar follows that choice.
            isNonSquare = table.width != table.height
            if (isNonSquare) {
                lookupFilter00.setBitmap(table)
                lookupFilter00.setIntensity(item.value / 100f)
                binding?.glImage?.setFilter(lookupFilter00)
            } else {
                lookupFilter.bitmap = table
                lookupFilter.setIntensity(item.value / 100f)
                binding?.glImage?.setFilter(lookupFilter)
            }
            // The seek bar appears only once a table has been applied, and it starts at the item's
            // stored value.
            binding?.seekBar?.visibility = View.VISIBLE
            binding?.seekBar?.progress = item.value.toFloat()
            binding?.glImage?.requestRender()
        }
    }

    /**
     * Renders the filtered picture. Opened on its own picture it is saved and exported; otherwise
     * it goes back through BitmapCache.outputBitmap with add_step and the chosen theme.
     */
    internal suspend fun save() {
        // Renders the current GL image; the result may be null, which later decides add_step.
        val bitmap = binding?.glImage?.getGLImage()?.save()
        val activity = activity ?: return
        // The export branch neither sets a result nor finishes the activity; it only hides the
        // loading view and exports.
        if (imageUri != null) {
            withContext(Dispatchers.Main) { binding?.viewLoading?.root?.visibility = View.GONE }
            bitmap?.let { ExportServiceWrap.exportImage(activity, REQUEST_EXPORT, it, null) }
            return
        }
        // The bitmap is placed in the cache before the result is sent; add_step is false when
        // rendering gave no bitmap.
        BitmapCache.outputBitmap = bitmap
        withContext(Dispatchers.Main) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("add_step", bitmap != null).putExtra("selectType", themeId)
            )
            binding?.viewLoading?.root?.visibility = View.GONE
            activity.finish()
        }
    }

    override fun onBackPressed() {
        // Clearing the cache keeps the caller from taking an earlier output as this screen's
        // result.
        BitmapCache.outputBitmap = null
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns from the material center or subscription page change
        // nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_MATERIAL_CENTER -> {
                // Restarting at page 1 with the view model's filter map cleared rebuilds the list
                // from scratch on the same input picture.
                page = 1
                viewModel.clearFilterMap()
                inputBitmap?.let { initFilterList(it) }
            }
            // The held item is re-applied only if the user is now a VIP.
            REQUEST_SUB_VIP -> if (BaseContext.isVip()) {
                applyFilterItem(adapter?.getItemOrNull(selectedPosition), selectedPosition)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The GL view follows the fragment's resume and pause so its rendering matches the
        // lifecycle.
        binding?.glImage?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.glImage?.onPause()
    }
}

/** Free item: applied at once. */
internal fun initFilterList41(fragment: FilterFragment, item: FilterItemBean, position: Int): () -> Unit = {
    fragment.applyFilterItem(item, position)
}

/** Item unlocked by a rewarded video; FilterFragmentCallbacks handles the result. */
internal fun initFilterList42(fragment: FilterFragment): () -> Unit = {
    fragment.rewardLauncher?.launch(
        AdServiceWrap.getMaterialRewardedAdInfoBean(FilterFragment.REQUEST_MATERIAL_CENTER),
        FilterFragmentCallbacks(fragment, 1)
    )
}

/** VIP item: the subscription page, whose result applies the item for a VIP. */
internal fun initFilterList43(fragment: FilterFragment): () -> Unit = {
    SubscriptionVipServiceWrap.toVipActivityForResult(fragment, FilterFragment.REQUEST_MATERIAL_CENTER, FilterFragment.REQUEST_SUB_VIP)
}

/** After a granted reward the item's free period is stored, then the item is applied. */
internal suspend fun showRewardDialog(fragment: FilterFragment) {
    // If the adapter no longer holds an item at selectedPosition, nothing is stored or applied.
    val item = fragment.adapter?.getItemOrNull(fragment.selectedPosition) ?: return
    // The free period is recorded before the item is applied.
    fragment.viewModel.updateMaterialFreeDate(item)
    fragment.applyFilterItem(item, fragment.selectedPosition)
}
