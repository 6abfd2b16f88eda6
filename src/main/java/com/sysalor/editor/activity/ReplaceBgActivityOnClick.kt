/*
 * Resets the editor project, then locks the editor for background replacement and refreshes it.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap

internal fun ReplaceBgActivity.lockEditorForReplace() {
    editorView?.clearProject()
    editorView?.apply {
        isLocked = true
        // Bitmap.copy returns a new mutable ARGB_8888 bitmap; the result stays null when the layer
        // has none.
        foregroundBitmap = foregroundLayer.fBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        addStepItem(layers, false)
        addStepItem(layers, false) // 添加两条step项
        selectedLayer?.enableCopy = false
        selectedLayer?.enableDelete = false
        refresh()
    }
}
