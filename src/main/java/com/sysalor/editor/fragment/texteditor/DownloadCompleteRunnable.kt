/*
 * Completion action for a background-image download: it clears the item's downloading flag and,
 * when the package has a material bean list, passes its first bean's picture to the fragment in a
 * coroutine.
 */
package com.sysalor.editor.fragment.texteditor

import androidx.lifecycle.lifecycleScope

import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.material.bean.db.MaterialPackageBean

import io.reactivex.functions.Action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadCompleteRunnable(
    private val material: BaseMaterial,
    private val materialPackageBean: MaterialPackageBean,
    private val fragment: TextTabBgFragment,
    private val position: Int,
    private val scrollY: Int
) : Action {
    override fun run() {
        material.isDownloading = false
        materialPackageBean.materialBeans?.let {
            it[0]?.let { bean ->
                val pic = bean.pic
                // The work runs on the IO dispatcher in the fragment's lifecycle scope, so it is
                // cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.onImageBgDownloaded(pic, material, position, scrollY)
                }
            }
        }
    }
}
