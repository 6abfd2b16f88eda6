package com.chad.library.adapter.base

import androidx.recyclerview.widget.GridLayoutManager

/**
 * @suppress
 *
 * 表示 GridLayoutManager 每一个条目的占用SpanSize
 */
class QuickAdapterSpanSizeLookup(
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
        if (type == BaseQuickAdapter.HEADER_VIEW && adapter.headerViewAsFlow) {
            return 1
        }

        // 判断是否为 footer
        if (type == BaseQuickAdapter.FOOTER_VIEW && adapter.footerViewAsFlow) {
            return 1
        }

        // The adapter keeps its lookup and fixed-type check private or protected, so both are
        // reached reflectively.
        val spanSizeLookup = BaseQuickAdapter::class.java.getDeclaredField("mSpanSizeLookup")
            .apply { isAccessible = true }.get(adapter) as com.chad.library.adapter.base.listener.GridSpanSizeLookup?
        val isFixedViewType = BaseQuickAdapter::class.java.getDeclaredMethod("isFixedViewType", Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(adapter, type) as Boolean

        return if (spanSizeLookup == null) {
            // Fixed view types always fill the whole row. Other types use the lookup that was in
            // place before, until a grid lookup is set.
            if (isFixedViewType) layoutManager.spanCount
            else fallbackLookup.getSpanSize(position)
        } else {
            // The lookup receives the position without headers, so position 4 with one header is
            // passed as 3.
            if (isFixedViewType) layoutManager.spanCount
            else spanSizeLookup.getSpanSize(
                layoutManager,
                type,
                position - adapter.headerLayoutCount
            )
        }
    }
}
