/*
 * Decodes the activity's imageUri through BitmapUtil, applying its direction correction, and
 * returns the nullable result.
 */
package com.sysalor.editor.replacesky.activity

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil

class LoadBitmapBlock(private val activity: ReplaceSkyActivity) {
    fun run(): Bitmap? = BitmapUtil.decodeUriAndCorrectDirection(activity, activity.imageUri)
}
