/*
 * Collects the filter fragment's list, paging, reward and stream callbacks in one class, and all
 * of them act on the fragment's shared state. onLoadMore asks for fragment.page, and accept in
 * mode 2 appends the page it receives. Any other mode treats the data as a Throwable and ends
 * paging. onItemClick stores the tapped material and its position, then either applies it or
 * routes it through the ad or VIP lock. onActivityResult later reapplies the item at the stored
 * selectedPosition, so it depends on onItemClick having run first.
 */
package com.sysalor.editor.fragment.filter

import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.BaseContext
import com.sysalor.editor.bean.FilterItemBean
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.bean.material.showVipByAdLock
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.router.bean.rewarded.RewardedResultBean

import io.reactivex.functions.Consumer


import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class FilterFragmentCallbacks(val fragment: FilterFragment, val mode: Int) :
    OnItemClickListener,
    ActivityResultCallback<RewardedResultBean>,
    Consumer<Any?>,
    OnLoadMoreListener {
    override fun onLoadMore() {
        // Only accept moves page forward, and only after a non-empty result.
        this@FilterFragmentCallbacks.fragment.load(this@FilterFragmentCallbacks.fragment.page)
    }
    override fun accept(data: Any?) {
        when(mode) {
            2 -> {
                // A mode-2 instance must receive only lists of FilterItemBean. An empty list marks
                // the end of loading.
                val dataList = data as List<FilterItemBean>
                if (dataList.isEmpty()) {
                    fragment.adapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    this@FilterFragmentCallbacks.fragment.adapter?.addData(dataList)
                    this@FilterFragmentCallbacks.fragment.adapter?.loadMoreModule?.loadMoreComplete()
                    // If page is 3 and no jumpData is pending, page becomes 4 after the append. If
                    // jumpData was set, page stays at 3 and jumpData is cleared, so the next batch
                    // moves page forward.
                    if (this@FilterFragmentCallbacks.fragment.jumpData == null) {
                        fragment.page++
                    }
                    this@FilterFragmentCallbacks.fragment.jumpData = null
                    // Selection is reapplied over all of the adapter's data, new items included,
                    // using the stored materialId and materialPic.
                    this@FilterFragmentCallbacks.fragment.adapter?.data?.let {
                        this@FilterFragmentCallbacks.fragment.updateSelection(
                            this@FilterFragmentCallbacks.fragment.materialId,
                            this@FilterFragmentCallbacks.fragment.materialPic,
                            it
                        )
                    }
                }
            }

            else -> {
                val throwable = data as Throwable

                // Any error ends load-more, so no further onLoadMore calls follow.
                fragment.adapter?.loadMoreModule?.loadMoreEnd()
            }
        }
    }

    override fun onActivityResult(result: RewardedResultBean) {
        val resultBean = result as RewardedResultBean
        // The isVip and hasRewarded flags are checked separately, so a single result can both
        // apply the filter and show the dialog.
        if (resultBean.isVip) {
            fragment.applyFilterItem(
                fragment.adapter?.getItem(
                    fragment.selectedPosition
                ), fragment.selectedPosition
            )
        }
        if (resultBean.hasRewarded) {
            fragment.lifecycleScope.launch {
                // The dialog runs in the fragment's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed.
                showRewardDialog(fragment)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val itemBean = adapter.getItem(position)
        val filterItemBean = itemBean as FilterItemBean
        val materialDbBean: MaterialDbBean? = filterItemBean.materialDbBean
        // Tapping an item that is already selected does nothing. An item with no materialDbBean is
        // not blocked here.
        if (materialDbBean?.isSelect == true) {
            return
        }

        when (filterItemBean.itemType) {
            2,
            4 -> {
                // Id and picture fall back to empty strings. The position is saved so that
                // onActivityResult can apply the same item.
                fragment.materialId = materialDbBean?.id ?: ""
                fragment.materialPic = materialDbBean?.pic ?: ""

                fragment.selectedPosition = position

                val isFree: Boolean? = materialDbBean?.materialIsFree()

                // A null isFree counts as not free. For a user who is not VIP, an item with no
                // materialDbBean is neither locked nor applied.
                if (!BaseContext.isVip() && isFree != true) {
                    // 判断是否会员
                    if (materialDbBean != null) {
                        materialDbBean.showVipByAdLock(initFilterList41(fragment, filterItemBean, position),
                            initFilterList42(fragment),
                            initFilterList43(fragment))
                    }
                } else {
                    fragment.applyFilterItem(filterItemBean, position)
                }
            }

            5 -> {
                // Clearing theme and category stops a later save from sending the export event.
                fragment.themeId = ""
                fragment.categoryIdText = ""

                fragment.adapter?.singleSelect(position, fragment.binding?.rvFilters)

                fragment.binding?.seekBar?.let {
                    it.visibility = View.GONE
                }
                // The intensity is zeroed on the lookup filter that matches isNonSquare, and
                // requestRender redraws the image.
                if (fragment.isNonSquare) {
                    fragment.lookupFilter00.setIntensity(0f)
                } else {
                    fragment.lookupFilter.setIntensity(0f)
                }

                fragment.binding?.glImage?.requestRender()
            }
        }
    }
}
