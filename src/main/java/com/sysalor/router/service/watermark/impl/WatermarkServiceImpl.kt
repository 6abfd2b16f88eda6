/*
 * getWatermarkConfig derives all four flags and the icon from one isVip reading per call, so they
 * always agree. getExportPopupWindow builds a two-row chooser whose rows dismiss it before running
 * their callback. appIcon draws the application icon into a bitmap for the config.
 */
package com.sysalor.router.service.watermark.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.sysalor.common.BaseContext
import com.sysalor.common.R
import com.sysalor.router.service.watermark.WatermarkConfig
import com.sysalor.router.service.watermark.WatermarkService

/**
 * Non-VIP users get the app's icon as an editor watermark and, on export, a choice between
 * removing it (the VIP offer) and keeping it; VIP users get neither.
 */
class WatermarkServiceImpl : WatermarkService {

    override suspend fun getWatermarkConfig(): WatermarkConfig? {
        val vip = BaseContext.isVip()
        val config = WatermarkConfig(
            showStaySubVipDialog = !vip,
            watermarkIcon = if (vip) null else appIcon(BaseContext.getContext()),
            showEditorWatermark = !vip,
            showExportDialog = !vip,
        )
        return config
    }

    override fun getExportPopupWindow(
        context: Context,
        clickCallback: () -> Unit,
        sure: () -> Unit
    ): PopupWindow {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val popup = PopupWindow(
            content,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // This is 12dp in whole pixels: a density of 2.625 gives 31, so each row is at least 124
        // px high.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        fun row(textRes: Int, onClick: () -> Unit) = TextView(context).apply {
            setText(textRes)
            gravity = Gravity.CENTER_VERTICAL
            minHeight = padding * 4 // 48dp, a row a finger can tap
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                // Dismissing first leaves no popup on screen if the callback opens another screen.
                popup.dismiss()
                onClick()
            }
            content.addView(this)
        }
        // Added first, clickCallback's row sits above sure's in the vertical layout.
        row(R.string.watermark_remove, clickCallback)
        row(R.string.watermark_keep, sure)
        popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Because the popup is focusable (the constructor's true) and outside-touchable, a touch
        // outside dismisses it without either callback running.
        popup.isOutsideTouchable = true
        return popup
    }

    private fun appIcon(context: Context): Bitmap? = try {
        val drawable = context.packageManager.getApplicationIcon(context.applicationInfo)
        // Drawables with no intrinsic size report -1; coercing to 1 avoids createBitmap's error on
        // sizes below 1 and yields a 1x1 bitmap.
        val w = drawable.intrinsicWidth.coerceAtLeast(1)
        val h = drawable.intrinsicHeight.coerceAtLeast(1)
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
            drawable.setBounds(0, 0, w, h)
            drawable.draw(Canvas(it))
        }
    } catch (e: Exception) {
        // Any failure leaves the config without an icon rather than failing the call.
        null
    }
}
