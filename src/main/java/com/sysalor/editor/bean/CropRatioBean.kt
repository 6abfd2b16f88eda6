/*
 * Describes one crop-ratio list entry whose list view type is given separately from its crop kind.
 * Its aspect ratio is set from width and height in init and changes only when getAspectRatio
 * toggles a rotatable entry, swapping the dimensions and titling it width:height.
 */
package com.sysalor.editor.bean

import android.graphics.Color
import com.sysalor.common.bean.StatusEntity
import com.sysalor.material.bean.CornerType
import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider
import java.io.Serializable

data class CropRatioBean(
    var cropType: Int? = null, // 比例
    var width: Int = 0, // 宽
    var height: Int = 0, // 高
    var title: String? = "", // title
    var titleBgColor: Int = Color.WHITE, // 文字背景色
    var normalIconResId: Int? = null, // 简介图
    var selectIconResId: Int? = null, // 选中效果图
    override var isSelect: Boolean = false, // 是否选中
    override var cornerType: CornerType = CornerType.NONE, // 角标
    override var itemType: Int, // 裁剪单类型
    var canRotate: Boolean = false // 是否支持旋转翻转
) : StatusEntity, ItemTypeProvider, Serializable {
    companion object {
        const val ITEM_TYPE_CROP = 10 // 裁剪类型
        const val ITEM_TYPE_LINE = 11 // 分隔线类型
        const val CROP_TYPE_FREE = 0 // 自由裁剪
        const val CROP_TYPE_FIXED = 1 // 固定宽高比裁剪1
        const val CROP_TYPE_NONE = 2 // 无效类型
        const val CROP_TYPE_FIXED_2 = 3 // 固定宽高比裁剪2

        // fake data
        fun LineItem() = CropRatioBean(itemType = ITEM_TYPE_LINE)
    }

    /**
     * 宽高比
     */
    private var aspectRatio: Float = 1f

    /**
     * aspectRatio is not a constructor property, so equals ignores it and copy reruns this init;
     * height 0 yields Infinity, or NaN if width is 0 too.
     */
    init {
        /**
         * 根据宽高初始化宽高比
         */
        aspectRatio = width.toFloat() / height
    }

    /**
     * 切换，宽高
     */
    private fun toggleAspectRatio() {
        // The old height is captured before height takes the old width, so 16:9 becomes 9:16 with
        // ratio 0.5625; each toggling call flips it again.
        width = height.also { height = width }
        aspectRatio = width.toFloat() / height
    }

    /**
     * 获取宽高比
     */
    fun getAspectRatio(isToggle: Boolean): Float {
        if (isToggle && canRotate) {
            toggleAspectRatio()
            setTitle()
        }
        return aspectRatio
    }

    private fun setTitle() {
        if (canRotate) {
            title = "$width:$height"
        }
    }
}
