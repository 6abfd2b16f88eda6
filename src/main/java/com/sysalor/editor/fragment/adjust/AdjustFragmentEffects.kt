/*
 * Scales an integer factor by 1/100, stores it in adjustParams if present, sets it on a filter
 * held by adjustFragment and requests a glImage redraw.
 */
package com.sysalor.editor.fragment.adjust

internal class AdjustFragmentEffects(
    private val adjustFragment: AdjustFragment
) {
    fun applyAutoMix(factor: Int) {
        // Factor 75 becomes 0.75.
        val float = factor / 100.0f
        adjustFragment.adjustParams?.auto = float
        adjustFragment.autoFilter.setMix(float)
        adjustFragment.binding?.glImage?.requestRender()
    }

    /**
     * Same scaling as auto; vibrance goes to multipleFilter.
     */
    fun applyVibrance(factor: Int) {
        val float = factor / 100.0f
        adjustFragment.adjustParams?.vibrance = float
        adjustFragment.multipleFilter.setVibrance(float)
        adjustFragment.binding?.glImage?.requestRender()
    }
}
