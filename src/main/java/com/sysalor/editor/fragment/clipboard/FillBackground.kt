/*
 * Builds a bitmap from currentBitmap with EditorUtil.fillBitmap, using the editor view's canvas
 * width and height. It then applies that bitmap the same way as the bitmap overload of
 * applyBackgroundItem: the loading view is shown, the seek bar is reset to 0, a mutable copy is
 * kept and the redraw runs.
 */
package com.sysalor.editor.fragment.clipboard

import android.graphics.Bitmap
import android.view.View
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.util.EditorUtil
import kotlinx.coroutines.delay

internal suspend fun ClipboardFragment.fillBackground(currentBitmap: Bitmap, event: EditorView) {
    binding?.viewLoading?.root?.visibility = View.VISIBLE
    seekBarProgress = 0
    binding?.seekBar?.progress = seekBarProgress.toFloat()
    val bitmap = EditorUtil.fillBitmap(
        currentBitmap,
        event.canvasWidth,
        event.canvasHeight
    )
    workBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    updateBackground(bitmap, isRefresh = false)
    // Applies the current frameKey and frameInfo again on top of the new background.
    updateFrame(frameKey, frameInfo)

    // Holds the loading view for 500 ms before hiding it.
    delay(500)

    binding?.viewLoading?.root?.visibility = View.GONE
}
