/*
 * Turns a GalleryImage into a Bitmap. The resource id wins over the uri, and a uri image is
 * rotated by the EXIF degree. Any error, or an image with neither source set, yields null.
 */
package com.sysalor.common.util

import android.content.Context
import android.graphics.Bitmap

import com.sysalor.common.bean.GalleryImage

fun decodeBitmap(context: Context, galleryImage: GalleryImage): Bitmap? {
    try {
        if (galleryImage.resId > 0) {
            return BitmapUtil.decodeResource(context, galleryImage.resId)
        }

        if (galleryImage.uri != null) {
            var bitmap = BitmapUtil.decodeUri(context, galleryImage.uri)
            val degree = ExifInterfaceUtil.getDegree(context, galleryImage.uri)
            // Only a positive degree rotates, so 0 keeps the decoded bitmap unchanged.
            if (degree > 0) {
                bitmap = BitmapUtil.rotateBitmap(bitmap, degree.toFloat(), false)
            }
            return bitmap
        }
    } catch (e: Throwable) {
        // 解码失败时返回 null
    }
    return null
}
