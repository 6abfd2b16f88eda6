/*
 * Sets saturation adjustment 2 from slider progress in the params and the filter, then requests a
 * redraw.
 */
package com.sysalor.editor.fragment.adjust

internal class HslSat2Update(
    private val progress: Int,
    private val fragment: AdjustFragment
) {
    suspend operator fun invoke() {
        val value = progress / 200.0f
        // When the params are null this store is skipped, but the filter update below still runs.
        fragment.adjustParams?.hslParams?.satAdjust2 = value
        fragment.hslFilter.setSat(2, value)
        fragment.binding?.glImage?.requestRender()
    }
}
