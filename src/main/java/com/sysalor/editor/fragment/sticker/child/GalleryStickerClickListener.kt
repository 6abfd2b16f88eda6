/*
 * Handles load-more and taps for the gallery sticker grid. Load-more asks the fragment for the
 * page in `fragment.page`. A type 1 item is decoded at 500 by 500 and added as a sticker, and a
 * type 0 item opens the gallery picker with the fragment's pick request code. Repeated taps are
 * filtered through ClickUtil with a 300 ms window.
 */
package com.sysalor.editor.fragment.sticker.child

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.bean.getBitmap
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import com.sysalor.router.service.gallery.wrap.GalleryServiceWrap
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

internal class GalleryStickerClickListener(
    private val fragment: GalleryStickerFragment,
) : OnLoadMoreListener,
    OnItemClickListener {
    override fun onLoadMore() {
        fragment.loadGalleryStickers(fragment.page)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // 检查是否多次点击
        if (ClickUtil.isFastDoubleClick(fragment.STICKER_CLICK_ID, 300)) {
            return
        }

        // The cast is non-null, so a null item at this position throws here.
        val item = adapter.getItem(position) as StickerImageItemBean
        when (item.itemType) {
            // 普通item
            1 -> {
                // Any exception while decoding is swallowed, and no sticker is added.
                try {
                    val bitmap = item.materialLoadSealed
                        ?.getBitmap(fragment.requireContext(), 500, 500)
                    if (bitmap != null) {
                        fragment.addStickerListener(bitmap)
                    }
                } catch (ignore: Exception) {
                }
            }
            // gallery
            0 -> {
                // The fragment and pickRequestCode are passed on, so the picked result comes back
                // under that code.
                GalleryServiceWrap.startGallery(
                    fragment,
                    0,
                    false,
                    null,
                    fragment.pickRequestCode
                )
            }
        }
    }
}
