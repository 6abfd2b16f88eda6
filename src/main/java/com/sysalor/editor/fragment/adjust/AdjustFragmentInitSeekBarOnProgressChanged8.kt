/*
 * Copies seek bar progress into the tint of the saved parameters and filter, then redraws the
 * image.
 */
package com.sysalor.editor.fragment.adjust

class AdjustFragmentInitSeekBarOnProgressChanged8(private val progress: Int, private val fragment: AdjustFragment) {

    fun update() {
        // Used unscaled, so progress 50 sets tint 50.
        val v = progress.toFloat()
        fragment.adjustParams?.tint = v
        fragment.multipleFilter.tint = v
        fragment.binding?.glImage?.requestRender()
    }
}
