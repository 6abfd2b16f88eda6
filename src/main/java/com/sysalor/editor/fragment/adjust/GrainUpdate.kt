/*
 * Scales slider progress into a grain size for the shared filter, saves it and requests a redraw.
 */
package com.sysalor.editor.fragment.adjust

class GrainUpdate(private val progress: Int, private val fragment: AdjustFragment) {
    fun update() {
        // Progress 100 gives size 1.0.
        val grain = progress.toFloat() / 100

        fragment.adjustParams?.grain = grain

        fragment.multipleFilter.setSize(grain)
        fragment.binding?.glImage?.requestRender()
    }
}
