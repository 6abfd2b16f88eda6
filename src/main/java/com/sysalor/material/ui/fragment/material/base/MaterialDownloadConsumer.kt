/*
 * An RxJava consumer whose kind sets its role. Kind 0 marks the item as downloading. Any other
 * kind clears that flag and shows a failure toast. In both cases the item's download status is
 * redrawn in the fragment's list.
 */
package com.sysalor.material.ui.fragment.material.base

import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.common.util.ToastUtil

import io.reactivex.functions.Consumer as Callback

class MaterialDownloadConsumer(
    val multiple: MaterialCenterMultiple,
    val fragment: BaseMaterialCenterListFragment,
    val position: Int,
    val kind: Int
) : Callback<Any> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                multiple.isDownloading = true
                fragment.adapter?.updateDownloadStatus(
                    fragment.binding?.recyclerView,
                    position
                )
            }
            else -> {
                // An exception from the status update or the toast is printed and not rethrown.
                try {
                    multiple.isDownloading = false
                    fragment.adapter?.updateDownloadStatus(fragment.binding?.recyclerView, position)
                    ToastUtil.longBottom(R.string.download_fail_tips)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
