/*
 * Routes paging, bitmap and click events of PhotoMaskFragment through one class, where the type
 * code picks the action. In onLoadMore, code 4 starts pattern loading and any other code starts
 * shape loading. In accept, codes 0 to 3 handle page results and failures, and 6 and the remaining
 * codes apply a loaded bitmap; in onItemClick, 5, 7 and the rest handle item clicks. Every
 * instance reads and writes the fragment's adapters, page indexes, selected positions and editor
 * view directly, so those must exist before events arrive. A shape page request subscribes fresh
 * instances with codes 2 and 3, observes them on the main scheduler and adds the subscription to
 * the fragment's composite disposable.
 */
package com.sysalor.editor.fragment.photomask

import android.graphics.Bitmap
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.view.editor.layer.ShapeLayer

import app.rx.scheduler.MainSchedulerProvider

import scheduler.IoSchedulers

import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import app.adapter.listener.LoadMoreRequestListener

import io.reactivex.functions.Consumer

/**
 * Shared callback for [PhotoMaskFragment]; [type] selects which of the fragment's callbacks runs.
 */
class PhotoMaskCallback(val fragment: PhotoMaskFragment, val type: Int) : Consumer<Any?>, LoadMoreRequestListener, ItemClickListener {
    override fun onLoadMore() {
        when (type) {
            // Pattern pages are fetched by the fragment itself, starting from the current pattern
            // page index.
            4 -> fragment.loadPatternList(fragment.patternPageIndex)
            else -> {
                fragment.viewModel.getPhotoMaskShapeLists(fragment.shapePageIndex)
                    .subscribeOn(IoSchedulers.IO)
                    .observeOn(MainSchedulerProvider.getMainScheduler())
                    .subscribe(PhotoMaskCallback(fragment, 2), PhotoMaskCallback(fragment, 3))
                    ?.let { fragment.compositeDisposable.add(it) }
            }
        }
    }

    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                val list = t as MutableList<MaterialDataItemBean>?
                if (list.isNullOrEmpty()) {
                    fragment.patternAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    // Pattern pages count from 1: the first page replaces the adapter contents and
                    // later pages append. For example, index 1 loads and becomes 2, so the next
                    // non-empty result is appended.
                    if (fragment.patternPageIndex == 1) {
                        fragment.patternAdapter?.setNewInstance(list)
                    } else {
                        fragment.patternAdapter?.addData(list)
                    }
                    fragment.patternPageIndex++
                    fragment.patternAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }
            1 -> fragment.patternAdapter?.loadMoreModule?.loadMoreFail()
            2 -> {
                val list = t as MutableList<MaterialDataItemBean>?
                if (list.isNullOrEmpty()) {
                    fragment.shapeAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    // Shape pages are always appended, even the first, and the index only advances
                    // on a non-empty page.
                    fragment.shapeAdapter?.addData(list)
                    fragment.shapePageIndex++
                    fragment.shapeAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }
            3 -> fragment.shapeAdapter?.loadMoreModule?.loadMoreFail()
            6 -> {
                // The cast needs a non-null Bitmap. With no shape layer the pattern is not stored,
                // but the view is still refreshed and the menu cleared.
                val patternBitmap = t as Bitmap
                fragment.getShapeLayer()?.patternBitmap = patternBitmap
                fragment.editorView?.refresh()
                // Applying a pattern deselects every entry of the function menu, the colour one too.
                fragment.funAdapter?.unSelectAll()
            }
            else -> {
                val shapeBitmap = t as Bitmap
                // Without an editor view the shape bitmap is dropped.
                fragment.editorView?.let { editorView ->
                    val layer = fragment.getShapeLayer()
                    if (layer == null) {
                        // First shape: create the layer and show the seek bar
                        val shapeLayer = ShapeLayer(editorView, shapeBitmap).init()
                        fragment.editorView?.addLayer(shapeLayer)
                        // The editor is locked once the first shape layer is added; later bitmaps
                        // only replace that layer's image.
                        fragment.editorView?.isLocked = true
                        fragment.binding?.seekBar?.visibility = View.VISIBLE
                    } else {
                        layer.updateBitmap(shapeBitmap)
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            5 -> {
                val item = fragment.patternAdapter?.getItem(position)
                // The position is stored first, so it is already updated when
                // clickPatternAdapterItem runs.
                fragment.patternSelectedPosition = position
                fragment.clickPatternAdapterItem(item, position)
            }
            7 -> {
                when (position) {
                    0 -> {
                        val item = fragment.funAdapter?.getItem(position)
                        if (item != null) {
                            // Entry 0 toggles. A selected entry hides the colour picker and is
                            // deselected; otherwise the picker is shown and the entry is selected
                            // against the menu's recycler view.
                            if (item.isSelect) {
                                fragment.binding?.flColorPickerOnly?.visibility = View.GONE
                                fragment.funAdapter?.unSelect(position)
                            } else {
                                fragment.binding?.flColorPickerOnly?.visibility = View.VISIBLE
                                fragment.funAdapter?.select(position, fragment.binding?.includeShapeFun?.photoMaskMenuRecyclerView)
                            }
                        }
                    }
                    1 -> {
                        fragment.switchPanel(3)
                        val data = fragment.patternAdapter?.data
                        // Load patterns only when none are loaded yet or only the single placeholder item is present
                        if (!data.isNullOrEmpty()) {
                            // These returns leave onItemClick entirely after the panel was already
                            // switched, so an already filled pattern list is just shown again.
                            val list = fragment.patternAdapter?.data ?: return
                            if (list.size != 1) return
                            if (fragment.patternAdapter!!.data[0].itemType != 1) return
                        }
                        fragment.loadPatternList(fragment.patternPageIndex)
                    }
                    2 -> {
                        fragment.switchPanel(2)
                        fragment.getShapeLayer()?.reverse()
                    }
                }
            }
            else -> {
                // Any other code treats the click as a shape item click; the item is null when the
                // shape adapter is not set.
                val item = fragment.shapeAdapter?.getItem(position)
                fragment.shapeSelectedPosition = position
                fragment.clickShapeAdapterItem(item, position)
            }
        }
    }
}
