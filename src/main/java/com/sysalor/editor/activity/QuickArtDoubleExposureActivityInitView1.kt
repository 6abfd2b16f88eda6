/*
 * A seek bar listener that sets the double-exposure brush size straight from progress and ignores
 * touch start and stop.
 */
package com.sysalor.editor.activity

import com.sysalor.common.view.GreatSeekBar

class QuickArtDoubleExposureActivityInitView1(val activity: com.sysalor.editor.activity.QuickArtDoubleExposureActivity) : GreatSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: GreatSeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        activity.doubleExposureView?.apply {
            // Progress 30 gives brushSize 30f, with no scaling.
            brushSize = progress.toFloat()
        }
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}

    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}
}
