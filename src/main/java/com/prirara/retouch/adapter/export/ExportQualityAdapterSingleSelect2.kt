/*
 * Callback taking an ExportQuality and its row's view holder, built around the
 * ExportQualityAdapter whose rows it serves.
 */
package com.prirara.retouch.adapter.export

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import u6.ExportQuality

internal class ExportQualityAdapterSingleSelect2(
    private val adapter: ExportQualityAdapter
) : (ExportQuality, BaseViewHolder) -> Unit {
  override fun invoke(t: ExportQuality, holder: BaseViewHolder) {
    throw NullPointerException()
  }
}
