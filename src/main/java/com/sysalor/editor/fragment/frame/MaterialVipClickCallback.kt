/*
 * Click callback that forwards a material item and its position to the fragment's toVip handler.
 */
package com.sysalor.editor.fragment.frame

import com.sysalor.editor.bean.MaterialDataItemBean

internal class MaterialVipClickCallback(
    private val fragment: FrameFragment,
    private val bean: MaterialDataItemBean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.toVip(bean, position)
    }
}
