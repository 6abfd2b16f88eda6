/*
 * Saves progress divided by 200 as luminance 7 in adjustParams, passes it to hslFilter, then
 * requests a glImage render.
 */
package com.sysalor.editor.fragment.adjust

fun applyHslLum7(progress: Int, adjustFragment: AdjustFragment) {
    val value = progress / 200f
    adjustFragment.adjustParams?.hslParams?.lumAdjust7 = (value)
    adjustFragment.hslFilter.setLum(7, value)
    adjustFragment.binding?.glImage?.requestRender()
}
