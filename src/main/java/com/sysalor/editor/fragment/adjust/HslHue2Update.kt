/*
 * Converts slider progress to hue adjustment 2, stores it in the params and the filter, then asks
 * for a redraw.
 */
package com.sysalor.editor.fragment.adjust

internal class HslHue2Update(
    private val progress: Int,
    private val fragment: AdjustFragment
) {
    suspend operator fun invoke() {
        // For example, progress 100 yields 0.5.
        val value = progress / 200.0f
        fragment.adjustParams?.hslParams?.hueAdjust2 = value
        fragment.hslFilter.setHue(2, value)
        fragment.binding?.glImage?.requestRender()
    }
}
