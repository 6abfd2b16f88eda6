/*
 * Gives each editor tool a name for its FunItemBean item type; most names point at the matching
 * FunItemBean constant, so the two always agree.
 */
package com.sysalor.editor.bean

/**
 * Item types of the main editor's tool strip ([FunItemBean.itemType]), by tool.
 */
object FunItemTypeConstant {
    const val TEXT = FunItemBean.MAIN_ITEM_WORD
    const val STICKER = FunItemBean.MAIN_ITEM_STICKER
    const val FILTER = FunItemBean.MAIN_ITEM_FILTER
    const val ADJUST = FunItemBean.MAIN_ITEM_ADJUST
    const val Blur = FunItemBean.MAIN_ITEM_BLUR
    const val BIG_BACKGROUND = FunItemBean.MAIN_ITEM_CLIPBOARD
    const val ATMOSPHERE = FunItemBean.MAIN_ITEM_ATMOSPHERE
    const val FRAME = FunItemBean.MAIN_ITEM_FRAME
    const val REPLACE_SKY = FunItemBean.MAIN_ITEM_REPLACE_SKY
    const val GRAFFITI = FunItemBean.MAIN_ITEM_GRAFFITI
    const val MOSAIC = FunItemBean.MAIN_ITEM_MOSAIC
    /**
     * These two have no FunItemBean constant and are literal values, so they must not equal any
     * value above.
     */
    const val SMALL_BACKGROUND = 20
    const val SMART_ATMOSPHERE = 22
}
