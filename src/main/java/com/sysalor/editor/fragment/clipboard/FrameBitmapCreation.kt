/*
 * Builds a frame bitmap of the requested size from a frame path and its description through
 * FrameUtil, using the fragment's context; the result may be null.
 */
package com.sysalor.editor.fragment.clipboard

import android.graphics.Bitmap

import com.sysalor.editor.bean.FrameInfoBean
import com.sysalor.editor.view.editor.util.FrameUtil

internal fun ClipboardFragment.createFrameBitmap(
    width: Int,
    height: Int,
    path: String,
    frameInfoBean: FrameInfoBean
): Bitmap? {
    return FrameUtil.createFrame(
        requireContext(),
        width,
        height,
        path,
        frameInfoBean
    )
}
