/*
 * Decodes the selected gallery image, or returns null when none was set.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import com.sysalor.common.util.decodeBitmap

fun QuickArtDoubleExposureActivity.decodeGalleryBitmap(): Bitmap? {
    return galleryImage?.let { decodeBitmap(this, it) }
}
