/*
 * Decodes the Uri on the IO dispatcher, then resumes in the caller's context to update the blend
 * preview and call resetAllSelect on the material adapter. A null decode leaves both untouched.
 */
package com.sysalor.editor.fragment.doubleexposure

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.applyDecodedBitmap(
    fragment: DoubleExposureFragment,
    context: Context,
    uri: Uri
) {
    val bitmap = async(Dispatchers.IO) {
        decodeDoubleExposureBitmap(context, uri)
    }.await()
    if (bitmap != null) {
        fragment.updateBlendPreview(bitmap)
        fragment.materialAdapter?.resetAllSelect()
    }
}
