/*
 * Shows background materials in two horizontal lists: a strip of group titles and a strip of
 * material items. The two strips are kept in step in both directions: tapping a title scrolls the
 * materials to that group's first item, and scrolling the materials highlights the title of the
 * leftmost visible item. Groups are fetched page by page through the activity-scoped view model,
 * and the title adapter's load-more callback asks for each next page. materialGroupIndex is the
 * shared page counter. Page 0 replaces both lists, and every later page appends to them.
 */
package com.sysalor.editor.fragment.replacebg

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.view.BaseQuickLoadMoreView
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.replacebg.BgMaterialAdapter
import com.sysalor.editor.adapter.replacebg.BgTitleAdapter
import com.sysalor.editor.databinding.EReplaceBgMaterialFragmentBinding
import com.sysalor.editor.fragment.replacebg.base.BaseReplaceBgFragment
import com.sysalor.editor.fragment.replacebg.proxy.ReplaceBgProxy
import com.sysalor.editor.viewmodel.replacebg.ReplaceBgMaterialViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The base class supplies compositeDisposable and calls initView, getLayoutId and loadData.
 */
class ReplaceBgMaterialFragment : BaseReplaceBgFragment() {

    companion object {
        fun newInstance() = ReplaceBgMaterialFragment()
    }

    /**
     * Assigned in initView and set back to null in onDestroyView, so any callback that runs after
     * the view is gone finds null here and does nothing.
     */
    internal var binding: EReplaceBgMaterialFragmentBinding? = null

    internal val viewModel: ReplaceBgMaterialViewModel by activityViewModels()

    internal var titleAdapter: BgTitleAdapter? = null
    internal var materialAdapter: BgMaterialAdapter? = null

    /**
     * The next group page to request. It starts at 0 and goes up by one after each non-empty page,
     * and page 0 is the one that resets both lists.
     */
    internal var materialGroupIndex = 0

    internal var selectPosition = -1

    internal var proxy: ReplaceBgProxy? = null

    var eventMaterialId: String = ""

    var eventMaterialType: String = ""

    internal var contentView: View? = null

    internal var loadingView: FrameLayout? = null
    internal var emptyView: FrameLayout? = null

    override fun initView(rootView: View) {
        binding = EReplaceBgMaterialFragmentBinding.bind(rootView)
        // Any change to the selected material redraws every material item, so each item binds its
        // selection state again.
        viewModel.materialItemSelect.observe(viewLifecycleOwner) {
            materialAdapter?.notifyDataSetChanged()
        }

        titleAdapter = BgTitleAdapter(null).apply {
            // Paging is driven only from the title list's footer, and each page it loads adds to
            // both lists.
            loadMoreModule.setOnLoadMoreListener {
                loadMaterial(materialGroupIndex = materialGroupIndex)
            }
            loadMoreModule.loadMoreView = BaseQuickLoadMoreView(1)
        }
        binding?.rvBackgroundTitle?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }
        titleAdapter?.setOnItemClickListener { _, _, position ->
            val themePackageId = titleAdapter?.data?.getOrNull(position)?.themePackageId
                ?: return@setOnItemClickListener
            binding?.rvBackgroundTitle?.let { titleAdapter?.singleSelect(position, it) }
            // 滚动素材列表到所选分组的第一个素材
            val materialPosition = materialAdapter?.data?.indexOfFirst {
                it.materialPackageBean?.themePackageId == themePackageId
            } ?: -1
            if (materialPosition >= 0) {
                binding?.rvBackgroundMaterial.smoothMoveToPosition(materialPosition)
            }
        }
        binding?.rvBackgroundTitle?.adapter = titleAdapter

