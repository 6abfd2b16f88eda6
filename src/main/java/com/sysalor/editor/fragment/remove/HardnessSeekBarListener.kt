/*
 * Turns a seek bar's progress into the remove view's clone hardness, inverted against the brush
 * size, then redraws. Touch start and stop do nothing.
 */
package com.sysalor.editor.fragment.remove

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

internal class HardnessSeekBarListener(val fragment: MelnoTroFragment) : OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Hardness is size minus progress, truncated to Int. For example, size 60 and progress 20
        // give hardness 40, so higher progress means softer.
        fragment.removeView?.setCloneHardness(((fragment.removeView?.size?.toFloat() ?: 0f) - progress).toInt())
        fragment.removeView?.refresh()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
