/*
 * Inserts the materials of one theme into the atmosphere fragment's list when the returned
 * material is not already listed. The view model looks up the theme's items, and the adapter data
 * grows by that block. The list is then redrawn and scrolled so the block is at the top, and the
 * group name label shows its package description. Nothing changes unless the result carries both a
 * theme id and a picture.
 */
package com.sysalor.editor.fragment.atmosphere

import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.util.scrollToTopIndex
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.MaterialResult
import app.debug.RetouchRegistry

suspend fun insertMaterialResult(
    fragment: AtmosphereFragment,
    materialData: MaterialResult?,
    items: List<MaterialDataItemBean?>
) {
    // A null result, or an empty themeId or pic, skips the whole lookup.
    if (!materialData?.themeId.isNullOrEmpty() && !materialData?.pic.isNullOrEmpty()
    ) {
        RetouchRegistry.lock.debug("素材不在列表中， 通过themeId pic 获取到素材数据")

        // A null lookup result means nothing is inserted or scrolled.
        val materialDataByThemeId = fragment.viewModel
            .getMaterialDataItemByThemeId(materialData?.themeId!!)

        // Example: if the last assets-loaded package sits at index 3, lastIndex is 5. With no
        // assets package, indexOfLast gives -1 and lastIndex is 1.
        materialDataByThemeId?.let {
            // two past the last assets material, or the end of the list without adapter data
            val lastIndex = fragment.materialAdapter?.data?.let { data ->
                data.indexOfLast { item ->
                    item.materialPackageBean?.materialBeans
                        ?.get(0)?.materialLoadSealed is MaterialLoadSealed.AssetsMaterial
                } + 2
            } ?: fragment.materialAdapter?.data!!.size

            // The whole theme block goes in at lastIndex, so it lands after the assets packages.
            fragment.materialAdapter?.data?.addAll(
                lastIndex, materialDataByThemeId
            ) ?: fragment.materialAdapter?.data?.addAll(materialDataByThemeId)

            // A full refresh is used because a whole range was inserted.
            fragment.materialAdapter?.notifyDataSetChanged()

            fragment.materialAdapter?.data?.let {
                // The same lastIndex drives both the scroll and the group name read from items.
                fragment.binding?.recyclerView?.scrollToTopIndex(lastIndex)

                fragment.binding?.tvMaterialGroupName?.text =
                    items[lastIndex]?.materialPackageBean?.themePackageDescription
            }
        }
    }
}
