/*
 * Holds one background item's state: image and icon material load sources, a VIP flag, selection
 * and corner shape from StatusEntity, a title, the image size, package data, and download status
 * with progress. Every field is a var, so callers update an item in place. itemType is the only
 * constructor parameter without a default, so every instance must be given one.
 */
package com.sysalor.editor.bean.bg

import com.sysalor.common.bean.StatusEntity
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean

import java.io.Serializable

data class BgBean(
    var materialLoadSealed: MaterialLoadSealed? = null,
    var iconMaterialLoadSealed: MaterialLoadSealed? = null,
    var isVipMaterial: Boolean = false,

    override var isSelect: Boolean = false,
    override var cornerType: CornerType = CornerType.ALL,

    var itemType: Int,
    var title: String = "",
    var isDownloading: Boolean = false,
    var imageWidth: Int = 100,
    var imageHeight: Int = 100,
    var materialPackageBean: MaterialPackageBean? = null,

    var isExists: Boolean = false,
    var progress: Int = 0// 下载进度
) : StatusEntity, Serializable {

    /**
     * These are item type codes 1 to 7 for itemType. This class never checks that itemType holds
     * one of them.
     */
    companion object {
        const val ITEM_TITLE = 1
        const val ITEM_GALLERY = 2
        const val ITEM_SINGLE = 3
        const val ITEM_GROUP_IMAGE = 4
        const val ITEM_COLOR_PALETTE = 5
        const val ITEM_ONLINE_IMAGE = 6
        const val ITEM_TRANSPARENT = 7
    }
}
