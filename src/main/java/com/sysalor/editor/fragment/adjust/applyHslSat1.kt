/*
 * Converts progress to saturation 1 (200 becomes 1.0), saves it, sets hslFilter and redraws
 * glImage.
 */
package com.sysalor.editor.fragment.adjust

fun applyHslSat1(progress: Int, adjustFragment: AdjustFragment) {
    val value = progress / 200f
    adjustFragment.adjustParams?.hslParams?.satAdjust1 = (value)
    adjustFragment.hslFilter.setSat(1, value)
    adjustFragment.binding?.glImage?.requestRender()
}
