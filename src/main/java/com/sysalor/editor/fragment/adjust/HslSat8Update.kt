/*
 * Applies slider progress as saturation adjustment 8 to the params and the filter, then triggers a
 * redraw.
 */
package com.sysalor.editor.fragment.adjust

internal class HslSat8Update(
    private val progress: Int,
    private val fragment: AdjustFragment
) {
    suspend operator fun invoke() {
        // Float division keeps fractions, so progress 1 gives 0.005.
        val value = progress / 200.0f
        fragment.adjustParams?.hslParams?.satAdjust8 = value
        fragment.hslFilter.setSat(8, value)
        fragment.binding?.glImage?.requestRender()
    }
}
