/*
 * Applies the material at the given position when invoked, passing true as the third argument.
 */
package com.sysalor.editor.fragment.atmosphere

import com.sysalor.editor.bean.MaterialDataItemBean

internal class MaterialItemUseCallback(val fragment: AtmosphereFragment,val position:Int,val bean:MaterialDataItemBean) :
    () -> Unit {
    override fun invoke() {
        fragment.clickUseAtmosphereMaterial(position, bean, true)
    }
}
