/*
 * Shows the saving overlay and renders the editor to a bitmap on the IO dispatcher. It writes the
 * bitmap to the intent's data path, if there is one, and hands it to the export service.
 */
package com.sysalor.editor.activity

import android.view.View
import com.sysalor.common.util.BitmapUtil
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun EditorActivity.showSaving() {
    binding?.clSaving?.root?.visibility = View.VISIBLE
    withContext(Dispatchers.IO) {
        cachedBitmap = editorView?.save()
        cachedBitmap?.let { bitmap ->
            intent.data?.let {
                BitmapUtil.saveBitmap(cachedBitmap, it.path)
            }
            ExportServiceWrap.exportImage(this@showSaving,
                10048,
                bitmap,
                homeViewModel.editorAnalysisBean
            )
        }
    }
    // Holds the overlay for another 500 ms after the export call returns.
    delay(500)
    binding?.clSaving?.root?.visibility = View.GONE
}
