/*
 * Applies the adapter's full bindItem logic to one holder so its selection state shows at once,
 * with no notify call.
 */
package com.prirara.retouch.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.bean.BaseMaterial

private class UnSelectAllFunction2<M : BaseMaterial>(private val adapter: MaterialAdapter<M>) :
    (BaseMaterial, BaseViewHolder) -> Unit {
    override fun invoke(item: BaseMaterial, holder: BaseViewHolder) {
        adapter.bindItem(item, holder)
    }
}
