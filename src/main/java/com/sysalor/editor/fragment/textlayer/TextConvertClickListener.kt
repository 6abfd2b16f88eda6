/*
 * Handles one click of the text-transform controls, and the mode fixed per listener chooses the
 * action: going back, perspective editing, a horizontal or vertical flip, a 90-degree rotation, or
 * bend adjustment through the activity's seek bar. Each branch except going back records a number
 * in bendMode, sets the clBend and clPerspective selection states, and sets the editor's and the
 * text layer's functions together. Perspective mode also swaps the layer's location frame for its
 * quadrilateral handles.
 */
package com.sysalor.editor.fragment.textlayer

import android.view.View
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TextConvertClickListener(private val fragment: TextConvertFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> fragment.editorTextFragment?.onBackPressed()
            1 -> {
                fragment.bendMode = 0

                fragment.binding?.clBend?.isSelected = false
                fragment.binding?.clPerspective?.isSelected = true

                // Perspective editing does not use the seek bar, so it is hidden.
                fragment.editorActivity?.seekBar?.visibility = View.GONE

                fragment.editorView?.currFun = EditorView.Fun.PERSPECTIVE
                fragment.textLayer?.currFun = TextLayer.Fun.TEXT_PERSPECTIVE

                fragment.textLayer?.isShowLocation = false
                fragment.textLayer?.isShowQuadrilateral = true

                // Redraw after changing the layer's display flags so the quadrilateral replaces
                // the location frame.
                fragment.editorView?.refresh()
            }
            2 -> {
                fragment.binding?.clBend?.isSelected = false
                fragment.binding?.clPerspective?.isSelected = false

                fragment.editorView?.currFun = EditorView.Fun.DEFAULT
                fragment.textLayer?.currFun = TextLayer.Fun.DEFAULT

                fragment.bendMode = 1
                fragment.textLayer?.flip(-1f, 1f)
            }
            3 -> {
                fragment.binding?.clBend?.isSelected = false
                fragment.binding?.clPerspective?.isSelected = false

                fragment.editorView?.currFun = EditorView.Fun.DEFAULT
                fragment.textLayer?.currFun = TextLayer.Fun.DEFAULT

                fragment.bendMode = 2
                fragment.textLayer?.flip(1f, -1f)
            }
            4 -> {
                fragment.binding?.clBend?.isSelected = false
                fragment.binding?.clPerspective?.isSelected = false

                fragment.editorView?.currFun = EditorView.Fun.DEFAULT
                fragment.textLayer?.currFun = TextLayer.Fun.DEFAULT

                fragment.bendMode = 3
                fragment.textLayer?.rotate(90f)
            }
            else -> {
                // A repeat tap while bend is already selected does nothing, so the seek bar is not
                // reset again from the layer's bend value.
                if (fragment.binding?.clBend?.isSelected == true) {
                    return
                }

                fragment.binding?.clBend?.isSelected = false
                fragment.binding?.clPerspective?.isSelected = false

                fragment.editorView?.currFun = EditorView.Fun.DEFAULT
                fragment.textLayer?.currFun = TextLayer.Fun.DEFAULT

                fragment.bendMode = 4

                fragment.binding?.clBend?.isSelected = true
                fragment.binding?.clPerspective?.isSelected = false

                fragment.editorActivity?.seekBar?.visibility = View.VISIBLE

                // Maps the bend value (-360..360) onto the seek bar's 0..100 range
                fragment.editorActivity?.seekBar?.apply {
                    // Example: a bendValue of 0 gives (0 + 360) / 7.2 = 50, the middle; -360 gives
                    // 0 and 360 gives 100; with no layer the fallback of 1 gives about 50.1.
                    progress = ((fragment.textLayer?.bendValue ?: 1f) + 360) / 7.2f
                }
            }
        }

    }
}
