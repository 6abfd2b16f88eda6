/*
 * Connects the shape fragment to its list and image events, with one instance acting as load-more
 * listener, item-click listener and bitmap consumer. Load-more fetches one page of mask shapes on
 * an io thread. It then hands the result on the main thread to a ShapeListDataConsumer, which
 * fills the adapter and advances pageNo.
 */
package com.sysalor.editor.fragment.shape

import android.graphics.Bitmap
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class ShapeFragmentListener(private val fragment: EditorShapeFragment) : Consumer<Any>,
    OnLoadMoreListener, OnItemClickListener {
    override fun onLoadMore() {
        // pageNo is the next page to request. ShapeListDataConsumer advances it only
        // after a non-empty page.
        val currentPage = fragment.pageNo
        val disposable = fragment.viewModelDelegate.value.getPhotoMaskShapeLists(
            currentPage,
            "MaskPattern"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShapeListDataConsumer(fragment, currentPage, 1), DispatchingCallback(9))
        if (disposable != null) {
            fragment.compositeDisposable.add(disposable)
        }
    }

    override fun accept(o: Any) {
        // The cast is unchecked, so a non-Bitmap value throws ClassCastException, and with no
        // listener set the bitmap is dropped.
        fragment.shapeUpdateListener?.invoke(o as Bitmap)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = fragment.shapeAdapter?.getItem(position)
        fragment.pendingPosition = position
        // item is null when shapeAdapter is null, hence the nullable cast.
        fragment.clickShapeAdapterItem(item as MaterialDataItemBean?, position)
    }

}
