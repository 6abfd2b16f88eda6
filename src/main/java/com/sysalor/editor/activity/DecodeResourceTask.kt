/*
 * Decodes one fixed drawable into a nullable bitmap on the default dispatcher, keeping the decode
 * off the suspending caller's thread.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DecodeResourceTask(
    private val activity: QuickArtDoubleExposureActivity,
) {
    suspend fun run(): Bitmap? = withContext(Dispatchers.Default) {
        BitmapUtil.decodeResource(activity, R.drawable.pic_dexp_1)
    }
}
