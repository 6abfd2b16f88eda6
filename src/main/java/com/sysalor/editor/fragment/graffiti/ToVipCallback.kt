/*
 * A no-argument callback that hands the stored position and material to the fragment's toVip.
 */
package com.sysalor.editor.fragment.graffiti

import com.sysalor.editor.bean.MaterialDataItemBean

internal class ToVipCallback(private val fragment: GraffitiFragment, private val position: Int, private val bean: MaterialDataItemBean) : () -> Unit {
    override fun invoke() {
        fragment.toVip(position, bean)
    }
}
