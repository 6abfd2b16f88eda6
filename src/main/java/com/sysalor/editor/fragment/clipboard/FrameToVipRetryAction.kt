/*
 * Invoking it makes the same frameToVip call as FrameToVipAction, with the captured fragment, bean
 * and position.
 */
package com.sysalor.editor.fragment.clipboard

import com.sysalor.editor.bean.MaterialDataItemBean

internal class FrameToVipRetryAction(
    private val fragment: ClipboardFragment,
    private val bean: MaterialDataItemBean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.frameToVip(bean, position)
    }
}
