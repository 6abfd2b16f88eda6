/*
 * Receives material loading results for a ReplaceBgMaterialFragment. In mode 0 it takes a page of
 * material groups. A non-empty page fills the title list at once, fills the material list in a
 * lifecycleScope coroutine, then advances materialGroupIndex. A null or empty page ends load-more.
 * Any other mode runs when a download is subscribed: it reports an analytics event and redraws the
 * row at position.
 */
package com.sysalor.editor.fragment.replacebg

import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.material.bean.db.MaterialPackageBean
import kotlinx.coroutines.launch

class ReplaceBgMaterialLoadCallback(
    private val fragment: ReplaceBgMaterialFragment,
    private val position: Int,
    private val mode: Int
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        when (mode) {
            0 -> {
                // viewModel 请求素材结果
                val materialGroupList = t as MutableList<MaterialPackageBean>?
                fragment.materialAdapter?.removeAllFooterView()
                // All footers are already removed, so an earlier fail footer disappears whatever
                // this page holds.
                if (!materialGroupList.isNullOrEmpty()) {
                    // A position of 1 marks the first page, where the titles restart with the
                    // local package. For example, groups [A, B] give titles [local, A, B].
                    if (position == 1) {
                        val localPkgBean = fragment.viewModel.getLocalPkgBean()
                        // The list wraps the same object, so this sets isSelect on localPkgBean
                        // itself.
                        mutableListOf(localPkgBean).get(0).isSelect = true
                        fragment.titleAdapter?.setNewInstance(mutableListOf(localPkgBean))
                        fragment.titleAdapter?.addData(materialGroupList.toMutableList())
                        fragment.lifecycleScope.launch {
                            loadMaterialAfterLocal(fragment, materialGroupList)
                        }
                    } else {
                        fragment.titleAdapter?.addData(materialGroupList)
                        fragment.lifecycleScope.launch {
                            loadMaterialAfterAdd(fragment, materialGroupList)
                        }
                    }
                    // The counter advances only for non-empty pages, so an empty result leaves it
                    // unchanged.
                    fragment.materialGroupIndex++

                    fragment.titleAdapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    fragment.titleAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }

            else -> {
                // 开始下载素材
                fragment.context?.analysis(
                    R.string.anal_rp_bg,
                    R.string.anal_bg_material,
                    R.string.anal_material_download
                )

                // Redraws the tapped row once the download has been subscribed.
                fragment.materialAdapter?.notifyItemChanged(position)
            }
        }
    }

    /** First page: the local materials lead, the fetched groups' materials follow. */
    private suspend fun loadMaterialAfterLocal(fragment: ReplaceBgMaterialFragment, groups: List<MaterialPackageBean>) {
        // Both lists are fetched before the adapter changes, so the material list is replaced and
        // extended with the local items first.
        val localMaterials = fragment.viewModel.getLocalMaterialBitmap()
        val materialItems = fragment.viewModel.getMaterialItems(groups).toMutableList()
        fragment.materialAdapter?.setNewInstance(localMaterials.toMutableList())
        fragment.materialAdapter?.addData(materialItems)
    }

    /** Later pages only append their groups' materials. */
    private suspend fun loadMaterialAfterAdd(fragment: ReplaceBgMaterialFragment, groups: List<MaterialPackageBean>) {
        fragment.materialAdapter?.addData(fragment.viewModel.getMaterialItems(groups).toMutableList())
    }
}
