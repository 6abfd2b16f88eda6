/*
 * Sets luminance 6 from progress divided by 200; with a null binding the filter changes but
 * nothing redraws.
 */
package com.sysalor.editor.fragment.adjust

fun applyHslLum6(progress: Int, adjustFragment: AdjustFragment) {
    val value = progress / 200f
    adjustFragment.adjustParams?.hslParams?.lumAdjust6 = (value)
    adjustFragment.hslFilter.setLum(6, value)
    adjustFragment.binding?.glImage?.requestRender()
}
