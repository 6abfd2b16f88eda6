/*
 * Delays a call to fragment.usePhotoFrame, with the captured bean and position, until the function
 * is invoked.
 */
package com.sysalor.editor.fragment.clipboard

import com.sysalor.editor.bean.MaterialDataItemBean

internal class UsePhotoFrameAction(
    private val fragment: ClipboardFragment,
    private val bean: MaterialDataItemBean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.usePhotoFrame(bean, position)
    }
}
