/*
 * Maps slider progress to the vignette start, saves it, applies it to the shared filter and
 * redraws.
 */
package com.sysalor.editor.fragment.adjust

class VignetteUpdate(private val progress: Int, private val fragment: AdjustFragment) {
    fun update() {
        // Inverted: progress 0 gives 0.75 and 100 gives 0.0.
        val vignette = 0.75f - progress.toFloat() / 100f * 0.75f

        fragment.adjustParams?.vignette = vignette

        fragment.multipleFilter.setVignetteStart(vignette)
        fragment.binding?.glImage?.requestRender()
    }
}
