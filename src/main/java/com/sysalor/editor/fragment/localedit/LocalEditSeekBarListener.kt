/*
 * Links the brush-size seek bar to the local layer. Dragging sets the line size. Touch start and
 * touch stop switch the layer's indicator on and off. Each change redraws the editor.
 */
package com.sysalor.editor.fragment.localedit

import com.sysalor.common.view.GreatSeekBar

class LocalEditSeekBarListener(val fragment: LocalEditFragment) :
    GreatSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code is ignored, so only user drags change the line size.
        if (!fromUser) return
        fragment.localLayer?.lineSize = progress.toFloat()
        fragment.editorView?.refresh()
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
        fragment.localLayer?.indicator = true
        fragment.editorView?.refresh()
    }

    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
        fragment.localLayer?.indicator = false
        fragment.editorView?.refresh()
    }
}
