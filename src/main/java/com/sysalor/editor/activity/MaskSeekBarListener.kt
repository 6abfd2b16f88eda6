/*
 * Turns seek bar moves into the editor view's mask brush settings. The activity's optType picks
 * the setting, and the background layer's mode picks the eraser or the restore variant. While a
 * drag is under way the view is put in show mode, and that mode is cleared on release.
 */
package com.sysalor.editor.activity

import com.sysalor.common.view.GreatSeekBar

class MaskSeekBarListener(
    private val activity: ReplaceBgActivity2
) : GreatSeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
        // optType: 0 = brush size, 1 = feather, 3 = opacity; layer mode: 3 = eraser, 4 = restore
        when (activity.optType) {
            // Progress is used directly as the brush size. Layer modes other than 3 or 4 change
            // nothing here, though the view still redraws.
            0 -> {
                if (activity.backgroundLayer?.mode == 3) {
                    activity.editorView?.maskEraserSize = progress.toFloat()
                } else if (activity.backgroundLayer?.mode == 4) {
                    activity.editorView?.maskRestoreSize = progress.toFloat()
                }
                activity.editorView?.refresh()
            }
            // Progress is divided by 2.5, so a progress of 100 gives a feather of 40.
            1 -> {
                if (activity.backgroundLayer?.mode == 3) {
                    activity.editorView?.maskEraserFeather = progress / 2.5f
                } else if (activity.backgroundLayer?.mode == 4) {
                    activity.editorView?.maskRestoreFeather = progress / 2.5f
                }
                activity.editorView?.refresh()
            }
            // Progress is multiplied by 2.55, so a progress of 100 gives an alpha of 255.
            3 -> {
                if (activity.backgroundLayer?.mode == 3) {
                    activity.editorView?.maskEraserAlpha = progress * 2.55f
                } else if (activity.backgroundLayer?.mode == 4) {
                    activity.editorView?.maskRestoreAlpha = progress * 2.55f
                }
                activity.editorView?.refresh()
            }
        }
        // Runs for every optType, including values that have no branch above.
        activity.editorView?.refresh()
    }

    override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
        activity.editorView?.isShowMode = true
        activity.editorView?.refresh()
    }

    override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
        activity.editorView?.isShowMode = false
        activity.editorView?.refresh()
    }
}
