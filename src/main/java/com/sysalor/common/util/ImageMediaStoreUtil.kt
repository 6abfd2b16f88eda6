package com.sysalor.common.util

import android.content.Intent
import android.net.Uri
import android.os.Build

/**
 * Reading the picture another app hands over with "open with" or "share".
 */
object ImageMediaStoreUtil {

    /** The picture's Uri: the intent's data, else its EXTRA_STREAM, else null. */
    @JvmStatic
    fun getIntentUri(intent: Intent?): Uri? {
        intent ?: return null
        intent.data?.let { return it }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(Intent.EXTRA_STREAM)
        }
    }
}
