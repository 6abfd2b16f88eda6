/*
 * Holds the watermark and export-dialog switches; every field has a default, so WatermarkConfig()
 * alone works as a fallback.
 */
package com.sysalor.router.service.watermark

import android.graphics.Bitmap

import java.io.Serializable

data class WatermarkConfig(
    var showStaySubVipDialog: Boolean = true,
    var watermarkIcon: Bitmap? = null,
    var deleteWatermarkIcon: Int = 0,//去水印icon
    var showEditorWatermark: Boolean = false,
    var showExportDialog: Boolean = true,//显示导出界面弹窗开关
) : Serializable
