/*
 * Wraps a frameToVip call as a no-argument function, holding the fragment, bean and position until
 * it is invoked.
 */
package com.sysalor.editor.fragment.clipboard

import com.sysalor.editor.bean.MaterialDataItemBean

internal class FrameToVipAction(
    private val fragment: ClipboardFragment,
    private val bean: MaterialDataItemBean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.frameToVip(bean, position)
    }
}
