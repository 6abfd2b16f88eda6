package com.sysalor.editor.activity

import android.content.Intent
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.view.editor.layer.ClipboardLayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReplaceBgActivity.applyResultBitmap(data: Intent) {
    // Decoding runs on IO; the result is applied back after the switch.
    withContext(Dispatchers.IO) {
        BitmapUtil.decodeUriAndCorrectDirection(
            this@applyResultBitmap,
            data.data
        )
    }.let {
        val selectedLayer = editorView?.selectedLayer
        // Any other selected layer type drops the decoded bitmap.
        if (selectedLayer is ClipboardLayer) {
            selectedLayer.updateBitmap(it)
        }
    }
}
