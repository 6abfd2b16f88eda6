/*
 * Shows loading, builds the bitmap, views, seek bars, fragments and colour picker in order, then
 * cuts out the bitmap before the adjust seek bar is set up. It hides loading and clicks clSticker.
 * Any throwable finishes the activity.
 */
package com.sysalor.editor.activity

suspend fun ReplaceBgActivity2.runOnCreateSequence() {
    try {
        showLoading()
        initBitmap()
        initTopView()
        initEditorView()
        initMaskSeekBar()
        initFragments()
        initBottomView()
        initColorPicker()
        cutoutBitmap()
        initAdjustSeekBar()
        hideLoading()
        binding.clSticker.performClick()
    } catch (e: Throwable) {
        finish()
    }
}
