/*
 * Exports the edited image. The view's saved bitmap is written to the gallery image path when one
 * exists, then passed to the export service with an EditorAnalysisBean filled from the activity's
 * savedPath and savedTitle.
 */
package com.sysalor.editor.activity

import com.sysalor.common.bean.EditorAnalysisBean
import com.sysalor.common.util.BitmapUtil
import com.sysalor.router.service.export.wrap.ExportServiceWrap

internal class SaveUriTask(
    private val activity: QuickArtDoubleExposureActivity,
) {
    // Returns null when there is no result bitmap to export.
    fun run(): Unit? {
        val editorBean = EditorAnalysisBean().apply {
            this.eventMaterialId = activity.savedPath
            this.eventMaterialType = activity.savedTitle
        }

        val bitmap = activity.doubleExposureView?.save() ?: return null

        // Without a gallery image uri the local write is skipped, but the export still runs.
        activity.galleryImage?.uri?.let {
            BitmapUtil.saveBitmap(bitmap, it.path)
        }

        ExportServiceWrap.exportImage(
            activity,
            activity.clickPos,
            bitmap,
            editorBean
        )
        return Unit
    }
}
