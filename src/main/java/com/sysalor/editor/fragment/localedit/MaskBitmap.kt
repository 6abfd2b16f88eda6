/*
 * Produces a binarized version of the local layer's mask, or null when BitmapUtil reports the mask
 * as empty.
 */
package com.sysalor.editor.fragment.localedit

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil

internal fun LocalEditFragment.maskBitmap(): Bitmap? {
    var maskBitmap: Bitmap? = null
    if (!BitmapUtil.isBitmapEmpty(localLayer?.maskBitmap)) {
        maskBitmap =
            BitmapUtil.binaryBitmap(localLayer?.maskBitmap)
    }
    return maskBitmap
}
