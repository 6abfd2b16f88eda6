/*
 * Decodes a material's loaded picture, or returns null when the bean has none.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.material.bean.decodeBitmap

fun QuickArtDoubleExposureActivity.decodeMaterialBitmap(bean: IMaterialBean): Bitmap? {
    return bean.picMaterialLoadSealed?.let { decodeBitmap(this, it) }
}
