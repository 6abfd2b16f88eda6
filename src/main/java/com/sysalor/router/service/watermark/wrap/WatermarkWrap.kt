/*
 * Forwards watermark requests to the WatermarkService that AutoServiceUtil loads once, on first
 * use of this object.
 */
package com.sysalor.router.service.watermark.wrap

import android.content.Context
import android.widget.PopupWindow

import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.watermark.WatermarkConfig
import com.sysalor.router.service.watermark.WatermarkService

object WatermarkWrap {
    /**
     * Nullable: getExportPopupWindow requires an implementation to be present, while
     * getWatermarkConfig falls back to defaults.
     */
    private val service = AutoServiceUtil.load(WatermarkService::class.java)

    /**
     * 获取导出结果PopupWindow
     * @param context Context
     * @param noWatermarkClick Function0<Unit> 不添加水印点击
     * @param useWatermarkClick Function0<Unit> 添加水印点击
     * @return PopupWindow
     */
    fun getExportPopupWindow(
        context: Context,
        noWatermarkClick: () -> Unit,
        useWatermarkClick: () -> Unit
    ): PopupWindow = service!!.getExportPopupWindow(context, noWatermarkClick, useWatermarkClick)

    /**
     * Returns the default WatermarkConfig when the service is missing or returns null.
     */
    suspend fun getWatermarkConfig(): WatermarkConfig =
        service?.getWatermarkConfig() ?: WatermarkConfig()
}
