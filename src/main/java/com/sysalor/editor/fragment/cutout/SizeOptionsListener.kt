/*
 * Forwards every progress change, whether from the user or set in code, to updateSize. Touch start
 * and stop are ignored.
 */
package com.sysalor.editor.fragment.cutout

import com.sysalor.common.view.GreatSeekBar

class SizeOptionsListener(private val fragment: CutoutFragment) : GreatSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        fragment.updateSize(progress)
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
    }
}
