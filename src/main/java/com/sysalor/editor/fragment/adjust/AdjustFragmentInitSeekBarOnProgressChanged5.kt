/*
 * Maps seek bar progress to contrast, saves it and applies it to the filter, then requests a
 * redraw.
 */
package com.sysalor.editor.fragment.adjust

class AdjustFragmentInitSeekBarOnProgressChanged5(private val progress: Int, private val fragment: AdjustFragment) {

    fun update() {
        // Contrast is centred on 1
        val v = progress.toFloat() / 100 + 1f
        // Progress 50 gives 1.5, and progress 0 gives 1; a null adjustParams skips saving but the
        // filter still updates.
        fragment.adjustParams?.contrast = v
        fragment.multipleFilter.contrast = v
        fragment.binding?.glImage?.requestRender()
    }
}
