/*
 * Passes seek bar events to the fragment's auto-remove layer. Dragging sets the line size, and
 * touch start and stop turn the indicator on and off. Each change is followed by an editor
 * refresh.
 */
package com.sysalor.editor.fragment.remove

import com.sysalor.common.view.GreatSeekBar

class MelnoTroSeekBarListener(private val fragment: MelnoTroFragment2) : GreatSeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        // Progress changes made by code are ignored.
        if (fromUser) {
            fragment.autoRemoveLayer?.setLineSize(progress)
            fragment.editorView?.refresh()
        }
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
        fragment.autoRemoveLayer?.setIndicator(true)
        fragment.editorView?.refresh()
    }

    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
        fragment.autoRemoveLayer?.setIndicator(false)
        fragment.editorView?.refresh()
    }
}
