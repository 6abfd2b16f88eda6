/*
 * Fills emoji cells for items of view type 3, using the same layout and loading steps as the
 * type-1 provider. It decodes the item's material as ARGB_8888 into the icon and loads nothing
 * when the material is null.
 */
package com.sysalor.editor.adapter.sticker.binder

import android.widget.ImageView

import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.editor.bean.sticker.StickerImageItemBean

class EmojiImageItemUrlProvider : BaseItemProvider<StickerImageItemBean>() {

    override val layoutId: Int get() {
        return R.layout.e_editor_rv_item_sticker_emoji_item
    }

    /**
     * Only the type number differs from the type-1 provider, so the adapter can tell the two kinds
     * of items apart while both render the same way.
     */
    override val itemViewType: Int get() {
        return 3
    }

    override fun convert(helper: BaseViewHolder, item: StickerImageItemBean) {
        item.materialLoadSealed?.let {
            context.loadMaterial(it)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(helper.getView<ImageView>(R.id.iv_icon))
        }
    }
}
