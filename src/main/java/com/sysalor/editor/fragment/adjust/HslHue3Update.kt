/*
 * Sets hue adjustment 3 from slider progress in both the saved params and the filter, then
 * requests a redraw.
 */
package com.sysalor.editor.fragment.adjust

internal class HslHue3Update(
    private val progress: Int,
    private val fragment: AdjustFragment
) {
    suspend operator fun invoke() {
        val value = progress / 200.0f
        // This store is skipped when adjustParams or hslParams is null, but the filter below still
        // changes.
        fragment.adjustParams?.hslParams?.hueAdjust3 = value
        fragment.hslFilter.setHue(3, value)
        fragment.binding?.glImage?.requestRender()
    }
}
