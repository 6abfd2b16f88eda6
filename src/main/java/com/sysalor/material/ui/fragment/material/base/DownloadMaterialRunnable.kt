/*
 * An RxJava Action that, when run, launches a coroutine in the fragment's lifecycle scope to call
 * downloadMaterialDelay with the stored item and list position.
 */
package com.sysalor.material.ui.fragment.material.base

import androidx.lifecycle.lifecycleScope

import com.sysalor.material.bean.MaterialCenterMultiple

import io.reactivex.functions.Action

import kotlinx.coroutines.launch

class DownloadMaterialRunnable(
    val fragment: BaseMaterialCenterListFragment,
    val bean: MaterialCenterMultiple,
    val position: Int
) : Action {
    override fun run() {
        fragment.lifecycleScope.launch {
            fragment.downloadMaterialDelay(bean, position)
        }
    }
}
