/*
 * Sets the brush size from a seek bar and previews it while dragging. Progress is offset by 75 in
 * function type 2 and by 50 in type 3, and release hides the preview after two seconds.
 */
package com.sysalor.editor.fragment.remove

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

internal class SizeSeekBarListener(val fragment: MelnoTroFragment) : OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        var size = 0f

        // the bar's progress is offset by the smallest size of the current function type
        if(fragment.funType == 2) {
            size += progress + 75
        }else if(fragment.funType == 3) {
            // For example, progress 10 gives size 85 in type 2, 60 in type 3 and 10 in any other
            // type.
            size += progress + 50
        }else {
            size = progress.toFloat()
        }
        fragment.removeView?.setSize(size)

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fragment.removeView?.apply {
            // Dropping the queued hide before enabling the preview stops an earlier release's
            // runnable from hiding it mid-drag.
            removeCallbacks(fragment.hideSeekBarRunnable)
            enablePreviewSize(true)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // The runnable is posted through the view's handler, so it runs on the main thread.
        fragment.removeView?.postDelayed(fragment.hideSeekBarRunnable, 2000)
    }

}
