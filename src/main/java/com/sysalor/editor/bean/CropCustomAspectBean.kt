/*
 * Carries the source size and the target width and height being entered for a custom crop, with
 * focusType marking the field in focus.
 */
package com.sysalor.editor.bean

import java.io.Serializable

data class CropCustomAspectBean(
    var sourceWidth: Int,// 源宽度
    var sourceHeight: Int,// 源高度
    var currentWidth: Int,// 当前要修改目标宽度
    var currentHeight: Int,// 当前要修改目标高度
    var focusType: Int,// 输入聚焦状态
    var isFixedMode: Boolean = false,
    val targetAspectRatio: Float = 1f//目标的比例值
) : Serializable {

    companion object {
        const val FOCUS_IN_WIDTH = 1
        const val FOCUS_IN_HEIGHT = 2
    }

}