        materialAdapter = BgMaterialAdapter(null).apply {
            // 自定义加载更多 view
            loadMoreModule.loadMoreView = HorizontalMaterialLoadMoreView()
            // 空布局时也显示 footer
            footerWithEmptyEnable = true
            loadMoreModule.loadMoreFail()
        }
        binding?.rvBackgroundMaterial?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }
        // Taps on positions outside the data, such as the footer, are ignored.
        materialAdapter?.setOnItemClickListener { adapter, view, position ->
            materialAdapter?.data?.getOrNull(position) ?: return@setOnItemClickListener
            ReplaceBgMaterialListener(this, 1).onItemClick(adapter, view, position)
        }
        binding?.rvBackgroundMaterial?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (materialAdapter?.data?.isEmpty() == true) {
                    return
                }
                // Child 0 is the leftmost attached item, and its layout position indexes into the
                // material data.
                val position = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
                if (position < 0) {
                    return
                }
                // Items with no package bean or no group id leave the title selection unchanged.
                val themePackageId =
                    materialAdapter?.data?.get(position)?.materialPackageBean?.themePackageId ?: ""
                if (themePackageId.isEmpty()) {
                    return
                }
                val titleData = titleAdapter?.data ?: return
                // Only the first matching title is selected and scrolled into view, and then
                // onScrolled returns.
                titleData.forEachIndexed { index, materialPackageBean ->
                    if (themePackageId == materialPackageBean.themePackageId) {
                        titleAdapter?.singleSelect(index, binding!!.rvBackgroundTitle)
                        binding?.rvBackgroundTitle?.smoothScrollToPosition(index)
                        return
                    }
                }
            }
        })
        binding?.rvBackgroundMaterial?.adapter = materialAdapter
        // The first load uses index 0, which fills both lists from scratch.
        loadMaterial(materialGroupIndex = materialGroupIndex)
    }

    override fun getLayoutId() = R.layout.e_replace_bg_material_fragment

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, so it exists before initView runs.
        proxy = ReplaceBgProxy(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * 加载素材分组及其素材
     */
    internal fun loadMaterial(materialGroupIndex: Int) {
        // The fetch runs on the io scheduler and delivers on the main thread. The subscription
        // goes into the base class's compositeDisposable.
        compositeDisposable.add(
            viewModel.getBgMaterialGroup(materialGroupIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null or empty page ends paging. The index is not advanced, so the footer
                    // shows its end state.
                    if (it.isNullOrEmpty()) {
                        titleAdapter?.loadMoreModule?.loadMoreEnd()
                        return@subscribe
                    }
                    // For example, page 0 replaces the titles, then sets the materials to the
                    // local items followed by the items of these groups. Page 1 only appends its
                    // titles and items.
                    if (materialGroupIndex == 0) {
                        titleAdapter?.setNewInstance(it.toMutableList())
                        // Materials are added inside a coroutine, so they may arrive after this
                        // page's titles are marked complete.
                        lifecycleScope.launch {
                            val localMaterials = viewModel.getLocalMaterialBitmap()
                            val materialItems = viewModel.getMaterialItems(it).toMutableList()
                            materialAdapter?.setNewInstance(localMaterials.toMutableList())
                            materialAdapter?.addData(materialItems)
                        }
                    } else {
                        titleAdapter?.addData(it)
                        lifecycleScope.launch {
                            val materialItems = viewModel.getMaterialItems(it).toMutableList()
                            materialAdapter?.addData(materialItems)
                        }
                    }
                    // The qualifier is needed because the parameter shadows the field. The
                    // increment is reached only after a non-empty, successful page.
                    this.materialGroupIndex++
                    titleAdapter?.loadMoreModule?.loadMoreComplete()
                }, {
                    // On failure the index stays as it is, so a retry asks for the same page
                    // again.
                    titleAdapter?.loadMoreModule?.loadMoreFail()
                })
        )
    }

    /**
     * 点击重试后重新加载当前分组
     */
    private fun initFootView() {
        // A retry resets the footer, waits one second and then reloads the current page index.
        emptyView?.setOnClickListener {
            lifecycleScope.launch {
                loadingView?.visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
                titleAdapter?.loadMoreModule?.loadMoreComplete()
                delay(1000L)
                loadMaterial(materialGroupIndex = materialGroupIndex)
            }
        }
    }

    /**
     * 平滑移动到特定 Position, 注意 RecyclerView 一定要设置为水平滑动
     */
    internal fun RecyclerView?.smoothMoveToPosition(position: Int) {
        this ?: return
        // Both positions come from attached children, and a value of NO_POSITION means nothing can
        // be measured, so no scroll happens.
        val firstVisibleItem = getChildLayoutPosition(getChildAt(0))
        val lastVisibleItem = getChildLayoutPosition(getChildAt(childCount - 1))
        if (firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION) {
            when {
                position < firstVisibleItem -> {
                    //如果跳转位置firstItem 之前,则直接使用smoothScrollToPosition页可以直接移动到指定位置
                    smoothScrollToPosition(position)
                }
                position <= lastVisibleItem -> {
                    //跳转位置在firstItem之后，lastItem之间 则取指定Item的left值
                    val movePosition = position - firstVisibleItem
                    if (movePosition in 0 until childCount) {
                        val left = getChildAt(movePosition).left
                        //最后通过smoothScrollBy()方法来移动指定的距离
                        smoothScrollBy(left, 0)
                    }
                }
                else -> {
                    //如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
                    //在由下面的滚动监听捕获到 RecyclerView 已经停止，然后再次调用 smoothMoveToPosition，执行上一个判断中的方法
                    smoothScrollToPosition(position)
                    //记录当前需要在 RecyclerView 滚动监听里面继续第二次滚动
                    scrollTargetPosition = position
                    smoothScrollPending = true
                    // For example, with items 10 to 15 visible and a target of 30, the first pass
                    // only brings item 30 into view. When the scroll goes idle, this listener
                    // calls the method again, and the middle branch then aligns the item.
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(
                            recyclerView: RecyclerView,
                            newState: Int
                        ) {
                            // The listener removes itself at the first idle state, so it reacts to
                            // only one scroll settling.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) recyclerView.removeOnScrollListener(this)
                            if (smoothScrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                smoothScrollPending = false
                                recyclerView.smoothMoveToPosition(scrollTargetPosition)
                            }
                        }
                    })
                }
            }
        }
    }

    //是否需要重新滚动
    private var smoothScrollPending = false

    //刷新后需要滚动匹配的位置
    private var scrollTargetPosition = 0

}
