/*
 * Applies a lookup filter, driven by a given sky bitmap, through GLImage to a mutable ARGB_8888
 * copy of the input bitmap. The copy is bound to the GL image once, at construction.
 */
package com.sysalor.editor.view.sky.util

import android.content.Context
import android.graphics.Bitmap
import com.brarazo.gles.GLImage
import com.brarazo.gles.filter.GLLookupFilter00

class SkyHelper(var context: Context, bitmap: Bitmap) {
    private val sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    private val glImage = GLImage(context)
    private val glFilter = GLLookupFilter00()
    init {
        glImage.setImage(this.sourceBitmap)
        glImage.setFilter(glFilter)
    }

    fun bitmapWithApplyFilter(sky: Bitmap?): Bitmap {
        // A null or recycled sky returns the unfiltered copy itself, which release recycles.
        return if (sky != null && !sky.isRecycled) {
            glFilter.bitmap = sky
            glFilter.intensity = 1f
            glImage.save()
        } else {
            sourceBitmap
        }
    }

    fun release() {
        sourceBitmap.recycle()
    }
}
