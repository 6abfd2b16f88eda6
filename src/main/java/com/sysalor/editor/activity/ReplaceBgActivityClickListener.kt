/*
 * Turns clicks on the replace-background screen into changes on ReplaceBgActivity2, and the index
 * given at construction picks the action. Indexes 0 to 2 set the layer's stroke style, the stroke
 * icon and optType 6 to 8, load the stroke size into adjustSeekBar and close strokePopup. Indexes
 * 4 to 6 choose size, feather or alpha for seekBar, taking eraser or restore values from the layer
 * mode. Index 7 and every other index show ghost density or ghost alpha on adjustSeekBar. Each
 * choice also writes optType, so the activity's optType always matches the setting most recently
 * chosen.
 */
package com.sysalor.editor.activity

import android.view.View
import com.sysalor.editor.R

/**
 * Click handler shared by the replace-background popups and panels; [index] tells which view was clicked.
 */
class ReplaceBgActivityClickListener(private val activity: ReplaceBgActivity2,
 private val index: Int) : View.OnClickListener {
    /**
     * The view argument is ignored; the branch depends only on index, so each view needs its own
     * listener instance.
     */
    override fun onClick(v: View?) {
        when(index) {
            0-> {
                activity.optType = 6
                activity.binding!!.ivStrokeOpIcon.setImageResource(R.drawable.e_ic_pop_select_solid)
                activity.backgroundLayer?.strokeStyle = 0
                // The stroke size is scaled by 10 for the bar, so a size of 2.5 gives progress 25;
                // without a background layer the bar drops to 0.
                activity.binding!!.adjustSeekBar.progress = (activity.backgroundLayer?.strokeSize?.times(10f) ?: 0f)
                activity.strokePopup?.dismiss()
            }
            1-> {
                activity.optType = 7
                activity.binding!!.ivStrokeOpIcon.setImageResource(R.drawable.e_ic_pop_select_dotted)
                activity.backgroundLayer?.strokeStyle = 1
                activity.binding!!.adjustSeekBar.progress = (activity.backgroundLayer?.strokeSize?.times(10f) ?: 0f)
                activity.strokePopup?.dismiss()
            }
            2-> {
                activity.optType = 8
                activity.binding!!.ivStrokeOpIcon.setImageResource(R.drawable.e_ic_pop_select_fluorescence)
                activity.backgroundLayer?.strokeStyle = 2
                activity.binding!!.adjustSeekBar.progress = (activity.backgroundLayer?.strokeSize?.times(10f) ?: 0f)
                activity.strokePopup?.dismiss()
            }
            3-> {
                // This index only collapses the color picker; it closes no popup and leaves
                // optType unchanged.
                activity.colorPickerFragment?.expand = false
            }
            4-> {
                activity.optType = 0
                activity.binding!!.ivOpIcon.setImageResource(R.drawable.e_ic_pop_size)
                // mode 3 uses the eraser values, mode 4 the restore values
                when (activity.backgroundLayer?.mode) {
                    // If the layer is null or its mode is neither 3 nor 4, seekBar keeps its old
                    // progress even though optType and the icon have already changed.
                    3->activity.binding!!.seekBar.progress = (activity.editorView?.maskEraserSize ?: 0f)
                    4->activity.binding!!.seekBar.progress = (activity.editorView?.maskRestoreSize ?: 0f)
                }
                activity.optionsPopup?.dismiss()
            }
            5-> {
                activity.optType = 1
                activity.binding!!.ivOpIcon.setImageResource(R.drawable.e_ic_pop_feather)
                when (activity.backgroundLayer?.mode) {
                    // Feather is scaled by 2.5, so the fallback of 20 used without an editor view
                    // gives progress 50.
                    3->activity.binding!!.seekBar.progress = ((activity.editorView?.maskEraserFeather ?: 20f) * 2.5f)
                    4->activity.binding!!.seekBar.progress = ((activity.editorView?.maskRestoreFeather ?: 20f) * 2.5f)
                }
                activity.optionsPopup?.dismiss()
            }
            6-> {
                activity.optType = 3
                activity.binding!!.ivOpIcon.setImageResource(R.drawable.e_ic_pop_alpha)
                when (activity.backgroundLayer?.mode) {
                    // Alpha in 0 to 255 is divided by 2.55 to give 0 to 100, so 255 gives 100 and
                    // 51 gives 20.
                    3->activity.binding!!.seekBar.progress = ((activity.editorView?.maskEraserAlpha ?: 255f) / 2.55f)
                    4->activity.binding!!.seekBar.progress = ((activity.editorView?.maskRestoreAlpha ?: 255f) / 2.55f)
                }
                activity.optionsPopup?.dismiss()
            }
            7-> {
                activity.optType = 4
                activity.binding!!.ivOpGhostIcon.setImageResource(R.drawable.e_ic_pop_size)
                // Ghost density is scaled by 10, so 1.5 shows as 15.
                activity.binding!!.adjustSeekBar.progress = (activity.backgroundLayer?.ghostDensity?.times(10f) ?: 0f)
                activity.optionsPopup?.dismiss()
            }
            else-> {
                // This branch catches index 8 and above as well as negative indexes; ghost alpha
                // is scaled by 100, so 0.35 shows as 35.
                activity.optType = 5
                activity.binding!!.ivOpGhostIcon.setImageResource(R.drawable.e_ic_pop_alpha)
                activity.binding!!.adjustSeekBar.progress = (activity.backgroundLayer?.ghostAlpha?.times(100f) ?: 0f)
                activity.optionsPopup?.dismiss()
            }
        }
    }

}
