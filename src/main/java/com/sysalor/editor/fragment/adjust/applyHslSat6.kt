/*
 * Sets saturation 6 from progress divided by 200; adjustParams and hslFilter receive the same
 * float.
 */
package com.sysalor.editor.fragment.adjust

fun applyHslSat6(progress: Int, adjustFragment: AdjustFragment) {
    val value = progress / 200f
    adjustFragment.adjustParams?.hslParams?.satAdjust6 = (value)
    adjustFragment.hslFilter.setSat(6, value)
    adjustFragment.binding?.glImage?.requestRender()
}
