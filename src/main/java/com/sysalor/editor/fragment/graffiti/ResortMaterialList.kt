/*
 * Looks up a material missing from the list by its themeId through the view model and, if one is
 * found, has the view model resort the adapter's current list around it, with ResortCallback
 * applying the result.
 */
package com.sysalor.editor.fragment.graffiti

import com.sysalor.material.bean.MaterialResult
import kotlin.jvm.internal.Ref
import app.debug.RetouchRegistry

/**
 * 素材不在列表中， 通过themeId 获取素材数据并重新排序列表
 */
internal suspend fun resortMaterialList(
    materialData: MaterialResult?,
    fragment: GraffitiFragment,
    bgMaterialId: Ref.ObjectRef<String>,
    bgMaterialPicName: Ref.ObjectRef<String>,
) {
    // themeId and pic must both be non-empty; a null materialData also returns here.
    if (materialData?.themeId.isNullOrEmpty()) return
    if (materialData?.pic.isNullOrEmpty()) return

    val logString = "素材不在列表中， 通过themeId pic 获取到素材数据"
    RetouchRegistry.lock.debug(logString)
    val materialDataItemBean = fragment.viewModel.getMaterialDataItemByThemeId(materialData?.themeId!!)

    when {
        materialDataItemBean != null -> {
            // With no adapter, an empty list is passed to the resort.
            val data = fragment.materialAdapter?.data ?: ArrayList()
            fragment.viewModel.resortGraffitiList(
                data,
                materialDataItemBean,
                ResortCallback(
                    fragment,
                    bgMaterialId,
                    bgMaterialPicName,
                )
            )
        }
    }
}
