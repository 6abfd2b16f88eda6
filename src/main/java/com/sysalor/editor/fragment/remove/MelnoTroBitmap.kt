/*
 * Decodes the fragment's imageUri into a bitmap of the requested size with orientation corrected,
 * logging the size first.
 */
package com.sysalor.editor.fragment.remove

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil
import app.debug.RetouchRegistry

/**
 * Decodes [imageUri] at the given size, correcting its orientation.
 */
internal fun MelnoTroFragment2.decodeEditorBitmap(width: Int, height: Int): Bitmap? {
    RetouchRegistry.lock.debug("------------------dddd:-------width:$width------height:$height")
    // The result is nullable, so callers must handle a missing bitmap.
    return BitmapUtil.decodeAndCorrectDirection(
        context, imageUri, width, height
    )
}
