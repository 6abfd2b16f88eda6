/*
 * Serves as both the load-more listener and the error consumer of a background list: asking for
 * more loads the fragment's current page, and any error ends paging.
 */
package com.sysalor.editor.fragment.bg

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import io.reactivex.functions.Consumer

class BaseBgRetryListener(private val fragment: BaseBgFragment) : OnLoadMoreListener, Consumer<Throwable> {
    override fun onLoadMore() {
        fragment.load(fragment.pageNo)
    }

    override fun accept(t: Throwable) {
        fragment.mAdapter?.loadMoreModule?.loadMoreEnd()
    }
}
