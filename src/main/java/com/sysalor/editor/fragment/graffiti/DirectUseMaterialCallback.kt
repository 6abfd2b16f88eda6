/*
 * A no-argument callback that applies the material at the stored position at once, passing true to
 * the fragment's use method.
 */
package com.sysalor.editor.fragment.graffiti

import com.sysalor.editor.bean.MaterialDataItemBean

internal class DirectUseMaterialCallback(private val fragment: GraffitiFragment, private val position: Int,
                                         private val bean: MaterialDataItemBean) : () -> Unit {
    override fun invoke() {
        fragment.clickUseGraffitiMaterial(position, bean, true)
    }
}
