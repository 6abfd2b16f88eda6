package com.sysalor.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

/**
 * Clipboard text helpers.
 */
object StringUtil {

    @JvmStatic
    fun copyToClipboard(context: Context, content: String?) = AppUtil.copyToClipboard(context, content)

    /** Empties the clipboard, so a link read from it is not read again. */
    @JvmStatic
    fun clearClipBoard(context: Context) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboardManager.clearPrimaryClip()
        } else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""))
        }
    }
}
