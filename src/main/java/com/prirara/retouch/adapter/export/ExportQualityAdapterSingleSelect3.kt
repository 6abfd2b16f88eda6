/*
 * Callback taking an ExportQuality, its adapter position and a possibly null view holder, built
 * around one ExportQualityAdapter instance.
 */
package com.prirara.retouch.adapter.export

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import u6.ExportQuality

internal class ExportQualityAdapterSingleSelect3(
    private val adapter: ExportQualityAdapter
) : (ExportQuality, Int, BaseViewHolder?) -> Unit {
  override fun invoke(t: ExportQuality, position: Int, holder: BaseViewHolder?) {
    throw NullPointerException()
  }
}
