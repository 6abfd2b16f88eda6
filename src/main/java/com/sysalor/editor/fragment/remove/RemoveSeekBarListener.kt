/*
 * Links the seek bar to the remove view. Each progress change sets the clone alpha and redraws.
 * Touching cancels any pending hide and turns on size preview. Releasing schedules the hide 2000
 * ms later.
 */
package com.sysalor.editor.fragment.remove

import android.widget.SeekBar

class RemoveSeekBarListener(val fragment: MelnoTroFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        fragment.removeView?.setCloneAlpha(progress)
        fragment.removeView?.refresh()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fragment.removeView?.removeCallbacks(fragment.hideSeekBarRunnable)
        fragment.removeView?.enablePreviewSize(true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        fragment.removeView?.postDelayed(fragment.hideSeekBarRunnable, 2000)
    }
}
