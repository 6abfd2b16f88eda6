/*
 * After a one-second pause, gathers deep-link values from DeepLinkUtil's stored intent and from
 * the clipboard text. It logs an analytics event for clipboard links and calls position only when
 * some source has a value.
 */
package com.prirara.retouch.ui.activity

import android.content.ClipboardManager
import android.content.Context
import app.util.AppHelpers
import com.sysalor.common.analytics.analysis
import com.prirara.retouch.util.deeplink.DeepLinkUtil
import kotlinx.coroutines.delay

internal suspend fun HomeActivity.handleDeepLink() {
    delay(1000)
    // Each value comes from the intent extra first, then from the URI query parameter with the
    // same name.
    var type = DeepLinkUtil.deepLinkIntent?.getStringExtra("type") ?: DeepLinkUtil.deepLinkIntent?.data?.getQueryParameter("type")
    var deepAct = DeepLinkUtil.deepLinkIntent?.getStringExtra("deepAct") ?: DeepLinkUtil.deepLinkIntent?.data?.getQueryParameter("deepAct")
    var h5Url = DeepLinkUtil.deepLinkIntent?.getStringExtra("h5Url") ?: DeepLinkUtil.deepLinkIntent?.data?.getQueryParameter("h5Url")
    var clipboardContent: String? = null
    val context = AppHelpers.getApp()
    // Any clipboard failure is swallowed and leaves clipboardContent null, so it is not treated as
    // a clipboard link.
    try {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            val item = clipData.getItemAt(0)
            clipboardContent = item?.coerceToText(context)?.toString()
        }
    } catch (e: Exception) {
    }

    // A copied link containing "clipboard" also counts as a deep link
    if (clipboardContent?.contains("clipboard") == true) {
        AppHelpers.getApp().analysis("深度链接_进入")
    }

    if (type.isNullOrEmpty() && deepAct.isNullOrEmpty() && h5Url.isNullOrEmpty() && clipboardContent?.contains(
            "clipboard"
        ) != true
    ) {
        return
    }

    // The local type, deepAct and h5Url only decide whether routing happens, and
    // DeepLinkUtil.deepLink supplies the actual target.
    position(DeepLinkUtil.deepLink(this))
}
