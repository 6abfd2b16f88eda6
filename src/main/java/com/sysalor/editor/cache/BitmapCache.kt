/*
 * Holds one shared input bitmap, one output bitmap and their compression format.
 */
package com.sysalor.editor.cache

import android.graphics.Bitmap

object BitmapCache {
    var inputBitmap: Bitmap? = null
    var outputBitmap: Bitmap? = null

    var compressFormat = Bitmap.CompressFormat.PNG
}
