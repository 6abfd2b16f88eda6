/*
 * A seek bar listener that turns progress into the view's blend alpha and ignores touch start and
 * stop.
 */
package com.sysalor.editor.activity

import com.sysalor.common.view.GreatSeekBar

class QuickArtDoubleExposureActivityInitView2(val activity: QuickArtDoubleExposureActivity) : GreatSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: GreatSeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        activity.doubleExposureView?.run {
            // Multiplies by 2.55 and truncates, so progress 50 gives alpha 127.
            setBlendAlpha((progress * 2.55f).toInt())
        }
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}

    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}
}
