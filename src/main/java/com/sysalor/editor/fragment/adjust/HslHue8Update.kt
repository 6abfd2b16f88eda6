/*
 * Turns slider progress into hue adjustment 8 and pushes it to the params and the filter before
 * redrawing.
 */
package com.sysalor.editor.fragment.adjust

internal class HslHue8Update(
    private val progress: Int,
    private val fragment: AdjustFragment
) {
    suspend operator fun invoke() {
        val value = progress / 200.0f
        fragment.adjustParams?.hslParams?.hueAdjust8 = value
        fragment.hslFilter.setHue(8, value)
        // Comes last so the next frame uses the value just set.
        fragment.binding?.glImage?.requestRender()
    }
}
