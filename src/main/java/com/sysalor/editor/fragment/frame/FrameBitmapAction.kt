/*
 * Suspend action that delegates to FrameUtil.createFrame with the fragment's context, size, path
 * and frame info, and returns its nullable bitmap.
 */
package com.sysalor.editor.fragment.frame

import android.graphics.Bitmap
import com.sysalor.editor.bean.FrameInfoBean
import com.sysalor.editor.view.editor.util.FrameUtil
import kotlinx.coroutines.CoroutineScope

internal class FrameBitmapAction(
    private val fragment: FrameFragment,
    private val width: Int, private val height: Int, private val path: String, private val frameInfoBean: FrameInfoBean
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(p1: CoroutineScope): Bitmap? {
        // requireContext throws if the fragment is no longer attached.
        return FrameUtil.createFrame(fragment.requireContext(), width, height, path, frameInfoBean)
    }
}
