/*
 * Registers a scroll listener that, on every scroll callback, takes the adapter rows currently
 * shown by a LinearLayoutManager and hands the first one whose itemType is 1 to the callback. The
 * whole scan runs inside tryMethod, and nothing is reported when there is no layout manager, the
 * adapter or its data is null, or no matching row is visible.
 */
package com.sysalor.editor.replacesky.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sysalor.common.extensions.tryMethod
import com.sysalor.editor.replacesky.adapter.ReplaceSkyAdapterNew
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean

fun RecyclerView.addSkyVisibleTitlePositionListener(adapter: ReplaceSkyAdapterNew?, halfPositionListener: (ReplaceSkyBean) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            tryMethod {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    ?: return@tryMethod

                // Visible positions index straight into adapter data; the end is made exclusive
                // with +1 and clamped to size, so first 3, last 7 and size 6 give subList(3, 6).
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // Report the first title item among the visible ones
                adapter?.data?.run { subList(firstVisibleItemPosition, minOf(lastVisibleItemPosition + 1, size)) }
                    ?.find {
                        it.itemType == 1
                    }?.let {
                        halfPositionListener(it)
                    }
            }
        }
    })
}
