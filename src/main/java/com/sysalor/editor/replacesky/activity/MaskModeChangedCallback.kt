/*
 * Keeps the shared size seek bar in step with the sky view when the mask mode switches between
 * eraser and restore. activity.lastSavedState picks which stored setting of the new mode is shown:
 * 0 size, 1 feather, 3 alpha. Other states and other modes leave the seek bar as it is.
 */
package com.sysalor.editor.replacesky.activity

import com.sysalor.editor.view.sky.SkyView.MaskMode

internal class MaskModeChangedCallback(
    private val activity: ReplaceSkyActivity
) :
    (MaskMode) -> Unit {
    override fun invoke(maskMode: MaskMode) {
        when (maskMode) {
            MaskMode.ERASER -> {
                when (activity.lastSavedState) {
                    // Size is shown unscaled; with no sky view the bar goes to 0.
                    0 -> activity.activityBinding?.seekBarOptSize?.setProgress(
                        activity.skyView?.maskEraserSize ?: 0f
                    )
                    // Feather is shown times 2.5, so the fallback of 20 appears as 50.
                    1 -> activity.activityBinding?.seekBarOptSize?.setProgress(
                        (activity.skyView?.maskEraserFeather ?: 20f) * 2.5f
                    )
                    // Alpha is shown divided by 2.55, so the fallback of 255 appears as 100.
                    3 -> activity.activityBinding?.seekBarOptSize?.setProgress(
                        (activity.skyView?.maskEraserAlpha ?: 255f) / 2.55f
                    )
                }
            }
            // Restore mirrors the eraser branch but reads its own separate fields.
            MaskMode.RESTORE -> {
                when (activity.lastSavedState) {
                    0 -> activity.activityBinding?.seekBarOptSize?.setProgress(
                        activity.skyView?.maskRestoreSize ?: 0f
                    )
                    1 -> activity.activityBinding?.seekBarOptSize?.setProgress(
                        (activity.skyView?.maskRestoreFeather ?: 20f) * 2.5f
                    )
                    3 -> activity.activityBinding?.seekBarOptSize?.setProgress(
                        (activity.skyView?.maskRestoreAlpha ?: 255f) / 2.55f
                    )
                }
            }
            else -> {
            }
        }
    }
}
