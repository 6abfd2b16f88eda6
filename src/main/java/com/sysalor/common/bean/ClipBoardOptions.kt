package com.sysalor.common.bean

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * 剪贴板的导出配置
 */
data class ClipBoardOptions(
    @DrawableRes
    var exportIcon: Int = 0,
    //是否显示弹窗
    var showExitDialog: Boolean = false

) : Serializable
