/*
 * Cuts out workBitmap, locally or through the view model's service path as isServer selects. A
 * returned bitmap becomes a new doodle item, and clErase is clicked afterwards. The wait dialog is
 * closed either way.
 */
package com.sysalor.editor.fragment.cutout

import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.view.doodle.DoodleCutoutBitmap

internal suspend fun CutoutFragment.cutoutTask(isServer: Boolean) {
    val cutoutBitmap = if (!isServer) {
        // Only the local path logs this analytics event.
        context?.analysis(R.string.anal_cutout_b8)
        viewModel.localCutout(workBitmap)
    } else {
        viewModel.serviceCutout(workBitmap)
    }
    if (cutoutBitmap != null) {
        dismissCutoutImageWaitDialog()
        val doodleCutoutBitmap = DoodleCutoutBitmap(doodleView, cutoutBitmap)
        doodleView?.markItemToOptimizeDrawing(doodleCutoutBitmap)
        doodleView?.clearItemRedoStack()
        doodleView?.notifyItemFinishedDrawing(doodleCutoutBitmap)
        binding?.clErase?.performClick()
    } else {
        dismissCutoutImageWaitDialog()
    }
}
