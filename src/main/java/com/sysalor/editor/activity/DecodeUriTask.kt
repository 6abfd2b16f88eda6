/*
 * Decodes the image at the given uri into a nullable bitmap, running the work on the default
 * dispatcher rather than the caller's thread.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import android.net.Uri
import com.sysalor.common.util.BitmapUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DecodeUriTask(
    private val activity: QuickArtDoubleExposureActivity,
    private val uri: Uri,
) {
    suspend fun run(): Bitmap? = withContext(Dispatchers.Default) {
        BitmapUtil.decodeUri(activity, uri)
    }
}
