/*
 * Turns seek bar progress into the eraser size in layer mode 13 and into the brush size in other
 * modes, saves the value on both the fragment and the layer, then redraws.
 */
package com.sysalor.editor.fragment.graffiti

import com.sysalor.common.view.GreatSeekBar

/**
 * 进度条拖动回调事件
 * @property fragment GraffitiFragment
 */
class InitSeekBarListener(
    private val fragment: GraffitiFragment
) : GreatSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: GreatSeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        val layer = fragment.graffitiLayer
        if (layer != null && layer.mode == 13) {
            fragment.eraserSize = progress.toFloat()
            fragment.graffitiLayer?.let {
                it.eraserSize = progress.toFloat()
            }
        } else {
            var adjust = progress.toFloat()
            // The brush size never goes below 10, so progress 4 gives 10 and progress 25 gives 25;
            // the eraser branch has no such floor.
            if (adjust < 10) {
                adjust = 10F
            }
            fragment.brushSize = adjust
            fragment.graffitiLayer?.let {
                it.brushSize = adjust
            }
        }
        fragment.editorView?.let {
            it.refresh()
        }
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}
    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}
}
