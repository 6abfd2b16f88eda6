/*
 * Describes one entry in the editor's function list: an item type code, icon and title resource
 * ids, a VIP flag, a list position, an optional recommended app and an optional sticker material.
 * The companion constants supply the type codes, with main items numbered from 1 and crop options
 * from 101. Serializable lets instances go through Java serialization.
 */
package com.sysalor.editor.bean

import com.sysalor.common.bean.RecommendAppBean
import com.sysalor.router.bean.material.EditorMaterialJumpData

import java.io.Serializable

/**
 * itemType is meant to hold one of the companion codes; its default of 0 matches none of them.
 */
data class FunItemBean(
        var itemType: Int = 0,
        var iconRes: Int = 0,
        var title: Int = 0,
        var isVipFun: Boolean = false,
        var position: Int = 0,
        var recommendAppBean: RecommendAppBean? = null) : Serializable {
    /** The sticker material a sticker item opens with, if it carries one. */
    var stickerBean: EditorMaterialJumpData? = null

    companion object {

        const val MAIN_ITEM_CROP = 1
        const val MAIN_ITEM_WORD = 2
        const val MAIN_ITEM_DOUBLE_EXPOSURE = 3
        const val MAIN_ITEM_STICKER = 4
        const val MAIN_ITEM_CUTOUT = 5
        const val MAIN_ITEM_FILTER = 6
        const val MAIN_ITEM_ADJUST = 7
        const val MAIN_ITEM_ADD = 8
        const val MAIN_ITEM_BLUR = 9
        const val MAIN_ITEM_CLIPBOARD = 10
        const val MAIN_ITEM_PHOTO_MASK = 11
        const val MAIN_ITEM_ATMOSPHERE = 12
        const val MAIN_ITEM_FRAME = 13
        const val MAIN_ITEM_REMOVE_BRUSH = 14
        const val MAIN_ITEM_BLEMISH = 15
        const val MAIN_ITEM_CLONE_STAMP = 16
        const val MAIN_ITEM_REPLACE_SKY = 17
        const val MAIN_ITEM_GRAFFITI = 18

        const val MAIN_ITEM_MOSAIC = 19

        /**
         * Codes 20 and 22 are not defined here, so the main item numbering skips them.
         */
        const val MAIN_ITEM_RECOMMEND = 21

        const val MAIN_ITEM_TEXT_TEMPLATE = 23

        //crop ---------------------
        const val ITEM_CROP_RATIO = 101
        const val ITEM_CROP_PERSPECTIVE = 102
        const val ITEM_CROP_HORIZONTAL_FLIP = 103
        const val ITEM_CROP_VERTICAL_FLIP = 104
        const val ITEM_CROP_ROTATION = 105

        /**
         * 106 follows on from the 101-based numbering of the crop options.
         */
        const val ITEM_FACE_EFFECT = 106
    }
}
