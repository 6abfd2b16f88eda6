/*
 * Routes the gallery image list's adapter events back into GalleryImageFragment. Load-more
 * requests fetch the fragment's current page, and a failure ends paging. Item taps either pick an
 * image or open the system gallery, and the zoom button opens a detail screen. The listener keeps
 * no state of its own; every action reads the adapter, the page and the callbacks from the
 * fragment.
 */
package com.prirara.retouch.ui.fragment.gallery

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.GotoUtil
import com.prirara.retouch.R
import com.prirara.retouch.bean.gallery.GalleryImage

import functional.Callback

import com.prirara.retouch.ui.activity.gallery.GalleryDetailActivity

import app.adapter.listener.LoadMoreRequestListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

class GalleryImageListener(private val fragment: GalleryImageFragment) : LoadMoreRequestListener,OnItemClickListener,OnItemChildClickListener,Callback<Throwable> {
    override fun onLoadMore() {
        // Passes the fragment's current page value as is, so whatever advances page must already
        // have run in the fragment before this request.
        fragment.loadPage(fragment.page )
    }

    override fun accept(t: Throwable?) {
        // On any failure, marks load-more as ended so the adapter stops asking for more pages; the
        // throwable itself is not inspected.
        fragment.adapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null adapter or out-of-range item leaves item null, which falls through to the else
        // branch and does nothing.
        val item = fragment.adapter?.getItem(position) as GalleryImage?
        // Item type 2 opens the system gallery, any other item is picked directly
        when (item?.itemType) {
            2 ->{
                GotoUtil.openSystemGallery(fragment, fragment.getString(R.string.open_with), fragment.pickRequestCode)
            }

            else -> {
                // Items without a uri, or a fragment whose onImagePicked is unset, are ignored
                // without feedback.
                item?.uri?.let { uri ->
                    fragment.onImagePicked?.invoke(uri)
                }
            }
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.iv_zoom -> {
                (fragment.adapter?.getItem(position) as GalleryImage?)?.let { item ->
                    fragment.context?.analysis(R.string.anal_gallery, R.string.anal_main, R.string.anal_large_picture,R.string.anal_click)
                    // The tapped row's iv_image view is handed to the detail screen as its shared
                    // element.
                    val sharedElement = adapter.getViewByPosition(position, R.id.iv_image)
                    // Page, page size and folder name go along with the uri, so the detail screen
                    // gets the same paging context as this list.
                    GalleryDetailActivity.startGalleryDetail(fragment.requireActivity(), fragment.page, fragment.pageSize, fragment.folderName, item.uri!!, sharedElement)
                }
            }
        }
    }
}
