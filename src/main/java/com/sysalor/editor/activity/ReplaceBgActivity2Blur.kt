/*
 * Blurs both bitmaps of materialPair with the given radius and passes them to the background
 * layer. If the first bitmap is missing or blurs to null, nothing is applied.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import com.sysalor.editor.view.blur.util.BlurUtil

suspend fun ReplaceBgActivity2.setBlur(radius: Float) {
    val first: Bitmap? = materialPair
        ?.first
        ?.let {
            BlurUtil.rsBlur(this, it, radius)
        }

    if (first == null) return
    val second: Bitmap? = materialPair
        ?.second
        ?.let {
            BlurUtil.rsBlur(this, it, radius)
        }
    backgroundLayer?.blurMaterial(first, second)
}
