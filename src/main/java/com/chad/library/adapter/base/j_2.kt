package com.chad.library.adapter.base

import androidx.recyclerview.widget.GridLayoutManager

/**
 * @suppress
 *
 * 表示 GridLayoutManager 每一个条目的占用SpanSize
 */
class j_2(
    val adapter: BaseQuickAdapter<*, *>,
    val layoutManager: GridLayoutManager,
    val fallbackLookup: GridLayoutManager.SpanSizeLookup,
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Returns how many grid columns the item at this position spans.
     */
    override fun getSpanSize(position: Int): Int {
        val type = adapter.getItemViewType(position)
        // 判断是否为 header
        if (type == 268435729 && adapter.getHeaderViewAsFlow()) {
            return 1
        }

        // 判断是否为 footer
        if (type == 268436275 && adapter.getFooterViewAsFlow()) {
            return 1
        }

        val spanSizeLookup = adapter.p

        return if (spanSizeLookup == null) {
            // Types for which g is true always fill the whole row. Other types use the lookup that
            // was in place before, until p is set.
            if (adapter.g(type)) layoutManager.spanCount
            else fallbackLookup.getSpanSize(position)
        } else {
            // p receives the position without headers, so position 4 with one header is passed as
            // 3.
            if (adapter.g(type)) layoutManager.spanCount
            else spanSizeLookup.b(
                layoutManager,
                type,
                position - adapter.headerLayoutCount
            )
        }
    }
}
