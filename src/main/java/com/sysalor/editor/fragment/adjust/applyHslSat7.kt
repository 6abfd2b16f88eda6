/*
 * Saves progress divided by 200 as saturation 7, updates hslFilter, and requests a redraw only
 * after both are set.
 */
package com.sysalor.editor.fragment.adjust

fun applyHslSat7(progress: Int, adjustFragment: AdjustFragment) {
    val value = progress / 200f
    adjustFragment.adjustParams?.hslParams?.satAdjust7 = (value)
    adjustFragment.hslFilter.setSat(7, value)
    adjustFragment.binding?.glImage?.requestRender()
}
