/*
 * Describes one crop option in a multi-type list: size, selection state, icon, corner badge and
 * title background, Serializable so it can be passed along. Its cropType also serves as the list
 * view type, and lineItem builds a separator entry.
 */
package com.sysalor.editor.bean

import android.graphics.Color
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider
import java.io.Serializable

data class CropBean(
    var cropType: Int = 0, // 比例
    var titleName: String = "", // title
    var width: Float = 0F, // 宽
    var height: Float = 0F, // 高
    var isSelect: Boolean = false, // 是否选中
    var icon: MaterialLoadSealed? = null, // 简介图
    var cornerType: CornerType = CornerType.NONE, // 角标
    var titleBgColor: Int = Color.WHITE, // 文字背景色
    var canScale: Boolean = false
) : ItemTypeProvider, Serializable {
    companion object {
        const val TYPE_ORIGIN = 0 //原图
        const val TYPE_FREE = 1 //自由
        const val TYPE_FIXED = 2 //固定
        const val TYPE_LINE = 3 //分隔线
        const val TYPE_SIZE = 4 // 自定义大小裁剪

        // fake data
        fun lineItem() = CropBean(cropType = TYPE_LINE)
    }

    /**
     * Each TYPE_ constant doubles as the adapter view type.
     */
    override val itemType: Int get() {
        return cropType
    }
}
