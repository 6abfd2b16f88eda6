/*
 * Connects a favorites list adapter's events to the fragment that owns it. Load-more requests
 * fetch the fragment's current page, and a load failure ends paging. A long press on an item
 * switches the list into delete mode, and tapping an item's delete icon removes the stored Uri. A
 * long press on a child view decodes the image and passes it to the fragment's listener. All
 * shared state lives on the fragment, and the null-safe calls make most steps do nothing while its
 * adapter or binding is absent.
 */
package com.sysalor.editor.fragment.ps

import android.net.Uri
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.extensions.androidQRecoverableSecurity
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.delete
import com.sysalor.editor.R
import com.sysalor.editor.extension.uriIsExists
import functional.Callback
import app.adapter.listener.LoadMoreRequestListener
import app.adapter.listener.OnItemChildClickListener
import app.adapter.listener.OnItemChildLongClickListener2
import app.adapter.listener.OnItemLongClickListener

class PsFavoritesCallbacks(private val fragment: PsFavoritesFragment) : LoadMoreRequestListener,
    OnItemChildLongClickListener2, OnItemLongClickListener, OnItemChildClickListener,
    Callback<Throwable> {
    override fun accept(t: Throwable) {
        // A failure marks loading as finished instead of retrying, so the list stops asking for
        // more pages.
        fragment.adapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun onLoadMore() {
        fragment.loadFavorites(fragment.page)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.adapter?.isDeleteStatus = true
        fragment.adapter?.notifyDataSetChanged()
        fragment.binding?.ivBack?.visibility = View.GONE
        fragment.binding?.ivOk?.visibility = View.VISIBLE
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.adapter?.getItem(position) as Uri?
        if (view.id == R.id.iv_delete && item != null) {
            try {
                delete(fragment.requireContext(), item)
                fragment.adapter?.removeAt(position)
                // Once the last favorite is removed there is nothing left to show, so the screen
                // is closed with a back press.
                if (fragment.adapter?.data?.size == 0) {
                    fragment.activity?.onBackPressed()
                }
            } catch (e: Throwable) {
                // Keep the position so the deletion can be retried once access is granted
                fragment.selectedPosition = position
                fragment.androidQRecoverableSecurity(e, 9880)
            }
        }
    }

    override fun onItemChildLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        (fragment.adapter?.getItem(position) as Uri?)?.let {
            // Decoding is skipped when the Uri no longer resolves, so the listener only receives
            // images that still exist.
            if (it.uriIsExists(fragment.requireContext())) {
                fragment.onUseBitmapListener?.invoke(
                    BitmapUtil.decodeUri(
                        fragment.context,
                        it
                    )
                )
            }
        }
    }
}
