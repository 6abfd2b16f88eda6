package com.sysalor.editor.fragment.adjust

fun AdjustFragment.hslProgressHue1(progress: Int) {
    // progress / 200f is the value handed to the GL filter
    val gl = (progress / 200f)
    // Example: progress 100 gives 0.5f, progress -50 gives -0.25f.
    adjustParams?.hslParams?.hueAdjust1 = gl
    hslFilter.setHue(1, gl)
    binding?.glImage?.requestRender()
}
