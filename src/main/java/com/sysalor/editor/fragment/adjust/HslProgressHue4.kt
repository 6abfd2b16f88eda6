package com.sysalor.editor.fragment.adjust

fun AdjustFragment.hslProgressHue4(progress: Int) {
    // progress / 200f is the value handed to the GL filter
    val gl = (progress / 200f)
    adjustParams?.hslParams?.hueAdjust4 = gl
    hslFilter.setHue(4, gl)
    binding?.glImage?.requestRender()
}
