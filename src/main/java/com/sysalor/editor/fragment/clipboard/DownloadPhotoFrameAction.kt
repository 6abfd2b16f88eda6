/*
 * A no-argument callback that captures a fragment, a material bean and its list position, and
 * calls downloadPhotoFrame2 with them when invoked.
 */
package com.sysalor.editor.fragment.clipboard

import com.sysalor.editor.bean.MaterialDataItemBean

internal class DownloadPhotoFrameAction(
    private val fragment: ClipboardFragment,
    private val bean: MaterialDataItemBean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.downloadPhotoFrame2(bean, position)
    }
}
