/*
 * Converts progress to hue 6 (100 becomes 0.5), saves it, sets hslFilter and redraws glImage.
 */
package com.sysalor.editor.fragment.adjust

fun applyHslHue6(progress: Int, adjustFragment: AdjustFragment) {
    val value = progress / 200f
    adjustFragment.adjustParams?.hslParams?.hueAdjust6 = (value)
    adjustFragment.hslFilter.setHue(6, value)
    adjustFragment.binding?.glImage?.requestRender()
}
