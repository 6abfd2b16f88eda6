/*
 * Produces a blurred copy of a background layer's source bitmap by passing it, the fragment's
 * context and a fixed radius to BlurUtil.rsBlur.
 */
package com.sysalor.editor.fragment.clipboard

import android.graphics.Bitmap
import com.sysalor.editor.view.blur.util.BlurUtil
import com.sysalor.editor.view.editor.layer.BackgroundLayer

internal class BackgroundBlurTask(
    private val fragment: ClipboardFragment,
    private val layer: BackgroundLayer,
    private val blurRadius: Float,
) {
    operator fun invoke(): Bitmap {
        return BlurUtil.rsBlur(fragment.requireContext(), layer.sourceBitmap, blurRadius)
    }
}
