/*
 * Decodes the source bitmap from the intent's data URI with its orientation corrected, or from a
 * resource id, which wins when both are given. Returns null when neither is given.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil

internal fun ReplaceBgActivity.loadSourceBitmap(): Bitmap? {
    var it: Bitmap? = null
    val data = intent.data
    if (data != null) {
        it = BitmapUtil.decodeUriAndCorrectDirection(this, data)
    }

    val imageResId = intent.getIntExtra("extra_image_res_id", 0)
    if (imageResId != 0) {
        it = BitmapUtil.decodeResource(this, imageResId)
    }
    return it
}
