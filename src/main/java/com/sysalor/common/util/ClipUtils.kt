package com.sysalor.common.util

import android.content.ClipboardManager
import android.content.Context

/**
 * Reading the clipboard.
 */
object ClipUtils {

    /** The text of the clipboard's first item, or null when there is none. */
    @JvmStatic
    fun getClipData(context: Context): String? {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            ?: return null
        val clip = clipboardManager.primaryClip ?: return null
        if (clip.itemCount == 0) {
            return null
        }
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }
}
