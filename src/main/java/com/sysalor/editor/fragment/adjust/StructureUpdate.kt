/*
 * Turns slider progress into a gamma value, stored as the structure setting, then redraws the
 * image.
 */
package com.sysalor.editor.fragment.adjust

class StructureUpdate(private val progress: Int, private val fragment: AdjustFragment) {
    fun update() {
        // Progress 0 gives 1.0 and 100 gives 1.5; each point adds 0.005.
        val vignette = 0.5f + (1F + progress.toFloat() / 100) / 2F

        fragment.adjustParams?.structure = vignette

        fragment.multipleFilter.setGamma(vignette)
        fragment.binding?.glImage?.requestRender()
    }
}
