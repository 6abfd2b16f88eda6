package com.sysalor.editor.fragment.adjust

class AdjustFragmentInitSeekBarOnProgressChanged7(private val progress: Int, private val fragment: AdjustFragment) {

    fun update() {
        // Seek bar progress mapped to a colour temperature around 5000
        val v = (progress.toFloat() / 100 + 5) * 1000
        // Progress 0 gives 5000 and 100 gives 6000, each step adding 10.
        fragment.adjustParams?.warmth = v
        fragment.multipleFilter.temperature = v
        fragment.binding?.glImage?.requestRender()
    }
}
