package com.sysalor.editor.fragment.adjust

fun AdjustFragment.hslProgressSat4(progress: Int) {
    // progress / 200f is the value handed to the GL filter
    val gl = (progress / 200f)
    adjustParams?.hslParams?.satAdjust4 = gl
    // Index 4 must match the satAdjust4 field stored just above.
    hslFilter.setSat(4, gl)
    binding?.glImage?.requestRender()
}
