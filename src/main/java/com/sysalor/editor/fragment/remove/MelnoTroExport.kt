/*
 * Writes the auto-remove layer's bitmap over the image path and exports it, with a loading view
 * shown during the IO work.
 */
package com.sysalor.editor.fragment.remove

import androidx.core.view.isVisible
import com.sysalor.common.util.BitmapUtil
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MelnoTroFragment2.exportImage() {
    // Any missing prerequisite exits before the loading view appears.
    val act = activity ?: return
    val uri = imageUri ?: return
    val layer = autoRemoveLayer ?: return
    val bitmap = layer.bitmap ?: return
    binding?.viewLoading?.root?.isVisible = true
    // Loading hides only after both calls return.
    withContext(Dispatchers.IO) {
        BitmapUtil.saveBitmap(bitmap, uri.path)
        ExportServiceWrap.exportImage(
            act, 10124, bitmap
        )
    }
    binding?.viewLoading?.root?.isVisible = false
}
