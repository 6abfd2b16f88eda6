/*
 * Routes seek bar input to the fragment according to funMode. Modes 6 and 7 apply margin or corner
 * live on every user drag step. Other modes apply background blur only when the drag ends.
 */
package com.sysalor.editor.fragment.clipboard

import com.sysalor.common.view.GreatSeekBar

internal class ClipboardSeekBarListener(
    private val fragment: ClipboardFragment
) : GreatSeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: GreatSeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        // Changes set in code are ignored, so setting progress programmatically never triggers an
        // update.
        if (!fromUser) {
            return
        }

        // Mode 6 adjusts the layer margin, mode 7 the layer corner
        when (fragment.funMode) {
            6 -> {
                fragment.marginProgress = progress
                fragment.updateLayersMargin(progress)
            }
            7 -> {
                fragment.cornerProgress = progress
                fragment.updateLayersCorner(progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {

    }

    /**
     * Margin and corner were already applied during the drag, so only blur is committed here.
     */
    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
        when (fragment.funMode) {
            6,
            7 -> {
                // do nothing
            }
            else -> {
                // If seekBar is null, the blur falls back to 30.
                fragment.seekBarProgress = (seekBar?.progress?.toFloat() ?: 30f).toInt()
                fragment.updateBackgroundBlur(fragment.seekBarProgress)
            }
        }
    }
}
