/*
 * Fills one emoji grid cell for items of view type 1 by loading the item's material into the
 * cell's icon, decoded as full ARGB_8888. If the item has no material, nothing is loaded into the
 * view.
 */
package com.sysalor.editor.adapter.sticker.binder

import android.widget.ImageView

import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.editor.bean.sticker.StickerImageItemBean

class EmojiImageItemProvider : BaseItemProvider<StickerImageItemBean>() {

    override val layoutId: Int get() {
        return R.layout.e_editor_rv_item_sticker_emoji_item
    }

    /**
     * The multi-type adapter routes items of type 1 to this provider; the title row and URL cells
     * use 2 and 3.
     */
    override val itemViewType: Int get() {
        return 1
    }

    override fun convert(helper: BaseViewHolder, item: StickerImageItemBean) {
        item.materialLoadSealed?.let {
            context.loadMaterial(it)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(helper.getView<ImageView>(R.id.iv_icon))
        }
    }
}
