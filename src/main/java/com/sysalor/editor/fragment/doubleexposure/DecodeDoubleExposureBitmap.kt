/*
 * Decodes the image behind a Uri into a Bitmap through BitmapUtil and passes on its nullable
 * result unchanged.
 */
package com.sysalor.editor.fragment.doubleexposure

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.sysalor.common.util.BitmapUtil

fun decodeDoubleExposureBitmap(context: Context, uri: Uri): Bitmap? =
        BitmapUtil.decodeUri(context, uri)
