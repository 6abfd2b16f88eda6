/*
 * Decodes an image into a Bitmap from either a drawable resource id or a content Uri. Uri images
 * are turned upright by their EXIF rotation degree. Any Throwable raised while decoding is caught,
 * so callers get null rather than an exception.
 */
package com.sysalor.editor.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ExifInterfaceUtil

fun decodeBitmap(
    context: Context,
    galleryImage: GalleryImage,
): Bitmap? {
    return try {
        when {
            // A positive resId wins even when a uri is also set, and resource images are never
            // rotated.
            galleryImage.resId > 0 -> {
                BitmapUtil.decodeResource(context, galleryImage.resId)
            }

            galleryImage.uri != null -> {
                val bitmap = BitmapUtil.decodeUri(context,
                    galleryImage.uri)
                val degree = ExifInterfaceUtil.getDegree(context, galleryImage.uri)
                // A degree of 0 or less keeps the decoded bitmap as it is.
                if (degree > 0) {
                    BitmapUtil.rotateBitmap(bitmap, degree.toFloat(), false)
                } else {
                    bitmap
                }
            }

            else -> {
                null
            }
        }
    } catch (e: Throwable) {
        // Catching Throwable also catches errors such as OutOfMemoryError.
        null
    }
}

fun decodeBitmap(
    context: Context,
    uri: Uri?,
): Bitmap? {
    return try {
        // A null uri is passed on unchanged; whatever is thrown ends in null.
        val bitmap = BitmapUtil.decodeUri(context,
            uri)
        val degree = ExifInterfaceUtil.getDegree(context, uri)
        return if (degree > 0) {
            BitmapUtil.rotateBitmap(bitmap, degree.toFloat(), false)
        } else {
            bitmap
        }
    } catch (e: Throwable) {
        null
    }
}
