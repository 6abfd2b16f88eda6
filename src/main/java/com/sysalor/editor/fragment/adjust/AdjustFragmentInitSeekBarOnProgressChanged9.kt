package com.sysalor.editor.fragment.adjust

class AdjustFragmentInitSeekBarOnProgressChanged9(private val progress: Int, private val fragment: AdjustFragment) {

    fun update() {
        // Seek bar progress scaled to the hue angle
        val v = progress * 1.8f
        // Progress 100 gives 180 and 50 gives 90; rendering follows both writes.
        fragment.adjustParams?.hue = v
        fragment.multipleFilter.hue = v
        fragment.binding?.glImage?.requestRender()
    }
}
