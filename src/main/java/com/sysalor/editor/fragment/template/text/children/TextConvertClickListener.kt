/*
 * Handles taps on the text transform panel, with the action number fixed at construction choosing
 * the branch. Flip and rotate clear both bend and perspective selection, reset editor and layer to
 * the default function, record a type code and apply the change to the text layer. Perspective
 * selects its button, hides the activity seek bar, switches editor and layer into perspective mode
 * with the quadrilateral shown, then refreshes. Bend selects its button and shows the seek bar
 * positioned from the layer's bend value. Action 0 hands off to the template text fragment's back
 * handling.
 */
package com.sysalor.editor.fragment.template.text.children

import android.view.View
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

// action: 0 back, 1 perspective, 2 flip horizontal, 3 flip vertical, 4 rotate, other bend
class TextConvertClickListener(private val fragment: TTConvertFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every step goes through nullable fragment properties, so a missing binding, layer or
        // editor just skips that step.
        when (action) {
            2 -> {
                fragment.binding?.clBend?.isSelected = false
                fragment.binding?.clPerspective?.isSelected = false
                fragment.editorView?.currFun = EditorView.Fun.DEFAULT
                fragment.textLayer?.setCurrFun(TextLayer.Fun.DEFAULT)
                // type records the last transform: 1 horizontal flip, 2 vertical flip, 3 rotate, 0
                // perspective, 4 bend.
                fragment.type = 1
                fragment.textLayer?.flip(-1F, 1F)
            }
            3 -> {
                fragment.binding?.clBend?.isSelected = false
                fragment.binding?.clPerspective?.isSelected = false
                fragment.editorView?.currFun = EditorView.Fun.DEFAULT
                fragment.textLayer?.setCurrFun(TextLayer.Fun.DEFAULT)
                fragment.type = 2
                fragment.textLayer?.flip(1F, -1F)
            }
            4 -> {
                fragment.binding?.clBend?.isSelected = false
                fragment.binding?.clPerspective?.isSelected = false
                fragment.editorView?.currFun = EditorView.Fun.DEFAULT
                fragment.textLayer?.setCurrFun(TextLayer.Fun.DEFAULT)
                fragment.type = 3
                fragment.textLayer?.rotate(90F)
            }
            1 -> {
                fragment.type = 0
                fragment.binding?.clBend?.isSelected = false
                fragment.binding?.clPerspective?.isSelected = true
                fragment.templateTextActivity?.seekBar?.visibility = View.GONE
                fragment.editorView?.currFun = EditorView.Fun.PERSPECTIVE
                fragment.textLayer?.setCurrFun(TextLayer.Fun.TEXT_PERSPECTIVE)
                fragment.textLayer?.isShowLocation = false
                fragment.textLayer?.isShowQuadrilateral = true
                fragment.editorView?.refresh()
            }
            0 -> {
                fragment.templateTextFragment?.onBackPressed()
            }
            else -> {
                // Tapping bend while it is already selected returns early, so the seek bar is not
                // reset to the current value.
                if (fragment.binding?.clBend?.isSelected == true) {
                    return
                }
                fragment.binding?.clBend?.isSelected = false
                fragment.binding?.clPerspective?.isSelected = false
                fragment.editorView?.currFun = EditorView.Fun.DEFAULT
                fragment.textLayer?.setCurrFun(TextLayer.Fun.DEFAULT)
                fragment.type = 4
                fragment.binding?.clBend?.isSelected = true
                fragment.binding?.clPerspective?.isSelected = false
                fragment.templateTextActivity?.seekBar?.visibility = View.VISIBLE
                // Maps bend -360..360 onto 0..100, for example -360 gives 0, 0 gives 50 and 360
                // gives 100; a null layer counts as 1, giving about 50.14.
                var progress = ((fragment.textLayer?.bendValue ?: 1F) + 360) / 7.2F
                fragment.templateTextActivity?.seekBar?.setProgress(progress)
            }
        }
    }
}
