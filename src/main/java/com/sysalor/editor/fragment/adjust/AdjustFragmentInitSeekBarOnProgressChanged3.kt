package com.sysalor.editor.fragment.adjust

class AdjustFragmentInitSeekBarOnProgressChanged3(private val progress: Int, private val fragment: AdjustFragment) {

    fun update() {
        // Seek bar progress scaled to the exposure range
        val v = progress.toFloat() / 100 * 1.5f
        // Stored params and the live filter get the same value; 100 gives 1.5.
        fragment.adjustParams?.exposure = v
        fragment.multipleFilter.exposure = v
        fragment.binding?.glImage?.requestRender()
    }
}
