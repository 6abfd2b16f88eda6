/*
 * Decodes the image at the URI with its orientation corrected, passing 1000 for both size
 * arguments; the result may be null.
 */
package com.sysalor.editor.fragment.add

import android.graphics.Bitmap
import android.net.Uri

import com.sysalor.common.util.BitmapUtil

suspend fun AddFragment.decodeEditorBitmap(imageUri: Uri): Bitmap? {
    return BitmapUtil.decodeUriAndCorrectDirection(
        requireContext(),
        imageUri,
        1000,
        1000,
    )
}
