/*
 * Writes luminance adjustment 2 from slider progress into the params and the filter, then requests
 * a new frame.
 */
package com.sysalor.editor.fragment.adjust

internal class HslLum2Update(
    private val progress: Int,
    private val fragment: AdjustFragment
) {
    suspend operator fun invoke() {
        val value = progress / 200.0f
        fragment.adjustParams?.hslParams?.lumAdjust2 = value
        fragment.hslFilter.setLum(2, value)
        // No render is requested when binding is null.
        fragment.binding?.glImage?.requestRender()
    }
}
