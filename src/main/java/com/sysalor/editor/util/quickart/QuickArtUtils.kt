/*
 * Gives static-callable wrappers for decoding a GalleryImage into a Bitmap and saving a Bitmap to
 * public external storage; decoding supplies BaseContext.context, so callers pass no Context.
 */
package com.sysalor.editor.util.quickart

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.sysalor.common.BaseContext
import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.util.saveImageToExternalPublicDirectory
import com.sysalor.editor.util.decodeBitmap

object QuickArtUtils {
    @JvmStatic
    fun decodeBitmap(galleryImage: GalleryImage): Bitmap? {
        return decodeBitmap(BaseContext.context, galleryImage)
    }

    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): Uri? {
        return saveImageToExternalPublicDirectory(context, bitmap)
    }
}
