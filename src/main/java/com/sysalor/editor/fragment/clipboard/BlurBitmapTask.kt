/*
 * Blurs a bitmap using the fragment's current seek bar progress.
 */
package com.sysalor.editor.fragment.clipboard

import android.graphics.Bitmap
import com.sysalor.editor.view.blur.util.BlurUtil

internal class BlurBitmapTask(
    private val fragment: ClipboardFragment,
    private val bitmap: Bitmap,
) {
    operator fun invoke(): Bitmap {
        // Progress is divided by 10, so progress 25 gives radius 2.5.
        return BlurUtil.rsBlur(fragment.requireContext(), bitmap, fragment.seekBarProgress / 10f)
    }
}
