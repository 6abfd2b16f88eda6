/*
 * Converts progress to luminance 5 (50 becomes 0.25), saves it, sets hslFilter and redraws
 * glImage.
 */
package com.sysalor.editor.fragment.adjust

fun applyHslLum5(progress: Int, adjustFragment: AdjustFragment) {
    val value = progress / 200f
    adjustFragment.adjustParams?.hslParams?.lumAdjust5 = (value)
    adjustFragment.hslFilter.setLum(5, value)
    adjustFragment.binding?.glImage?.requestRender()
}
