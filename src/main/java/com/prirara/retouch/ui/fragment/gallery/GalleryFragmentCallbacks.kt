/*
 * One object serves as a GalleryFragment's item-click, child-click, load-more, activity-result and
 * RxJava error listener, and forwards each event to fragment state or methods. Paging uses the
 * fragment's page field, and any error ends load-more. Item clicks pass a double-click and
 * connectivity/VIP gate before opening an item or the system gallery.
 */
package com.prirara.retouch.ui.fragment.gallery

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.GotoUtil
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.common.util.ToastUtil
import com.prirara.retouch.R
import com.prirara.retouch.bean.gallery.GalleryImage
import com.prirara.retouch.ui.activity.gallery.GalleryDetailActivity
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class GalleryFragmentCallbacks(val fragment: GalleryFragment) : OnItemClickListener,
    ActivityResultCallback<Any?>,
    OnLoadMoreListener, OnItemChildClickListener, Consumer<Throwable> {
    /**
     * Loads whatever page index the fragment currently holds in page.
     */
    override fun onLoadMore() {
        fragment.loadImages(fragment.page)
    }

    /**
     * As the error consumer, any failure marks load-more as ended, so the list stops asking for
     * further pages.
     */
    override fun accept(t: Throwable) {
        fragment.adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * The result value is ignored; any result refreshes the VIP info shown by the fragment.
     */
    override fun onActivityResult(result: Any?) {
        fragment.switchVipInfoContent()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.iv_zoom -> {
                // The nullable cast turns a missing adapter into null, and the click is then
                // ignored.
                val itemData = fragment.adapter?.getItem(position) as GalleryImage?
                if (itemData != null) {
                    fragment.context?.analysis(
                        *intArrayOf(
                            R.string.anal_gallery,
                            R.string.anal_main,
                            R.string.anal_large_picture,
                            R.string.anal_click
                        )
                    )
                    // The iv_image view at this position comes from the adapter that raised the
                    // event. It goes to the detail screen with the fragment's paging state and
                    // folder. The uri is asserted non-null, so a null uri throws.
                    val viewByPosition = adapter.getViewByPosition(position, R.id.iv_image)
                    GalleryDetailActivity.startGalleryDetail(
                        fragment.requireActivity(),
                        fragment.page,
                        fragment.pageSize,
                        fragment.folderName,
                        itemData.uri!!,
                        viewByPosition
                    )
                }
            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Repeated taps inside the double-click window are dropped.
        if (!ClickUtil.isFastDoubleClick()) {
            // Without a network connection, only VIP users proceed; everyone else gets the
            // no-network toast.
            if (NetWorkUtil.isNetWorkAvailable() || BaseContext.isVip()) {
                val itemData = fragment.adapter?.getItem(position) as GalleryImage?
                if (itemData?.itemType != 2) {
                    fragment.apply {
                        lifecycleScope.launch {
                            onItemClicked(itemData)
                        }
                    }

                } else {
                    // Type 2 items open the system gallery chooser titled open_with, tagged with
                    // the fragment's mRequestCode.
                    GotoUtil.openSystemGallery(
                        fragment,
                        fragment.getString(R.string.open_with),
                        fragment.mRequestCode
                    )
                }
            } else {
                ToastUtil.shortTop(R.string.no_net)
            }
        }
    }
}
