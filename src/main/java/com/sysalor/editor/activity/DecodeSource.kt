/*
 * Asks BitmapUtil to decode the image URI and returns the bitmap, which can be null.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import android.net.Uri
import com.sysalor.common.util.BitmapUtil

internal fun ReplaceBgActivity2.decodeSource(imageUri: Uri): Bitmap? {
    return BitmapUtil.decodeAndCorrectDirection(this, imageUri)
}
