/*
 * Maps slider progress to an emboss depth, stores it in the fragment's parameters and redraws the
 * image.
 */
package com.sysalor.editor.fragment.adjust

class DepthUpdate(private val progress: Int, private val fragment: AdjustFragment) {
    fun update() {
        // Progress 50 gives 0.4 and 100 gives 0.8.
        val depth = progress.toFloat() / 100 * 0.8f

        // With no adjustParams the value is not saved, but the filter still changes.
        fragment.adjustParams?.depth = depth

        fragment.embossFilter.setIntensity(depth)
        fragment.binding?.glImage?.requestRender()
    }
}
