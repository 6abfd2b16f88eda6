/*
 * Decodes the bundled default blend picture from drawable resources, which may give null.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R

/**
 * 默认的混合图
 */
fun QuickArtDoubleExposureActivity.decodeDefaultBitmap(): Bitmap? {
    return BitmapUtil.decodeResource(this, R.drawable.pic_dexp_1)
}
