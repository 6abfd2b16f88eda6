/*
 * Callback on an ExportQuality that only reads its runtime class and discards it.
 */
package com.prirara.retouch.adapter.export

import u6.ExportQuality

internal object ExportQualityAdapterSingleSelect1 : (ExportQuality) -> Unit {
  override fun invoke(it: ExportQuality) {
    it.javaClass
  }
}
