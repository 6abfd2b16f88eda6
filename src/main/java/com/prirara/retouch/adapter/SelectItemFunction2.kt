/*
 * Rebinds one material into its visible holder through bindItem, which refreshes margins and
 * selection views without calling notify.
 */
package com.prirara.retouch.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.bean.BaseMaterial

private class SelectItemFunction2<M : BaseMaterial>(private val adapter: MaterialAdapter<M>) :
    (BaseMaterial, BaseViewHolder) -> Unit {
    override fun invoke(item: BaseMaterial, holder: BaseViewHolder) {
        adapter.bindItem(item, holder)
    }
}
