/*
 * Holds one row of a replace-sky material list, where type picks the row kind and the other fields
 * carry the material package, icon, picture and foreground load states, download flags and
 * selection. Because it is Serializable, serializing a bean needs every non-null field value to be
 * serializable as well.
 */
package com.sysalor.editor.replacesky.bean

import android.graphics.Color

import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean

import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider

import java.io.Serializable

data class ReplaceSkyBean(
    var materialPackageBean: MaterialPackageBean? = null,
    var adLock: Int = 0,
    var themeDescriptionName: String = "",
    var themePackageDescriptionName: String = "",
    var iconMaterialLoadSealed: MaterialLoadSealed? = null,
    var picMaterialLoadSealed: MaterialLoadSealed? = null,
    var fgMaterialLoadSealed: MaterialLoadSealed? = null,
    var isDownloading: Boolean = false,
    var isExists: Boolean = false,
    var type: Int = 1,
    var cornerType: CornerType = CornerType.NONE,
    var select: Boolean = false,
    var titleBgColor: Int = Color.WHITE,
    var id: String = "",
    var themeId: String = "",
    var categoryId: Int = 0,
    var themeTitle: String = "",
    var showPoints: Boolean = true
) : ItemTypeProvider, Serializable {

    companion object {
        /**
         * Row kinds returned through itemType; the constructor default of 1 makes a bean built
         * without a type a line row.
         */
        const val ITEM_LINE = 1
        const val ITEM_MATERIAL = 2
        const val ITEM_SOURCE = 3

        fun LineItem(): ReplaceSkyBean {
            return ReplaceSkyBean(
                type = ITEM_LINE
            )
        }

        /**
         * Uses ITEM_LINE like LineItem, so a title row differs from a bare line only by its
         * themePackageDescriptionName.
         */
        fun TitleItem(titleName: String): ReplaceSkyBean {
            return ReplaceSkyBean(
                themePackageDescriptionName = titleName,
                type = ITEM_LINE
            )
        }
    }

    /**
     * Read from the mutable type on each access, so reassigning type changes the reported row
     * kind.
     */
    override val itemType: Int
        get() = type

    /** Set when the list should fetch the item's cover picture. */
    var downloadCover = false
    /** Download progress in percent, reset when a download completes. */
    var percent = 0
    /** Marks an item added since the list was last shown. */
    var newAdd = false

    /**
     * Both adLock 1 and 2 count as VIP; the default 0 and any other value do not.
     */
    fun isVipMaterial(): Boolean {
        return adLock == 1 || adLock == 2
    }

}
