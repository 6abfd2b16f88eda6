/*
 * Sends three kinds of event from the search dialog back into it, and keeps no state of its own. A
 * load-more request fetches `dialog.page`, which the dialog has already moved past the last page
 * it loaded. A stream error shows the no-network view and ends load-more. Tapping an item fetches
 * that picture's bitmap and mask through the view model and passes them to the dialog's replace
 * listener. After that the loader is hidden and the dialog is dismissed.
 */
package com.sysalor.editor.dialog.replacebg

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.ReplaceBgData
import com.sysalor.editor.bean.bg.BgBean
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class ReplaceBgSearchCallback(
    private val dialog: ReplaceBgSearchDialog,
) : OnItemClickListener, OnLoadMoreListener,
    Consumer<Throwable> {
    override fun onLoadMore() {
        dialog.loadPage(dialog.page)
    }

    override fun accept(throwable: Throwable) {
        dialog.setNoNetVisible(true)
        dialog.adapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        v: View,
        position: Int,
    ) {
        if (ClickUtil.isFastDoubleClick()) return
        (dialog.adapter?.getItem(position) as? BgBean)?.let { bean ->
            dialog.lifecycleScope.launch {
                dialog.context?.analysis(R.string.anal_online_search_image_select)
                dialog.binding?.clSearchLoading?.clLoading?.visibility =
                    View.VISIBLE
                val result = dialog.viewModel?.getBitmap(bean)
                // Destructures into the result's first and second parts. When the view model or
                // the result is null, nothing is passed on, but the loader is still hidden and the
                // dialog still dismissed.
                result?.let { (raw, mask) ->
                    dialog.replaceBackgroundListener?.invoke(
                        ReplaceBgData(raw!!, mask, false, true, "", "", 0)
                    )
                }

                dialog.binding?.clSearchLoading?.clLoading?.visibility =
                    View.GONE
                dialog.dialog?.dismiss()
            }
        }
    }
}
