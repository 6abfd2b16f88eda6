/*
 * Moves a SignSeekBar to a given progress value and sets its thumb position by hand within the
 * track rectangle before the bar is redrawn. In both modes the thumb x is left plus width times a
 * fraction, and snapToTick(false) and invalidate always run after it.
 */
package app.crop

import com.sysalor.extend.view.SignSeekBar

// Mode 0 places the thumb by the progress range; any other mode places it on the matching tick.
class SeekBarTask(val seekBar: SignSeekBar, val value: Int, val mode: Int) : java.lang.Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                seekBar.progress = value
                val minProgress = seekBar.starProgress
                // With starProgress 10, maxNum 110 and value 60, this gives (60 - 10) / 100 = 0.5,
                // so the thumb sits at the middle of the track.
                val progressPercent = (value.toFloat() - minProgress) / (seekBar.maxNum - minProgress)
                val left = seekBar.trackRect.left
                val width = seekBar.trackRect.width()
                seekBar.thumbCenterX = left + width * progressPercent
                seekBar.snapToTick(false)
                seekBar.invalidate()
            }
            else -> {
                seekBar.progress = value
                for ((index, progress) in seekBar.regularProgresses.withIndex()) {
                    if (progress == value) {
                        // The fraction is the tick's index over subNum: index 2 of subNum 4 gives
                        // 0.5. If no tick equals value, thumbCenterX keeps its previous position.
                        val precent = index / seekBar.subNum.toFloat()
                        val left = seekBar.trackRect.left
                        val width = seekBar.trackRect.width()
                        seekBar.thumbCenterX = left + width * precent
                    }
                }
                seekBar.snapToTick(false)
                seekBar.invalidate()
            }
        }
    }
}
