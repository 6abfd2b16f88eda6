/*
 * Turns slider progress into a saturation factor, saves it, applies it to the shared filter and
 * redraws.
 */
package com.sysalor.editor.fragment.adjust

class SaturationUpdate(private val progress: Int, private val fragment: AdjustFragment) {
    fun update() {
        // Offset from 1, so progress 0 gives 1.0 and 50 gives 1.5.
        val saturation = 1 + progress.toFloat() / 100F

        fragment.adjustParams?.saturation = saturation

        fragment.multipleFilter.setSaturation(saturation)
        fragment.binding?.glImage?.requestRender()
    }
}
