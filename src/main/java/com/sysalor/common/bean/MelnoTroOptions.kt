/*
 * Serializable export settings: an icon, an export mode and an exit prompt flag. An
 * exportController equal to EXPORT_REMOVE_BRUSH_IMAGE means export opens the export page directly.
 */
package com.sysalor.common.bean

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * 消除笔的导出配置
 */
data class MelnoTroOptions(
    //导出icon
    @DrawableRes
    var exportIcon: Int,
    //导出控制: export:点击导出直接跳转导出页
    var exportController: String? = "",
    //退出时是否做提示弹窗
    var showExitDialog: Boolean = false
) : Serializable {

    companion object {
        //点击导出直接跳转导出页
        const val EXPORT_REMOVE_BRUSH_IMAGE = "export"
    }
}
