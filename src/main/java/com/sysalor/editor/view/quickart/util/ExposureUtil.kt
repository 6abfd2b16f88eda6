/*
 * Blends a bitmap with an exposure-repaired copy of itself: the constructor repairs a mutable copy
 * natively, renders that copy and gives the original to the alpha blend filter.
 */
package com.sysalor.editor.view.quickart.util

import android.content.Context
import android.graphics.Bitmap
import com.brarazo.gles.GLImage
import com.brarazo.gles.filter.GLAlphaBlendFilter
import com.brarazo.iphoto.IphotoManager

class ExposureUtil(
        var context: Context,
        var bitmap: Bitmap,
) {

    private val glImage = GLImage(context)
    private val alphaBlendFilter = GLAlphaBlendFilter()

    init {
        val mask = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        IphotoManager.nativeExposureRepair(mask, bitmap, 2)
        glImage.setImage(mask)
        alphaBlendFilter.setBitmap(bitmap)
        glImage.setFilter(alphaBlendFilter)
    }

    /**
     * Progress is divided by 100, so 50 gives a mix of 0.5.
     */
    fun adjust(progress: Int): Bitmap {
        alphaBlendFilter.setMix(progress / 100f)
        return glImage.save()
    }
}
