/*
 * Renders the section title row (view type 2) by putting the item's title into its text view.
 */
package com.sysalor.editor.adapter.sticker.binder

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.sticker.StickerImageItemBean

class TitleItemProvider : BaseItemProvider<StickerImageItemBean>() {

    override val layoutId: Int get() {
        return R.layout.e_editor_rv_item_sticker_emoji_title
    }

    override val itemViewType: Int get() {
        return 2
    }

    override fun convert(helper: BaseViewHolder, item: StickerImageItemBean) {
        helper.setText(R.id.tv_title, item.title)
    }
}
