/*
 * Decodes the AI result file at its content path into a bitmap using the fragment's activity; the
 * result is nullable.
 */
package com.sysalor.editor.fragment.localedit

import android.graphics.Bitmap
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.common.util.BitmapUtil

internal fun LocalEditFragment.decodeResultBitmap(result: AiServiceResultBean): Bitmap? {
    return BitmapUtil.decodeFile(activity, result.contentPath)
}
