/*
 * Updates luminance adjustment 8 from slider progress, stores it and applies it to the filter,
 * then redraws.
 */
package com.sysalor.editor.fragment.adjust

internal class HslLum8Update(
    private val progress: Int,
    private val fragment: AdjustFragment
) {
    suspend operator fun invoke() {
        // Progress 200 gives 1.0, and negative progress gives a negative value.
        val value = progress / 200.0f
        fragment.adjustParams?.hslParams?.lumAdjust8 = value
        fragment.hslFilter.setLum(8, value)
        fragment.binding?.glImage?.requestRender()
    }
}
