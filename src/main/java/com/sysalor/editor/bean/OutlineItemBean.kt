/*
 * Describes one entry of an outline style list: its kind (line, fill or none), reported through
 * the multi-item itemType, plus a selection flag, colors, preview and element resource ids, icon
 * name and corner shape. The companion factories fix the kind and defaults for each case.
 */
package com.sysalor.editor.bean

import com.sysalor.material.bean.CornerType
import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider
import java.io.Serializable

data class OutlineItemBean(
    override val itemType: Int,
    var isSelect: Boolean,
    var color: Int = 0,
    var previewResId: Int = 0,
    var elementResId: Int = 0,
    var defaultColor:Int = 0,
    var iconName: String = "",
    var cornerType: CornerType = CornerType.NONE
) : ItemTypeProvider, Serializable {
    companion object {
        /*item type*/
        const val ITEM_LINE = 1
        const val ITEM_FILL = 2
        const val ITEM_NONE = 3

        fun lineItem() = OutlineItemBean(ITEM_LINE, false, 0, 0, 0, 0, "")

        fun fillItem(color: Int, previewResId: Int, elementResId: Int,outlineColor:Int, iconName: String = "",cornerType:CornerType) =
            OutlineItemBean(ITEM_FILL, false, color, previewResId, elementResId,outlineColor,iconName,cornerType)


        /**
         * Unlike fillItem, a none entry starts selected and always uses CornerType.ALL.
         */
        fun noneItem(color: Int, previewResId: Int, elementResId: Int,outlineColor:Int, iconName: String = "")
        = OutlineItemBean(ITEM_NONE, true, color, previewResId, elementResId,outlineColor,iconName,CornerType.ALL)
    }

    /**
     * Builds an unselected entry of the given type with zero colors and resource ids, an empty
     * icon name and CornerType.NONE.
     */
    constructor(itemType: Int) : this(itemType, false, 0, 0, 0, 0, iconName = "")
}
