/*
 * Both getDegree overloads open an ExifInterface, one from a file path and one from a content Uri
 * stream, and share degreeOf to map its orientation tag.
 */
package com.sysalor.common.util

import android.content.Context
import android.media.ExifInterface
import android.net.Uri

/**
 * The rotation in degrees that the EXIF orientation of a picture asks for; 0 when it has none or
 * cannot be read.
 */
object ExifInterfaceUtil {

    private fun degreeOf(exif: ExifInterface): Int =
        when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            // Transpose and transverse are mirrored as well; only their rotation part is returned
            // and the flip is dropped.
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
            else -> 0
        }

    @JvmStatic
    fun getDegree(path: String?): Int {
        if (path.isNullOrEmpty()) {
            return 0
        }
        return try {
            // Unreadable files and files that are not images fall through to 0.
            degreeOf(ExifInterface(path))
        } catch (e: Exception) {
            0
        }
    }

    @JvmStatic
    fun getDegree(context: Context, uri: Uri?): Int {
        if (uri == null) {
            return 0
        }
        return try {
            // use closes the stream; a provider that returns no stream gives 0.
            context.contentResolver.openInputStream(uri)?.use { degreeOf(ExifInterface(it)) } ?: 0
        } catch (e: Exception) {
            0
        }
    }
}
