/*
 * Writes the edited bitmap back to imageUri's file path when imageUri is set, then passes the
 * bitmap to the export service.
 */
package com.sysalor.editor.fragment.localedit

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.sysalor.common.util.BitmapUtil
import com.sysalor.router.service.export.wrap.ExportServiceWrap

internal fun LocalEditFragment.exportLocalEdit(activity: FragmentActivity, bitmap: Bitmap) {
    imageUri?.let {
        BitmapUtil.saveBitmap(bitmap, it.path)
    }
    ExportServiceWrap.exportImage(activity, 10175, bitmap)
}
