/*
 * Passes the stored position and material to the fragment's toVip when invoked.
 */
package com.sysalor.editor.fragment.atmosphere

import com.sysalor.editor.bean.MaterialDataItemBean

internal class MaterialItemVipCallback(
    val fragment: AtmosphereFragment,val position:Int,
    val bean:MaterialDataItemBean
) : () -> Unit {
    override fun invoke() {
        fragment.toVip(position, bean)
    }
}
