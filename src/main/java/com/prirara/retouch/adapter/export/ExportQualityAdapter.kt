/*
 * Adapter for ExportQuality rows built on BaseQuickAdapter with layout id 0 and no starting list;
 * binding begins by looking up each row's iv_select image view.
 */
package com.prirara.retouch.adapter.export

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.R
import u6.ExportQuality

class ExportQualityAdapter protected constructor() :
    BaseQuickAdapter<ExportQuality, BaseViewHolder>(0, null) {

    override fun convert(holder: BaseViewHolder, item: ExportQuality) {
        val ivSelect: AppCompatImageView = holder.getView(R.id.iv_select)
        throw NullPointerException()
    }
}
