/*
 * Builds the screen in a fixed order, with the bitmap loaded before the cutout step, which
 * requires it to be non-null.
 */
package com.sysalor.editor.fragment.graffiti

internal class InitViewCoroutine(private val fragment: GraffitiFragment) {
    suspend fun run() {
        fragment.initBitmap()
        fragment.initTopView()
        fragment.initEditorView()
        fragment.initColorPicker()
        fragment.initCutout()
        fragment.initSeekBar()
        fragment.initGraffitiList()
        fragment.initBottomView()
    }
}
