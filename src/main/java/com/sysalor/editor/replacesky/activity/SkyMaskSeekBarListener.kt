/*
 * Writes the size seek bar back into the sky view's eraser or restore settings, the reverse of the
 * scaling in MaskModeChangedCallback. activity.lastSavedState picks the setting: 0 size, 1
 * feather, 3 alpha. Other states change nothing. Each user change, touch start and touch end
 * triggers refresh.
 */
package com.sysalor.editor.replacesky.activity

import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.view.sky.SkyView.MaskMode

internal class SkyMaskSeekBarListener(
    private val activity: ReplaceSkyActivity
) : GreatSeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        // Only user-driven changes are written back into the view.
        if (!fromUser) return
        val maskMode = activity.skyView?.maskMode
        when (activity.lastSavedState) {
            0 -> {
                when (maskMode) {
                    // Size takes the progress unscaled.
                    MaskMode.ERASER -> activity.skyView?.maskEraserSize = progress.toFloat()
                    MaskMode.RESTORE -> activity.skyView?.maskRestoreSize = progress.toFloat()
                    else -> Unit
                }
                activity.skyView?.refresh()
            }
            1 -> {
                when (maskMode) {
                    // Feather is progress divided by 2.5, so progress 50 gives feather 20.
                    MaskMode.ERASER -> activity.skyView?.maskEraserFeather = (progress / 2.5f)
                    MaskMode.RESTORE -> activity.skyView?.maskRestoreFeather = (progress / 2.5f)
                    else -> Unit
                }
                activity.skyView?.refresh()
            }
            3 -> {
                when (maskMode) {
                    // Alpha is progress times 2.55, so progress 100 gives alpha 255.
                    MaskMode.ERASER -> activity.skyView?.maskEraserAlpha = (progress * 2.55f)
                    MaskMode.RESTORE -> activity.skyView?.maskRestoreAlpha = (progress * 2.55f)
                    else -> Unit
                }
                activity.skyView?.refresh()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
        // Show mode is on only while the thumb is held.
        activity.skyView?.isShowMode = true
        activity.skyView?.refresh()
    }

    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
        activity.skyView?.isShowMode = false
        activity.skyView?.refresh()
    }
}
