/*
 * Gathers the list fragment's callbacks in one object. Load-more and pull-to-refresh both request
 * the fragment's current page. The RxJava error consumer stops the refresh and load-more
 * indicators and shows a retry view for network failures. The span lookup sizes grid cells per
 * item, and item clicks dispatch on item type. No state is kept here: each callback reads the
 * fragment's page, options, adapter and binding and calls back into it.
 */
package com.sysalor.material.ui.fragment.material.base

import android.accounts.NetworkErrorException
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.adapter.listener.LoadMoreRequestListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import app.ui.listener.ClickListener

import com.bumptech.glide.MediaHelpers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.service.AutoServiceUtil
import com.sysalor.material.service.MaterialSubscriptionVipService
import com.sysalor.common.util.ClickUtil
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.MaterialIntentUtil

import io.reactivex.functions.Consumer as Callback

import java.net.ConnectException
import java.net.UnknownHostException

class MaterialListListener(val fragment: BaseMaterialCenterListFragment) : LoadMoreRequestListener,
    GridSpanSizeLookup, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, Callback<Any> {
    override fun onLoadMore() {
        fragment.loadPage(fragment.page)
    }

    /**
     * This is the same request as onLoadMore, with fragment.page unchanged, so whether a refresh
     * starts from the first page depends on the value the fragment holds.
     */
    override fun onRefresh() {
        fragment.loadPage(fragment.page)
    }

    /**
     * This consumer is only meant for errors, since a non-Throwable value makes the cast throw
     * ClassCastException.
     */
    override fun accept(o: Any?) {
        val t = o as Throwable
        fragment.binding?.swipeRefreshLayout?.isRefreshing = false
        fragment.adapter?.loadMoreModule?.loadMoreEnd()
        // Only these three exception types show the retry view; any other error just stops the
        // indicators and leaves the list as it is.
        val networkError =
            t is ConnectException || t is NetworkErrorException || t is UnknownHostException
        if (networkError) {
            fragment.adapter?.run {
                val view =
                    LayoutInflater.from(fragment.context)
                        .inflate(R.layout.material_no_network_empty_view, null)
                // requireViewById throws if the inflated layout has no btn_retry; the button gets
                // ClickListener with code 9.
                view.requireViewById<AppCompatButton>(R.id.btn_retry)
                    .setOnClickListener(ClickListener(fragment, 9))
                setEmptyView(view)
            }
        }
    }

    override fun getSpanSize(
        gridLayoutManager: GridLayoutManager,
        viewType: Int,
        position: Int
    ): Int {
        // When the adapter or the item is null, the cell spans 6; otherwise the item's own
        // gridSpan is used.
        return fragment.adapter?.getItem(position)?.gridSpan ?: 6
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Repeated clicks on the same view id within 400 ms are ignored.
        if (ClickUtil.isFastDoubleClick(view.id, 400)) {
            return
        }
        // The cast assumes every item in the list is a MaterialCenterMultiple.
        val multiple = adapter.getItem(position) as MaterialCenterMultiple
        when (multiple.itemType) {
            // Type 13 downloads or applies only when the options allow download on list click;
            // otherwise the click does nothing.
            13 -> {
                if (fragment.options?.clickListItemDownload == true) {
                    fragment.clickDownloadOrUse(multiple, position)
                }
            }
            14 -> {
                fragment.context?.let { MediaHelpers.reportEvent(it, "综合编辑_文本_导入_点击") }
                // request code for picking a font file
                fragment.startActivityForResult(
                    MaterialIntentUtil.getOpenSelectFontIntent(),
                    1222
                )
                // Event reporting is skipped when the fragment has no context.
                fragment.context?.let { MediaHelpers.reportResEvent(it, R.string.material_anal_show_export_page) }
            }
            1 -> {
                // If no subscription service is found, the click does nothing.
                AutoServiceUtil.load(MaterialSubscriptionVipService::class.java)?.let { vip ->
                    val code = when (fragment.options?.categoryIds?.get(0) ?: 0) {
                        MaterialCategory.Sticker.categoryid -> 9800
                        MaterialCategory.Font.categoryid -> 9801
                        MaterialCategory.Filter.categoryid -> 9802
                        MaterialCategory.BIG_BACKGROUND.categoryid,
                        MaterialCategory.Background.categoryid,
                        MaterialCategory.SMALL_BACKGROUND.categoryid -> 9803
                        MaterialCategory.Frame.categoryid -> 9804
                        MaterialCategory.ATMOSPHERE.categoryid,
                        MaterialCategory.SMART_ATMOSPHERE.categoryid -> 9805
                        MaterialCategory.PHOTO_MASK.categoryid -> 9806
                        else -> 0
                    }
                    // request code for the subscription screen
                    vip.startToVip(fragment, code, 1221)
                }
            }
            // Types 2, 15 and 6 download or apply when the options allow it; otherwise they open
            // the detail screen for the item's package, if it has one.
            2, 15, 6 -> {
                if (fragment.options?.clickListItemDownload == true) {
                    fragment.clickDownloadOrUse(multiple, position)
                } else {
                    multiple.materialPackageBean?.let {
                        fragment.openMaterialDetail(it, true)
                    }
                }
            }
        }
    }
}
