/*
 * Decodes the image at intent.data for the editor and returns it as a new bitmap. When the editor
 * frame's size is known, it decodes and scales to that size; otherwise it decodes without a size
 * and scales to a limit. If decoding gives null, the activity finishes.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil
import app.debug.RetouchRegistry

internal suspend fun EditorActivity.decodeEditorBitmap(): Bitmap? {
    val width = binding?.flEditor?.width
    val height = binding?.flEditor?.height
    RetouchRegistry.log("------------------dddd:-------width:$width------height:$height")
    // The size is zero before layout and null when the binding is absent; the same check picks the
    // scaling path below.
    val originBitmap = if (width == null || height == null ||
        width == 0 || height == 0
    ) {
        BitmapUtil.decodeUriAndCorrectDirection(this, intent.data)
    } else {
        BitmapUtil.decodeAndCorrectDirection(this, intent.data, width, height)
    }
    if (originBitmap == null) {
        finish()
        return null
    }

    val scaleBitmap = if (width == null || height == null ||
        width == 0 || height == 0
    ) {
        BitmapUtil.scaleToLimit(originBitmap)
    } else {
        BitmapUtil.scaleBitmap(
            originBitmap,
            width,
            height
        )
    }
    return BitmapUtil.createBitmap(scaleBitmap)
}
