/*
 * Builds the double-exposure editor once both images are loaded. The base bitmap goes through the
 * view model's tlSmartCut, and a new DoubleExposureView built from the base bitmap, that output
 * and the blend bitmap replaces the container's content. A null output shows the network failure
 * dialog and leaves the processing overlay up.
 */
package com.sysalor.editor.activity

import android.view.View
import androidx.fragment.app.DialogFragment
import com.sysalor.editor.view.doublexposure.DoubleExposureView

internal class LoadDoubleExpViewTask(
    private val activity: QuickArtDoubleExposureActivity,
) {
    suspend fun run() {
        val output = activity.viewModel.tlSmartCut(activity.baseBitmap)
        if (output == null) {
            activity.showNetFailDialog()
            return
        }

        activity.binding.layoutProcessing.root.visibility = View.GONE

        activity.binding.layoutProcessing.lvProcess.cancelAnim()

        // The !! assertions throw if either earlier decode returned null.
        activity.doubleExposureView = DoubleExposureView(
            activity,
            activity.baseBitmap!!,
            output
        )
        activity.doubleExposureView?.updateMaterialBitmap(activity.blendBitmap!!)

        with(activity) {
            binding.flContainer.removeAllViews()
            // A width and height of -1 are MATCH_PARENT, so the view fills the container.
            binding.flContainer.addView(doubleExposureView, -1, -1)
            lifecycle.addObserver(doubleExposureView!!)
            doubleExposureView?.setOriginTextView(this, binding.tvOriginal)
            doubleExposureView?.refresh()
            binding.includeLayoutDoubleExpBrushAlpha.seekBarAlpha.progress = 70f
            setTopBarVisible(true)

            (supportFragmentManager.findFragmentByTag("ExitDialog") as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
