/*
 * Decodes the fragment's imageUri through BitmapUtil with direction correction; a null result
 * makes initEditorView finish the activity.
 */
package com.sysalor.editor.fragment.localedit

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.sysalor.common.util.BitmapUtil

internal fun LocalEditFragment.decodeSource(context: FragmentActivity): Bitmap? {
    return BitmapUtil.decodeAndCorrectDirection(context, imageUri, 1920, 1080)
}
