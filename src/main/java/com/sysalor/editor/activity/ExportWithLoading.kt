/*
 * Saves the editor's rendered image and passes it to the export screen while a loading overlay is
 * shown. The overlay is toggled on the caller's context. Saving, writing the file and exporting
 * run on the IO dispatcher, so the overlay is hidden only after all three finish.
 */
package com.sysalor.editor.activity

import android.view.View
import com.sysalor.common.bean.EditorAnalysisBean
import com.sysalor.common.util.BitmapUtil
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReplaceBgActivity2.exportWithLoading() {
    val loading = binding.viewLoading
    with(loading.clLoading) {
        visibility = View.VISIBLE
        withContext(Dispatchers.IO) {
            val resultBitmap = editorView?.save()
            // If the editor returns null, both the file write and the export are skipped, but the
            // overlay is still hidden.
            if (resultBitmap != null) {
                // The target file path comes from the data URI of the launching intent.
                val uri = intent?.data?.path
                BitmapUtil.saveBitmap(
                    resultBitmap, uri
                )
            }
            resultBitmap?.apply {
                val editorAnalysisBean = EditorAnalysisBean()
                bgMaterialFragment?.let { bgMaterialFragment ->
                    if (bgMaterialFragment.eventMaterialId.isNotEmpty()) {
                        editorAnalysisBean.eventMaterialId = bgMaterialFragment.eventMaterialId
                        editorAnalysisBean.eventMaterialType = bgMaterialFragment.eventMaterialType
                    }
                }
                // This check runs after the background fragment's, so a non-empty sticker material
                // id overrides the background one.
                stickerMaterialFragment?.let { stickerMaterialFragment ->
                    if (stickerMaterialFragment.eventMaterialId.isNotEmpty()) {
                        editorAnalysisBean.eventMaterialId = stickerMaterialFragment.eventMaterialId
                        editorAnalysisBean.eventMaterialType =
                            stickerMaterialFragment.eventMaterialType
                    }
                }
                // 10054 is the request code of the export screen
                ExportServiceWrap.exportImage(
                    this@exportWithLoading,
                    10054,
                    this, editorAnalysisBean
                )
            }
        }
        visibility = View.GONE
    }
}
