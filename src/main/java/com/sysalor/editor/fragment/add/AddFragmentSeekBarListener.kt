/*
 * Turns seek bar moves into editor settings. In function 5, maskMode picks which brush property
 * the value sets (3 alpha, 0 size, 1 feather), and the add layer's mode picks the eraser (3) or
 * restore (4) copy of it; with any other layer mode nothing is set, though the view still redraws.
 * Touch start and stop switch isShowMode on and off, so in function 5 it stays on only during a
 * drag.
 */
package com.sysalor.editor.fragment.add

import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.view.editor.layer.AddLayer

class AddFragmentSeekBarListener(
    private val fragment: AddFragment
) : GreatSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        // function 5 edits the mask brush, any other one the layer opacity
        if (fragment.currentFun == 5) {
            val addLayer = fragment.editorView?.layers?.get(1) as AddLayer?
            when (fragment.maskMode) {
                3 -> {
                    if (addLayer?.mode == 3) {
                        // The factor 2.55 maps a progress of 100 to 255, the top of the alpha
                        // scale; a progress of 40 gives 102.
                        fragment.editorView?.maskEraserAlpha = progress * 2.55f
                    } else if (addLayer?.mode == 4) {
                        fragment.editorView?.maskRestoreAlpha = progress * 2.55f
                    }
                    fragment.editorView?.refresh()
                }
                0 -> {
                    if (addLayer?.mode == 3) {
                        fragment.editorView?.maskEraserSize = progress.toFloat()
                    } else if (addLayer?.mode == 4) {
                        fragment.editorView?.maskRestoreSize = progress.toFloat()
                    }
                    fragment.editorView?.refresh()
                }
                1 -> {
                    if (addLayer?.mode == 3) {
                        // Feather is progress divided by 2.5, so a progress of 50 gives 20.
                        fragment.editorView?.maskEraserFeather = progress / 2.5f
                    } else if (addLayer?.mode == 4) {
                        fragment.editorView?.maskRestoreFeather = progress / 2.5f
                    }
                    fragment.editorView?.refresh()
                }
            }
            fragment.editorView?.refresh()
        } else {
            // Guards get(1) below, which would throw on a list with fewer than two layers.
            if ((fragment.editorView?.layers?.size ?: 0) > 1) {
                fragment.editorView?.layers?.get(1)?.layerPaint?.alpha =
                    (progress * 2.55f).toInt()
                fragment.editorView?.refresh()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
        if (fragment.currentFun == 5) {
            fragment.editorView?.isShowMode = true
            fragment.editorView?.refresh()
        }
    }

    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
        if (fragment.currentFun == 5) {
            fragment.editorView?.isShowMode = false
            fragment.editorView?.refresh()
        }
    }
}
