/*
 * Gets the source bitmap and passes it to the sky view setup. It reads BitmapCache when imageUri
 * is null, or decodes the URI on the IO dispatcher otherwise.
 */
package com.sysalor.editor.replacesky.activity

import android.graphics.Bitmap
import com.sysalor.editor.cache.BitmapCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitBitmapBlock(private val activity: ReplaceSkyActivity) {
    suspend fun run() {
        activity.sourceBitmap = if (activity.imageUri == null) BitmapCache.inputBitmap else withContext(Dispatchers.IO) { LoadBitmapBlock(activity).run() }
        val bitmap = activity.sourceBitmap
        // A null result from either source finishes the activity, since there is nothing to edit.
        if (bitmap == null) {
            activity.finish()
            return
        }
        activity.sourceBitmap?.let { activity.initSkyView(it); activity.initSkyBitmap(it) }
    }
}
