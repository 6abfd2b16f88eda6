/*
 * Seek bar listener for the replace-background screen that ignores progress while the thumb moves
 * and applies the adjustment only once tracking stops.
 */
package com.sysalor.editor.activity

import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.activity.ReplaceBgActivity.Companion.applyAdjustValue

internal class InitSeekBarListener1(val activity: ReplaceBgActivity) :
    GreatSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(bar: GreatSeekBar?) {
    }

    override fun onStopTrackingTouch(bar: GreatSeekBar?) {
        // A null bar falls back to progress 0, so 0f is applied.
        applyAdjustValue(activity, (bar?.progress ?: 0).toFloat())
    }
}
