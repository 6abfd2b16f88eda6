/*
 * Describes one row of a font picker list: itemType chooses the row kind among the four ITEM_
 * constants, while the material and the two sealed values give the row its icon source and
 * typeface.
 */
package com.sysalor.editor.bean

import com.sysalor.common.bean.TypefaceSealed
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class FontListItemBean(
    override val itemType: Int,
    var themeId: String = "",
    var materialDbBean: MaterialDbBean?,
    var showIconSealed: MaterialLoadSealed? = null,
    var typefaceSealed: TypefaceSealed? = null,
) : MultiItemEntity, Serializable {

    constructor(itemType: Int) : this(itemType, "", null, null)

    companion object {
        const val ITEM_LINE = 1
        const val ITEM_FONT = 2
        const val ITEM_MATERIAL_CENTER = 3
        const val ITEM_ASSETS_FONT = 4

        // materialDbBean has no default, so it is passed by name here, after the defaulted
        // themeId.
        fun lineItem(): FontListItemBean {
            return FontListItemBean(ITEM_LINE, materialDbBean = null)
        }
    }
}
