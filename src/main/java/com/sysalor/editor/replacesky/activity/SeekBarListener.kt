/*
 * Sends seek bar progress to changeSize. It passes false on each progress change and true once
 * tracking stops, reading the final value from the bound seek bar.
 */
package com.sysalor.editor.replacesky.activity

import com.sysalor.common.view.GreatSeekBar

class SeekBarListener(private val activity: ReplaceSkyActivity) : GreatSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        seekBar?.let { activity.changeSize(it.progress, false) }
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}

    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
        activity.activityBinding?.seekBar?.let { activity.changeSize(it.progress, true) }
    }
}
