/*
 * Decodes the fragment's image URI into a bitmap with its orientation corrected. requireContext
 * throws if the fragment is detached.
 */
package com.sysalor.editor.fragment.graffiti

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil

internal class DecodeImageAction(private val fragment: GraffitiFragment) {
    suspend operator fun invoke(): Bitmap? {
        return BitmapUtil.decodeUriAndCorrectDirection(fragment.requireContext(), fragment.imageUri)
    }
}
