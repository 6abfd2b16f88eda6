/*
 * Ignores progress while the user drags and applies the seek bar's final value to the
 * replace-background activity only when the touch ends.
 */
package com.sysalor.editor.activity

import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.activity.ReplaceBgActivity.Companion.applyAdjustValue

internal class InitSeekBarListener2(val activity: ReplaceBgActivity) :
    GreatSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(bar: GreatSeekBar?) {
    }

    override fun onStopTrackingTouch(bar: GreatSeekBar?) {
        // If bar is null, progress defaults to 0 and 0f is applied.
        applyAdjustValue(activity, (bar?.progress ?: 0).toFloat())
    }
}
