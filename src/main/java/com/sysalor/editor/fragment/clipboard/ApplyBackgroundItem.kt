/*
 * Two ways to put a new background on the clipboard fragment. The bean overload stores the bean in
 * the view model, then calls clickUseBackgroundItem with true. The bitmap overload shows the
 * loading view, resets the seek bar to 0, redraws the background and frame, and hides the loading
 * view again.
 */
package com.sysalor.editor.fragment.clipboard

import android.graphics.Bitmap
import android.view.View
import com.sysalor.editor.bean.clipboard.BackgroundItemBean
import kotlinx.coroutines.delay

internal suspend fun ClipboardFragment.applyBackgroundItem(bean: BackgroundItemBean, position: Int) {
    viewModel.updateBackgroundData(bean)
    clickUseBackgroundItem(true, position, bean)
}

internal suspend fun ClipboardFragment.applyBackgroundItem(bitmap: Bitmap) {
    binding?.viewLoading?.root?.visibility = View.VISIBLE
    seekBarProgress = 0
    binding?.seekBar?.progress = seekBarProgress.toFloat()
    // The copy is a separate, mutable ARGB_8888 bitmap, so later edits to workBitmap leave the
    // passed bitmap unchanged.
    workBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    updateBackground(bitmap, false)
    updateFrame(frameKey, frameInfo)
    // Keeps the loading view on screen for 500 ms after the redraw calls return.
    delay(500)
    binding?.viewLoading?.root?.visibility = View.GONE
}
