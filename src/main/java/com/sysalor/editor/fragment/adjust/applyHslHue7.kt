/*
 * Sets hue 7 from progress divided by 200; a null adjustParams skips saving but still updates
 * hslFilter.
 */
package com.sysalor.editor.fragment.adjust

fun applyHslHue7(progress: Int, adjustFragment: AdjustFragment) {
    val value = progress / 200f
    adjustFragment.adjustParams?.hslParams?.hueAdjust7 = (value)
    adjustFragment.hslFilter.setHue(7, value)
    adjustFragment.binding?.glImage?.requestRender()
}
