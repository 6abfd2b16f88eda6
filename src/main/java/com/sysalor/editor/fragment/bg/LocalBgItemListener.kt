/*
 * Handles taps and paging errors for the local background list. A tap is dispatched on the item
 * type to the colour picker, the gallery, applying an image or resetting the background. Taps that
 * ClickUtil reports as fast double clicks within 500 are ignored.
 */
package com.sysalor.editor.fragment.bg

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sysalor.common.util.ClickUtil
import com.sysalor.router.service.colorpicker.wrap.ColorPickerServiceWrap
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import app.debug.RetouchRegistry as ErrorLog
import io.reactivex.functions.Consumer

class LocalBgItemListener(private val fragment: LocalBgFragment) : OnItemClickListener,
    Consumer<Throwable> {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!ClickUtil.isFastDoubleClick(fragment.ITEM_CLICK_ID, 500)) {
            val item = fragment.mAdapter?.getItem(position) ?: return

            // 5: color picker, 2: gallery, 3: image, 7: reset
            when (item.itemType) {
                5 -> {
                    val conform = item
                    // The picker's result is handled by the block built from localBgInitViewBlock
                    // for the tapped item.
                    ColorPickerServiceWrap.showColorPicker(fragment.childFragmentManager,
                        localBgInitViewBlock(fragment, conform))
                }
                2 -> {
                    // The fragment's requestCode is passed so that the gallery's result returns to
                    // this fragment. Item types not listed here are ignored.
                    GalleryServiceWrap.startGallery(fragment, 0, false, null, fragment.requestCode)
                }
                3 -> {
                    fragment.setBitmap(item)
                }
                7 -> {
                    fragment.resetBgListener()
                }
            }
        }
    }

    /**
     * An error is printed, logged through ErrorLog, and then ends paging so that no further pages
     * are requested.
     */
    override fun accept(t: Throwable) {
        t.printStackTrace()
        ErrorLog.log(t)
        fragment.mAdapter?.loadMoreModule?.loadMoreEnd()
    }
}
