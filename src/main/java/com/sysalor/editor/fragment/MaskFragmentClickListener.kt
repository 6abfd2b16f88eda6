/*
 * Maps clicks in the mask panel to editor actions by the action code given at construction: 0
 * opens the shape picker as a child fragment, 1 and 2 set the selected layer's mode and mark the
 * matching eraser or restore control as selected, and any other code reverses the selected layer's
 * mask. A null activity, binding or view only skips the calls that need it.
 */
package com.sysalor.editor.fragment

import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.fragment.shape.EditorShapeFragment

class MaskFragmentClickListener(
    val fragment: EditorMaskFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.editorActivity?.clOptionsSeekBar?.visibility = View.GONE
                fragment.editorActivity?.hideIvMask()
                val shapeFragment = EditorShapeFragment.newInstance()
                // Both callbacks hold the mask fragment, so closing the picker or changing a shape
                // reports back to it.
                shapeFragment.setOnCloseListener(ShapeMaskBackClickCallback(fragment))
                shapeFragment.setOnShapeUpdateListener(ShapeMaskBitmapCallback(fragment))
                // The picker goes on the back stack so a back press pops it, and
                // commitAllowingStateLoss does not throw if the fragment's state was already
                // saved.
                fragment.childFragmentManager.beginTransaction()
                    .replace(R.id.fl_shape_fragment_container, shapeFragment)
                    .addToBackStack("ShapeFragment")
                    .commitAllowingStateLoss()
            }
            1 -> {
                fragment.binding?.ivEraser?.isSelected = true
                fragment.binding?.tvEraser?.isSelected = true
                fragment.binding?.ivRestore?.isSelected = false
                fragment.binding?.tvRestore?.isSelected = false
                fragment.binding?.ivReverse?.isSelected = false
                fragment.binding?.tvReverse?.isSelected = false
                val layer = fragment.editorView?.selectedLayer
                if (layer != null) {
                    // Mode 3 goes with the eraser selection; the listener hears of the change and
                    // the view redraws, while with no selected layer only the button states
                    // change.
                    layer.mode = 3
                    layer.onModeChangedListener?.invoke(3)
                    fragment.editorView?.refresh()
                }
            }
            2 -> {
                fragment.binding?.ivEraser?.isSelected = false
                fragment.binding?.tvEraser?.isSelected = false
                fragment.binding?.ivRestore?.isSelected = true
                fragment.binding?.tvRestore?.isSelected = true
                fragment.binding?.ivReverse?.isSelected = false
                fragment.binding?.tvReverse?.isSelected = false
                val layer = fragment.editorView?.selectedLayer
                if (layer != null) {
                    layer.mode = 4
                    layer.onModeChangedListener?.invoke(4)
                    fragment.editorView?.refresh()
                }
            }
            else -> {
                // Reverse changes no button selection and acts once per click on the selected
                // layer's mask.
                fragment.editorView?.selectedLayer?.reverseMask()
                fragment.editorView?.refresh()
            }
        }
    }
}
