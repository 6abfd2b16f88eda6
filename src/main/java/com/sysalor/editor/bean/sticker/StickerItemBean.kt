/*
 * Serializable sticker list entry; the adapter library's multi-item interface reads itemType to
 * choose how each row renders.
 */
package com.sysalor.editor.bean.sticker

import com.sysalor.material.bean.db.MaterialDbBean
import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider
import java.io.Serializable

data class StickerItemBean(
    override val itemType: Int, var materialDbBean: MaterialDbBean?,
) : ItemTypeProvider, Serializable {
    companion object {

        const val ITEM_LINE = 1
        const val ITEM_STICKER = 2
        const val ITEM_MATERIAL_CENTER = 3

        /**
         * Builds an ITEM_LINE entry whose materialDbBean is always null, so line rows carry no
         * material.
         */
        fun LineItem(): StickerItemBean {
            return StickerItemBean(ITEM_LINE, null)
        }
    }
}
