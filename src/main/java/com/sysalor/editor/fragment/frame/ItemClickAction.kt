/*
 * No-argument callback that passes its stored bean and position to the fragment's frame item click
 * handler.
 */
package com.sysalor.editor.fragment.frame

import com.sysalor.editor.bean.MaterialDataItemBean

internal class ItemClickAction(
    private val fragment: FrameFragment,
    private val bean: MaterialDataItemBean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.onFrameItemClick(
            bean,
            position
        )
    }
}
