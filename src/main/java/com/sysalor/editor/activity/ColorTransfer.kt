/*
 * Extracts a tone colour from the bitmap and applies it to the background layer.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap

internal fun ReplaceBgActivity2.colorTransfer(bitmap: Bitmap) {
    colorExtractor.extract(bitmap) { t ->
        backgroundLayer?.toneColor = t as Int
        editorView?.refresh()
    }
}
