/*
 * Sets the brush size from a seek bar and shows a size preview while dragging. Release schedules
 * hideSeekBarRunnable on the view after 2000 ms.
 */
package com.sysalor.editor.fragment.remove

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

internal class PlainSizeSeekBarListener(val fragment: MelnoTroFragment) : OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        var size = 0

        if (fragment.funType == 2) {
            // In function type 2, progress is offset by 75; for example, progress 25 gives size
            // 100 here but 25 in other types.
            size += progress + 75
        } else {
            size = progress
        }
        fragment.removeView?.setSize(size.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fragment.removeView?.apply {
            // Cancels any pending hide, so a drag started soon after a release keeps its preview.
            removeCallbacks(fragment.hideSeekBarRunnable)
            enablePreviewSize(true)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.removeView?.postDelayed(fragment.hideSeekBarRunnable, 2000)
    }
}
