/*
 * Handles list events and bitmap results for a ReplaceBgMaterialFragment, and the mode sets what
 * each instance does. As an RxJava Consumer, mode 0 applies a loaded bitmap to the fragment's
 * proxy, and any other mode treats the call as a failed page load. As a load-more listener it
 * requests the page at materialGroupIndex. As an item-click listener, mode 3 serves the title list
 * and any other mode serves the material list. A material tap either applies a downloaded material
 * or starts its download, and both paths subscribe new callback instances.
 */
package com.sysalor.editor.fragment.replacebg

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.ListUtil
import com.sysalor.editor.R
import com.sysalor.editor.activity.MaterialDownloadTask
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback
import com.sysalor.material.util.MaterialCategory
import kotlin.collections.get
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class ReplaceBgMaterialListener(
    private val fragment: ReplaceBgMaterialFragment,
    private val mode: Int
) : io.reactivex.functions.Consumer<Any?>, OnLoadMoreListener, OnItemClickListener {
    /**
     * ReplaceBgMaterialLoadCallback increments this counter after each non-empty page, so this
     * requests the next one.
     */
    override fun onLoadMore() {
        fragment.loadMaterial(fragment.materialGroupIndex)
    }

    override fun accept(t: Any?) {
        when (mode) {
            0 -> {
                val bgMaterial = t as Bitmap?
                if (bgMaterial.isUseful()) {
                    // Only a bitmap that passes isUseful reaches the proxy, and no display bitmap
                    // is passed with it.
                    fragment.proxy?.setMaterial(bgMaterial!!, null)
                }
            }

            else -> {
                // While no title has loaded, the failure is shown as a tappable fail footer in the
                // material list. Otherwise the title list's load-more module is only marked
                // failed.
                if (ListUtil.isEmpty(fragment.titleAdapter?.data)) {
                    // The footer layout is inflated once and cached in contentView, loadingView
                    // and emptyView. Later failures only reset the visibility of the cached views.
                    if (fragment.contentView == null) {
                        fragment.contentView =
                            LayoutInflater.from(fragment.requireContext()).inflate(
                                R.layout.lib_common_material_load_more_horizontal_3,
                                null
                            )
                        fragment.loadingView =
                            fragment.contentView?.findViewById<FrameLayout>(R.id.fl_loading_layout_load_more)
                        fragment.emptyView =
                            fragment.contentView?.findViewById<FrameLayout>(R.id.fl_fail_layout_load_more)

                        fragment.loadingView?.visibility = View.GONE
                        fragment.emptyView?.visibility = View.VISIBLE
                        // Tapping the fail view runs FootViewClickListener in mode 0, which shows
                        // loadingView again and retries the same page.
                        fragment.emptyView?.setOnClickListener(FootViewClickListener(fragment, 0))
                    } else {
                        fragment.loadingView?.visibility = View.GONE
                        fragment.emptyView?.visibility = View.VISIBLE
                    }

                    // ReplaceBgMaterialLoadCallback removes all footers when the next page result
                    // arrives.
                    fragment.contentView?.let { fragment.materialAdapter?.setFooterView(it, 0, 0) }
                } else {
                    fragment.titleAdapter?.loadMoreModule?.loadMoreFail()
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            // A title tap selects that title and scrolls the material list to the first material
            // whose themePackageId matches it. A null id or no match only changes the selection.
            3 -> {
                // 资源主题点击到素材
                fragment.titleAdapter?.singleSelect(position, fragment.binding!!.rvBackgroundTitle)
                fragment.titleAdapter?.getItem(position)?.let { materialPackageBean ->
                    fragment.materialAdapter?.data?.forEachIndexed { index, materialDataItemBean ->
                        val themePackageId = materialDataItemBean.materialPackageBean?.themePackageId
                        if (themePackageId != null && themePackageId == materialPackageBean.themePackageId) {
                            // The call sits inside with(fragment), so smoothMoveToPosition
                            // resolves against the fragment.
                            with(fragment) { binding?.rvBackgroundMaterial.smoothMoveToPosition(index) }
                            // Returns from onItemClick itself, so only the first match is used.
                            return
                        }
                    }
                }
            }

            else -> {
                // Taps flagged by isFastDoubleClick are dropped entirely, including the selection
                // update below.
                if (!ClickUtil.isFastDoubleClick(1, 200L)) {
                    val materialItem = fragment.materialAdapter?.getItem(position)
                    // selectPosition is recorded even when the item is missing or already
                    // downloading.
                    fragment.selectPosition = position
                    materialItem?.let { item ->
                        if (item.materialPackageBean?.isDownload == true) {
                            // A null categoryId falls back to the double exposure category id.
                            fragment.eventMaterialId = "${item.materialPackageBean?.themeId}"
                            fragment.eventMaterialType =
                                "${item.materialPackageBean?.categoryId ?: MaterialCategory.DOUBLE_EXPOSURE.categoryid}"

                            fragment.context?.enjoyEventReport(
                                R.string.anal_material_display.resToString(),
                                fragment.eventMaterialId,
                                fragment.eventMaterialType
                            )

                            fragment.materialAdapter?.singleSelect(position, fragment.binding!!.rvBackgroundMaterial)
                            item.materialPackageBean?.let { materialPackageBean ->
                                if (materialPackageBean.themeId == "local") {
                                    var thumbnailPath =
                                        materialPackageBean.materialBeans?.get(0)?.pic
                                    if (thumbnailPath == null) {
                                        thumbnailPath = ""
                                    }
                                    val bitmap = BitmapUtil.decodeFromAsset(
                                        fragment.requireContext(),
                                        thumbnailPath
                                    )
                                    if (bitmap != null) {
                                        fragment.proxy?.setMaterial(bitmap, null)
                                    }
                                } else {
                                    // Other downloaded packages load their bitmap through the view
                                    // model, and a mode 0 instance of this listener passes it to
                                    // the proxy. Keeping the disposable in compositeDisposable
                                    // lets the fragment dispose it with its other subscriptions.
                                    fragment.compositeDisposable.add(
                                        fragment.viewModel.getMaterialBitmap(item)
                                            .subscribe(
                                                ReplaceBgMaterialListener(fragment, 0),
                                                DispatchingCallback(6)
                                            )
                                    )
                                }
                            }
                        } else if (!item.isDownloading) {
                            // A download starts only when none is running for this item. On
                            // subscribe, ReplaceBgMaterialLoadCallback mode 1 logs the event and
                            // redraws the row, and MaterialDownloadTask is the third callback.
                            fragment.compositeDisposable.add(
                                fragment.viewModel.download(item)
                                    .doOnSubscribe(
                                        ReplaceBgMaterialLoadCallback(fragment, position, 1)
                                    )
                                    .subscribe(
                                        DispatchingCallback(5),
                                        DispatchingCallback(6),
                                        MaterialDownloadTask(fragment, item, position, 3)
                                    )
                            )
                        }
                    }

                    // Runs for every tap that passes the fast-click check, whether or not an item
                    // was found.
                    fragment.viewModel.setMaterialItemSelect(1)
                }
            }
        }
    }
}
