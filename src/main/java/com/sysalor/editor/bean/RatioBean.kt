/*
 * Holds one entry of a crop-ratio list: either a crop option with a width:height pair, title and
 * icons, or a separator made by lineItem. The ratio is cached in aspectRatio at construction, and
 * getAspectRatio may swap width and height and rewrite the title for rotatable entries, so
 * repeated landscape calls flip the entry back and forth.
 */
package com.sysalor.editor.bean

import com.sysalor.common.bean.StatusEntity
import com.sysalor.material.bean.CornerType
import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider
import java.io.Serializable

/**
 * 裁剪比例UI实体
 * @param cropType 裁剪类型
 * - 0: 自由比例
 * - 1: 固定比例
 * @param width 比例X
 * @param height 比例Y
 * @param title 比例title
 * @param titleBgColor title的背景色
 * @param normalIconResId 普通状态
 * @param selectIconResId 选中状态
 * @param itemType 列表项类型
 * @param canRotate 是否可以旋转比例
 */
data class RatioBean(
    var cropType: Int? = null,
    var width: Int = 0,
    var height: Int = 0,
    var title: String? = "",
    var titleBgColor: Int = -0x1,
    var normalIconResId: Int? = null,
    var selectIconResId: Int? = null,
    override var isSelect: Boolean = false,
    override var cornerType: CornerType = CornerType.NONE,
    override var itemType: Int,
    var canRotate: Boolean = false,
) : StatusEntity, ItemTypeProvider, Serializable {
    companion object {
        const val CROP_TYPE_FREE = 0
        const val CROP_TYPE_FIXED = 1

        /**
         * Width and height stay 0 here, so the cached ratio is 0f/0f, which is NaN.
         */
        fun lineItem() = RatioBean(itemType = ITEM_TYPE_LINE)

        const val ITEM_TYPE_CROP = 10
        const val ITEM_TYPE_LINE = 11
    }

    /**
     * Computed once from the constructor values; later writes to width or height leave it
     * unchanged, and only toggleAspectRatio recomputes it.
     */
    private var aspectRatio: Float = (width.toFloat()) / height.toFloat()

    /**
     * 切换宽高比
     */
    private fun toggleAspectRatio() {
        val oldWidth = width
        width = height
        height = oldWidth
        aspectRatio = (width.toFloat()) / height.toFloat()
    }

    /**
     * With the flag set on a rotatable 16:9 entry, the first call returns 0.5625 and sets the
     * title to "9:16", and the next call returns about 1.778.
     */
    fun getAspectRatio(needToggleAspectRatioOnLandscape: Boolean): Float {
        if (needToggleAspectRatioOnLandscape && canRotate) {
            toggleAspectRatio()
            updateTitle()
        }
        return aspectRatio
    }

    /**
     * 更新title宽高比
     */
    private fun updateTitle() {
        if (canRotate) {
            title = "$width:$height"
        }
    }
}
