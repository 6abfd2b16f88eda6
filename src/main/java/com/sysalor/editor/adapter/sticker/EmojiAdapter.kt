/*
 * Shows sticker items in a multi-type list: each bean's itemType picks one of the three registered
 * providers, a title row or one of two emoji image rows, and LoadMoreModule adds paging support.
 */
package com.sysalor.editor.adapter.sticker

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.sysalor.editor.adapter.sticker.binder.EmojiImageItemProvider
import com.sysalor.editor.adapter.sticker.binder.EmojiImageItemUrlProvider
import com.sysalor.editor.adapter.sticker.binder.TitleItemProvider
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import com.chad.library.adapter.base.module.LoadMoreModule

class EmojiAdapter(
    list: MutableList<StickerImageItemBean>?
) : BaseProviderMultiAdapter<StickerImageItemBean>(list), LoadMoreModule {
    init {
        addItemProvider(TitleItemProvider())
        addItemProvider(EmojiImageItemProvider())
        addItemProvider(EmojiImageItemUrlProvider())
    }

    /**
     * The returned value is matched against the itemType of the providers registered in init.
     */
    override fun getItemType(data: List<StickerImageItemBean>, position: Int): Int {
        return data[position].itemType
    }
}
