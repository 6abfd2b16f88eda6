/*
 * Runs the same setup chain as the create sequence: loading, bitmap, views, fragments, cutout,
 * adjust seek bar, then a clSticker click. Any throwable ends the activity.
 */
package com.sysalor.editor.activity

suspend fun ReplaceBgActivity2.runOnResumeSequence() {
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
