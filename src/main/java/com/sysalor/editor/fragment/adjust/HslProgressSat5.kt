package com.sysalor.editor.fragment.adjust

fun AdjustFragment.hslProgressSat5(progress: Int) {
    // progress / 200f is the value handed to the GL filter
    val gl = (progress / 200f)
    adjustParams?.hslParams?.satAdjust5 = gl
    hslFilter.setSat(5, gl)
    // Redraw is requested only after both stored and filter values change.
    binding?.glImage?.requestRender()
}
