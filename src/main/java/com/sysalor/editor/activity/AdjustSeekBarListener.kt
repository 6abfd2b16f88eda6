/*
 * Forwards seek bar changes to the activity's adjustment for its current function mode.
 */
package com.sysalor.editor.activity

import com.sysalor.common.view.GreatSeekBar

class AdjustSeekBarListener(private val activity: ReplaceBgActivity2) : GreatSeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}
    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        // Only modes 24 and 27 follow the bar while it is being dragged
        when (activity.funcMode) {
            24, 27 -> {
                activity.updateAdjust(activity.funcMode, progress.toFloat())
            }
        }
    }

    /**
     * Every mode gets one update when the drag ends, so modes 24 and 27 update both live and again
     * on release; a missing bar sends 0.
     */
    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
        activity.updateAdjust(activity.funcMode, seekBar?.progress ?: 0f)
    }
}
