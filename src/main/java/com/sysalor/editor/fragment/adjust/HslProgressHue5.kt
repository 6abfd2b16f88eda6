package com.sysalor.editor.fragment.adjust

fun AdjustFragment.hslProgressHue5(progress: Int) {
    // progress / 200f is the value handed to the GL filter
    val gl = (progress / 200f)
    adjustParams?.hslParams?.hueAdjust5 = gl
    // The stored value and the filter value are the same gl.
    hslFilter.setHue(5, gl)
    binding?.glImage?.requestRender()
}
