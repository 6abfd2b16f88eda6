/*
 * Applies slider progress as luminance adjustment 1 to the params and the filter, then redraws the
 * image.
 */
package com.sysalor.editor.fragment.adjust

internal class HslLum1Update(
    private val progress: Int,
    private val fragment: AdjustFragment
) {
    suspend operator fun invoke() {
        // Progress 50 gives 0.25.
        val value = progress / 200.0f
        fragment.adjustParams?.hslParams?.lumAdjust1 = value
        fragment.hslFilter.setLum(1, value)
        fragment.binding?.glImage?.requestRender()
    }
}
