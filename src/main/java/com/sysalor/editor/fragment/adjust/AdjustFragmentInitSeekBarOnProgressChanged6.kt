/*
 * Maps seek bar progress to a highlights value for the saved parameters and filter, then redraws
 * the image.
 */
package com.sysalor.editor.fragment.adjust

class AdjustFragmentInitSeekBarOnProgressChanged6(private val progress: Int, private val fragment: AdjustFragment) {

    fun update() {
        // Progress 50 gives 0.5.
        val v = progress.toFloat() / 100
        fragment.adjustParams?.highlight = v
        fragment.multipleFilter.highlights = v
        fragment.binding?.glImage?.requestRender()
    }
}
