package com.prirara.retouch.bean.home

import com.chad.library.adapter.base.entity.MultiItemEntity as a_2

import java.io.Serializable

data class HomeMoreBean(
    var title: String,
    var resId: Int,
    var type: Int,
    override val itemType: Int,
) : a_2, Serializable {
    /**
     * These are the itemType values. itemType is a val, fixed at construction.
     */
    companion object {
        const val ITEM_SINGLE = 1
        const val ITEM_MULTI = 2
    }
}
