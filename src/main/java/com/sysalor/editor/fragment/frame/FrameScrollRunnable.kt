/*
 * Scrolls the frame list to a stored position using scrollToTopIndex, and does nothing when the
 * binding or list is null.
 */
package com.sysalor.editor.fragment.frame

import com.sysalor.editor.util.scrollToTopIndex

/**
 * 用于更新的时候选中的
 */
class FrameScrollRunnable(
    private val fragment: FrameFragment,
    private val position:Int
) : Runnable {

    override fun run() {
        fragment.binding?.rvFrame?.scrollToTopIndex(position)

    }
}
