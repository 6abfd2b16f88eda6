package com.sysalor.editor.fragment.adjust

fun AdjustFragment.hslProgressLum4(progress: Int) {
    // progress / 200f is the value handed to the GL filter
    val gl = (progress / 200f)
    // Example: progress 200 gives 1f; integer progress moves in 0.005f steps.
    adjustParams?.hslParams?.lumAdjust4 = gl
    hslFilter.setLum(4, gl)
    binding?.glImage?.requestRender()
}
