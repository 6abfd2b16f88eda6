/*
 * Handles list events and bitmap results for a ReplaceStickerMaterialFragment, with the mode
 * choosing the role of each instance. As a Consumer, mode 0 takes a pair of bitmaps for
 * replaceBgProxy, and any other mode treats the call as a failed page load. Load-more requests the
 * page at materialGroup. For item clicks, mode 2 serves the title list, and any other mode hands
 * material taps to the fragment's onMaterialClick.
 */
package com.sysalor.editor.fragment.replacebg

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.util.ListUtil
import com.sysalor.editor.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class ReplaceStickerMaterialListener(
    private val fragment: ReplaceStickerMaterialFragment,
    private val mode: Int
) : io.reactivex.functions.Consumer<Any?>, OnLoadMoreListener, OnItemClickListener {
    override fun onLoadMore() {
        // ReplaceStickerMaterialLoadCallback increments materialGroup after each non-empty page,
        // so this asks for the next one.
        fragment.loadMaterial(fragment.materialGroup)
    }

    override fun accept(t: Any?) {
        when (mode) {
            0 -> {
                // The first bitmap must be non-null for anything to happen. The second is passed
                // as the display image and may be null.
                val pair = t as Pair<*, *>?
                if (pair != null) {
                    val resultImage = pair.first as Bitmap?
                    if (resultImage != null) {
                        val displayImage = pair.second as Bitmap?
                        fragment.replaceBgProxy?.setMaterial(resultImage, displayImage)
                    }
                }
            }

            else -> {
                // With no titles yet, a tappable fail footer is shown in the material list.
                // Otherwise the title list's load-more is marked failed.
                if (ListUtil.isEmpty(fragment.titleAdapter?.data)) {
                    // The inflated layout is cached in headerView, and its loading and fail parts
                    // are cached in loadingView and footerView. Later failures only toggle their
                    // visibility.
                    if (fragment.headerView == null) {
                        fragment.headerView =
                            LayoutInflater.from(fragment.requireContext()).inflate(
                                R.layout.lib_common_material_load_more_horizontal_3,
                                null
                            )
                        fragment.loadingView =
                            fragment.headerView?.findViewById<FrameLayout>(R.id.fl_loading_layout_load_more)
                        fragment.footerView =
                            fragment.headerView?.findViewById<FrameLayout>(R.id.fl_fail_layout_load_more)

                        fragment.loadingView?.visibility = View.GONE
                        fragment.footerView?.visibility = View.VISIBLE
                        // Tapping the fail view runs FootViewClickListener in mode 1, which
                        // retries the page at materialGroup after a delay.
                        fragment.footerView?.setOnClickListener(FootViewClickListener(fragment, 1))
                    } else {
                        fragment.loadingView?.visibility = View.GONE
                        fragment.footerView?.visibility = View.VISIBLE
                    }

                    // The cached layout becomes the adapter's footer, and
                    // ReplaceStickerMaterialLoadCallback removes it when the next page arrives.
                    fragment.headerView?.let { fragment.materialAdapter?.setFooterView(it, 0, 0) }
                } else {
                    fragment.titleAdapter?.loadMoreModule?.loadMoreFail()
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            // A title tap selects the title and scrolls the material list to the first material
            // with the same themePackageId. If nothing matches, only the selection changes.
            2 -> {
                // 资源主题点击到素材
                fragment.titleAdapter?.singleSelect(
                    position, fragment.binding!!.rvBackgroundTitle
                )
                fragment.titleAdapter?.getItem(position)?.let { materialPackageBean ->
                    fragment.materialAdapter?.data?.forEachIndexed { index, materialDataItemBean ->
                        val themePackageId = materialDataItemBean.materialPackageBean?.themePackageId
                        if (themePackageId != null && themePackageId == materialPackageBean.themePackageId) {
                            fragment.smoothMoveToPosition(fragment.binding!!.rvBackgroundMaterial, index)
                            // Leaves onItemClick, so only the first match is scrolled to.
                            return
                        }
                    }
                }
            }

            else -> {
                // Material taps, including download and selection, are handled entirely by the
                // fragment.
                fragment.onMaterialClick(position)
            }
        }
    }
}
