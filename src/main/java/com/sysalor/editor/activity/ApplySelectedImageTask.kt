/*
 * Handles a picked image. It resets the editing panels so only the alpha slider shows and puts up
 * the processing overlay. It then decodes the picked image and a bundled blend image one after the
 * other off the main thread, and hands off to loadDoubleExpView. A null uri leaves all views and
 * bitmaps as they were.
 */
package com.sysalor.editor.activity

import android.net.Uri
import android.view.View

internal class ApplySelectedImageTask(
    private val uri: Uri?,
    private val activity: QuickArtDoubleExposureActivity,
) {
    suspend fun run() {
        val selectedUri = uri ?: return

        activity.mode = 0

        activity.binding.includeLayoutDoubleExpFunAdjust.clFunAdjust.visibility = View.GONE
        activity.binding.includeLayoutDoubleExpBrushSize.clSeekBarSize.visibility = View.GONE
        activity.binding.includeLayoutDoubleExpFunEraser.clFunEraser.visibility = View.GONE

        activity.binding.includeLayoutDoubleExpBrushAlpha.clSeekBarAlpha.visibility = View.VISIBLE

        activity.binding.includeLayoutDoubleExpFunMask.clFunMask.visibility = View.GONE
        activity.binding.includeLayoutDoubleExpFun.clMove.isSelected = false
        activity.setTopBarVisible(false)

        activity.binding.layoutProcessing.root.visibility = View.VISIBLE
        activity.binding.layoutProcessing.lvProcess.start(15000L)

        activity.binding.includeLayoutDoubleExpFun.clFun.visibility = View.VISIBLE
        // Either decode may yield null, and that null is stored as is.
        activity.baseBitmap = DecodeUriTask(activity, selectedUri).run()
        activity.blendBitmap = DecodeResourceTask(activity).run()

        activity.loadDoubleExpView()

        activity.materialAdapter!!.resetSelect()
    }
}
