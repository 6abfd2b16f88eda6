/*
 * Takes the results of online background requests and applies them to the OnlineBgFragment's
 * adapter. Pages are appended and paging is advanced or ended. Failures reset the list, and
 * download progress is forwarded to the adapter.
 */
package com.sysalor.editor.fragment.bg

import android.view.View
import com.sysalor.common.util.ListUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.material.bean.MaterialLoadSealed
import io.reactivex.functions.Consumer

/**
 * kind 0: page loaded, 1: page load failed, 2: download progress.
 */
class BgLoadConsumer(
        private val mode: Int,
        private val fragment: OnlineBgFragment,
        private val kind: Int
) : Consumer<Any> {

    /**
     * Always uses kind 2. Callers pass the adapter position as mode, so mode becomes the row whose
     * progress is updated.
     */
    constructor(fragment: OnlineBgFragment, mode: Int) : this(mode, fragment, 2)

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val data = t as List<BgBean>
                val dataCount = data.size
                val newData = ArrayList<BgBean>()
                // With mode 1, a colour-picker entry (type 5, marked as existing) is put ahead of
                // the page. It is added even when the page is empty.
                if (mode == 1) {
                    newData.add(
                        BgBean(
                            iconMaterialLoadSealed = MaterialLoadSealed.ResMaterial(R.drawable.e_ic_color_picker),
                            itemType = 5,
                            isExists = true
                        )
                    )
                }
                newData.addAll(data)

                fragment.mAdapter?.addData(newData)
                // An empty page stops further load-more requests. A non-empty page completes the
                // load and raises pageNo, so the next load-more call asks for the following page.
                if (ListUtil.isEmpty(data)) {
                    fragment.mAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    fragment.mAdapter?.loadMoreModule?.loadMoreComplete()
                    fragment.pageNo++
                }
            }
            1 -> {
                val throwable = t as Throwable
                throwable.localizedMessage

                // With mode 1, the list is replaced by only the colour-picker entry and the
                // try-again button is shown. In every mode, paging is ended.
                if (mode == 1) {
                    fragment.mAdapter?.setList(
                        listOf(
                            BgBean(
                                iconMaterialLoadSealed = MaterialLoadSealed.ResMaterial(R.drawable.e_ic_color_picker),
                                itemType = 5,
                                isExists = true
                            )
                        )
                    )

                    fragment.binding?.btnTryAgain?.visibility = View.VISIBLE
                }
                fragment.mAdapter?.loadMoreModule?.loadMoreEnd()
            }
            else -> {
                val progress = t as Int
                // The value is cast to Int, so the stream must emit integers, and recyclerView
                // must be non-null.
                fragment.mAdapter?.updateProgress(progress, mode, fragment.recyclerView!!)
            }
        }
    }
}
