/*
 * Describes one row of a background list for a multi-type list adapter. Its itemType, matched
 * against the companion constants, picks how the row is shown, while isSelect and cornerType carry
 * its selection and corner state through StatusEntity.
 */
package com.sysalor.editor.bean.clipboard

import com.sysalor.common.bean.StatusEntity
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.db.MaterialDbBean
import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider
import java.io.Serializable

// Background item
data class BackgroundItemBean(
    var materialDbBean: MaterialDbBean?,
    override var isSelect: Boolean,
    override var cornerType: CornerType,
    override val itemType: Int,
    var themeId: String = "",
    var themePackageDescription: String? = ""
) : StatusEntity, ItemTypeProvider, Serializable {

    companion object {
        const val ITEM_TYPE_MORE = 1
        const val ITEM_TYPE_ADD_IMAGE = 2
        const val ITEM_TYPE_COLOR = 3

        const val ITEM_TYPE_LINE = 4
        const val ITEM_TYPE_MATERIAL = 5

        @JvmStatic
        fun LineItem(): BackgroundItemBean {
            // Builds a divider row with no material, not selected, with all corners, and with
            // default theme fields.
            return BackgroundItemBean(null, false, CornerType.ALL, ITEM_TYPE_LINE)
        }
    }


}
