/*
 * Serializable list entry whose itemType, ITEM_SINGLE or ITEM_MULTI, lets a
 * BaseRecyclerViewAdapterHelper multi-type adapter choose its layout.
 */
package com.prirara.retouch.bean.home

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class HomeMoreBean(
    var title: String,
    var resId: Int,
    var type: Int,
    override val itemType: Int,
) : MultiItemEntity, Serializable {
    companion object {
        const val ITEM_SINGLE = 1
        const val ITEM_MULTI = 2
    }
}
