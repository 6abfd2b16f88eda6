/*
 * Turns a picked color into a solid bitmap the size of the source image and sets it as the new
 * background.
 */
package com.sysalor.editor.activity

import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.bean.ReplaceBgData

class ColorBgPickListener(
    private val activity: ReplaceBgActivity
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        // An unknown source size falls back to 1000 by 1000.
        val width = activity.sourceImageSize?.get(0) ?: 1000
        val height = activity.sourceImageSize?.get(1) ?: 1000
        val bitmap = BitmapUtil.createdBitmap(width, height, color)
        activity.replaceBg(ReplaceBgData(bitmap, null, false, false))
    }
}
