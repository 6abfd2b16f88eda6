/*
 * Fetches a material's bitmap and, if one is found, passes it to the fragment together with a
 * fusion parameter.
 */
package com.sysalor.editor.fragment.atmosphere

import com.sysalor.editor.bean.MaterialDataItemBean

suspend fun ApplyAtmoshereMaterial(fragment: AtmosphereFragment, materialDataItemBean: MaterialDataItemBean){
    val materialBitmap = fragment.viewModel.getAtmosphereBitmap(materialDataItemBean)
    if (materialBitmap != null) {
        // Uses "2" when the package, its bean list or the first bean's parameter is absent.
        fragment.updateAtmosphere(materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.fusionParameter ?: "2", materialBitmap)
    }
}
