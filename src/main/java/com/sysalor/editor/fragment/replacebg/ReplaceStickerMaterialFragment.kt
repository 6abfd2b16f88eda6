/*
 * Shows two linked horizontal lists, sticker package titles on top and sticker materials below,
 * and applies the tapped material through ReplaceBgProxy. Scrolling the material list highlights
 * the title whose package owns the first visible material, and tapping a title scrolls the
 * materials to that package's first item. A material that is already downloaded is decoded, either
 * from assets or through the shared view model, and handed to the proxy; one that is not
 * downloaded starts a download instead. The adapters are created in initView, which then calls
 * loadMaterial, so loading must not start before the view exists.
 */
package com.sysalor.editor.fragment.replacebg

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.analytics.addMaterialAnal
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.view.BaseQuickLoadMoreView
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.activity.MaterialDownloadTask
import com.sysalor.editor.adapter.replacebg.BgMaterialAdapter
import com.sysalor.editor.adapter.replacebg.BgTitleAdapter
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.databinding.EReplaceBgMaterialFragmentBinding
import com.sysalor.editor.fragment.FragmentInitRunnable
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback
import com.sysalor.editor.fragment.replacebg.base.BaseReplaceBgFragment
import com.sysalor.editor.fragment.replacebg.proxy.ReplaceBgProxy
import com.sysalor.editor.viewmodel.replacebg.ReplaceBgMaterialViewModel
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.MaterialCategory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReplaceStickerMaterialFragment : BaseReplaceBgFragment() {

    companion object {
        fun newInstance(): ReplaceStickerMaterialFragment {
            return ReplaceStickerMaterialFragment()
        }
    }

    /**
     * Created in onCreate from the host activity, before initView runs, and it receives every
     * bitmap chosen in onMaterialClick.
     */
    var replaceBgProxy: ReplaceBgProxy? = null

    /**
     * Set in initView and cleared in onDestroyView, so the `!!` accesses below assume the view is
     * alive.
     */
    internal var binding: EReplaceBgMaterialFragmentBinding? = null

    internal var titleAdapter: BgTitleAdapter? = null
    internal var materialAdapter: BgMaterialAdapter? = null
    /**
     * Group index passed to loadMaterial; the shown code never changes it, so every reload
     * requests the same group.
     */
    internal var materialGroup = 0

    internal var selectedPosition = 0

    internal var headerView: View? = null
    internal var loadingView: FrameLayout? = null
    internal var footerView: FrameLayout? = null
    /**
     * Scoped to the activity, so its LiveData and state are shared with other fragments of the
     * same activity.
     */
    internal val viewModel: ReplaceBgMaterialViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replaceBgProxy = ReplaceBgProxy(activity)
    }

    /**
     * Left empty because loading starts at the end of initView.
     */
    override fun loadData() {

    }

    override fun initView(rootView: View) {
        binding = EReplaceBgMaterialFragmentBinding.bind(rootView)

        // 素材点击事件
        viewModel.materialItemSelect.observe(viewLifecycleOwner, ReplaceBgMaterialSelectObserver(this, 1))
        // titles
        titleAdapter = BgTitleAdapter(null)
        // Title load-more does not page; it reloads the same material group after a one-second
        // delay.
        titleAdapter?.loadMoreModule?.setOnLoadMoreListener { reloadAfterDelay() }
        titleAdapter?.loadMoreModule?.loadMoreView = BaseQuickLoadMoreView(1)
        binding!!.apply {
            rvBackgroundTitle.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        titleAdapter?.setOnItemClickListener { _, _, position -> onItemClick(position) }
        binding?.rvBackgroundTitle?.adapter = titleAdapter

        // materials
        materialAdapter = BgMaterialAdapter(null)
        materialAdapter?.loadMoreModule?.loadMoreView = HorizontalMaterialLoadMoreView()
        materialAdapter?.footerWithEmptyEnable = true
        materialAdapter?.loadMoreModule?.loadMoreFail()
        binding?.apply {
            rvBackgroundMaterial.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }

        materialAdapter?.setOnItemClickListener { _, _, position -> onMaterialClick(position) }
        binding!!.rvBackgroundMaterial.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Guard needed because `data.get(firstVisibleItem)` below would throw on an empty
                // list.
                if (materialAdapter?.data?.isEmpty() == true) return
                // 获取第一个可见的 item 的位置
                val firstVisibleItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
                // A negative layout position means there is no laid-out child to read.
                if (firstVisibleItem < 0) return
                val data = (materialAdapter?.data?.get(firstVisibleItem) as MaterialDataItemBean?)?.materialPackageBean?.themePackageId
                // Linear search over the titles; only the first title with the same package id is
                // selected and scrolled to. For example, if the first visible material belongs to
                // the package at title index 3, title 3 is highlighted.
                if (data.isNullOrEmpty()) return
                titleAdapter?.data?.let { titles ->
                    for (i in 0 until titles.size) {
                        val packageId = (titles[i] as MaterialPackageBean).themePackageId
                        if (data == packageId) {
                            titleAdapter?.singleSelect(i, binding!!.rvBackgroundTitle)
                            binding!!.rvBackgroundTitle.smoothScrollToPosition(i)
                            break
                        }
                    }
                }
            }
        })
        binding?.rvBackgroundMaterial?.adapter = materialAdapter

        // 加载第一页
        loadMaterial(materialGroup)
    }

    override fun getLayoutId(): Int {
        return R.layout.e_replace_bg_material_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Brings a material to the left edge of the horizontal list. For example, if positions 5 to 9
     * are visible, a target of 3 scrolls straight to it. A target of 7 gives movePosition 2, so
     * the list scrolls by that child's left offset. A target of 12 scrolls until it is visible,
     * then repeats once scrolling goes idle, which usually lands in the middle case.
     */
    internal fun smoothMoveToPosition(recyclerView: RecyclerView?, position: Int) {
        recyclerView ?: return
        // 获取第一个可见的 item 位置
        val firstVisibleItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        // 获取最后一个可见的 item 位置
        val lastVisibleItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))

        // When the list has no laid-out children, both positions are NO_POSITION and nothing
        // scrolls.
        if (firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION) {
            if (position < firstVisibleItem) {
                // 如果目标位置在当前可视范围的上方，直接平滑滚动到目标位置
                recyclerView.smoothScrollToPosition(position)
            } else if (position <= lastVisibleItem) {
                // 如果目标位置在当前可视范围内，直接滚动到目标位置
                val movePosition = position - firstVisibleItem
                if (movePosition in 0 until recyclerView.childCount) {
                    val top = recyclerView.getChildAt(movePosition).left
                    recyclerView.smoothScrollBy(top, 0)
                }
            } else {
                // 如果目标位置在当前可视范围的下方，先滚动到目标位置，再在滚动结束后进行精确定位
                recyclerView.smoothScrollToPosition(position)
                scrollTargetPosition = position
                // Stored in fields so the idle listener reads the latest target, even if another
                // call has set a newer one.
                pendingScroll = true

                // 添加滚动状态监听器
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // All listeners added here share one flag. The first to see the idle state
                        // clears it, and each listener removes itself at its first idle state.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Removed before acting, so each listener handles at most one idle
                            // state.
                            recyclerView.removeOnScrollListener(this)
                            if (pendingScroll) {
                                // 滚动已停止，重置标志并再次滚动
                                pendingScroll = false
                                // Recursive call; if the target is still past the last visible
                                // item, another listener is added.
                                smoothMoveToPosition(recyclerView, scrollTargetPosition)
                            }
                        }
                    }
                })
            }
        }
    }

    private var scrollTargetPosition = 0
    private var pendingScroll = false


    private fun onItemClick(position: Int) {
        // Returns when the position has no title item.
        val titleBean = titleAdapter?.getItem(position) as MaterialPackageBean? ?: return
        titleAdapter?.singleSelect(position, binding!!.rvBackgroundTitle)
        // 滚动到该分类的第一个素材
        val materialPosition = materialAdapter?.data?.indexOfFirst {
            (it as MaterialDataItemBean?)?.materialPackageBean?.themePackageId == titleBean.themePackageId
        } ?: -1
        // Stays -1 when no material belongs to the package or the adapter is null; only the title
        // highlight then changes.
        if (materialPosition >= 0) {
            smoothMoveToPosition(binding!!.rvBackgroundMaterial, materialPosition)
        }
    }

    /**
     * Analytics id and category of the last applied material, set only when a downloaded item is
     * tapped.
     */
    var eventMaterialId = ""

    var eventMaterialType = ""

    internal fun onMaterialClick(position: Int) {
        // Exits before any state changes, so a rapid repeat tap does not update selectedPosition
        // or the view model.
        if (ClickUtil.isFastDoubleClick(2, 200L)) return
        val item = materialAdapter?.getItem(position)
        // Updated even when the position has no item.
        selectedPosition = position // 更新选中位置
        if (item != null) {
            if (item.materialPackageBean?.isDownload == true) {
                eventMaterialId = "${item.materialPackageBean?.themeId}"
                // A null categoryId falls back to the double-exposure category id.
                eventMaterialType = "${item.materialPackageBean?.categoryId ?: MaterialCategory.DOUBLE_EXPOSURE.categoryid}"
                context?.enjoyEventReport(resToString(R.string.anal_material_display), eventMaterialId, eventMaterialType)
                materialAdapter?.singleSelect(position, binding!!.rvBackgroundMaterial)
                item.materialPackageBean?.let {
                    addMaterialAnal(MaterialCategory.DOUBLE_EXPOSURE.name, it.categoryId ?: MaterialCategory.DOUBLE_EXPOSURE.categoryid, it.themeId)
                    // Local themes are decoded from the asset path of the first material; a
                    // missing pic becomes an empty path, and a null bitmap leaves the proxy
                    // unchanged.
                    if (it.themeId == "local") {
                        val pic = it.materialBeans?.get(0)?.pic ?: ""
                        val bgBitmap = BitmapUtil.decodeFromAsset(requireContext(), pic)
                        bgBitmap?.let { bitmap -> replaceBgProxy?.setMaterial(bitmap, null) }
                    } else {
                        // Remote themes get a bitmap pair from the view model, and both parts are
                        // passed to the proxy.
                        compositeDisposable.add(viewModel.getStickerBitmap(item).subscribe({ replaceBgProxy?.setMaterial(it.first, it.second) }, DispatchingCallback(7)))
                    }
                }
            } else if (!item.isDownloading) {
                compositeDisposable.add(viewModel.downloadSticker(item)
                    .doOnSubscribe { materialAdapter?.notifyItemChanged(position) }
                    .subscribe(DispatchingCallback(8), DispatchingCallback(7), MaterialDownloadTask(this, item, position, 4)))
            }
        }
        // Runs for every tap that passes the double-click guard, including empty positions and
        // taps that start a download.
        viewModel.setMaterialItemSelect(2)
    }

    internal fun loadMaterial(materialGroup: Int) {
        // Fetched on the IO scheduler and delivered on the main thread; a failure marks the title
        // load-more as failed.
        compositeDisposable.add(viewModel.getBgStickerMaterialGroup(materialGroup)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReplaceStickerMaterialLoadCallback(this, materialGroup, 0), {
                it.printStackTrace()
                titleAdapter?.loadMoreModule?.loadMoreFail()
            }, FragmentInitRunnable(1)))
    }

    private fun reloadAfterDelay() = lifecycleScope.launch {
        loadingView?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE
        // Marks the load-more as complete before waiting; the coroutine uses lifecycleScope, so it
        // is cancelled if the fragment is destroyed during the delay.
        titleAdapter?.loadMoreModule?.loadMoreComplete()
        delay(1000)
        loadMaterial(materialGroup)
    }

    /**
     * Replaces the whole list with the local sticker bitmaps first, then appends the items built
     * from the packages, and finally taps position 0. That position is the first local sticker
     * when there is one, otherwise the first package item.
     */
    suspend fun replaceMaterials(materialPackageBeans: List<MaterialPackageBean>) {
        val materialBitmaps = viewModel.getLocalStickerMaterialBitmap()
        materialAdapter?.setNewInstance(materialBitmaps.toMutableList())
        val backgroundBeans = viewModel.getMaterialItems(materialPackageBeans)
        materialAdapter?.addData(backgroundBeans.toMutableList())
        onMaterialClick(0)
    }

    /**
     * Appends items to the end of the list without touching the selection or the local entries.
     */
    suspend fun addMaterials(materialPackageBeans: List<MaterialPackageBean>) {
        val backgroundBeans = viewModel.getMaterialItems(materialPackageBeans)
        materialAdapter?.addData(backgroundBeans)
    }
}
