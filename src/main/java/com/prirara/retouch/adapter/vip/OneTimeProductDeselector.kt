/*
 * Clears a selected product's flag and refreshes its row, directly through bindProduct when a
 * holder is given and otherwise by notifying the adapter at that position. Unselected products are
 * left untouched.
 */
package com.prirara.retouch.adapter.vip

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.bean.OneTimeProductBean

private class OneTimeProductDeselector (private val adapter: OneTimeProductAdapter) : (OneTimeProductBean, Int, BaseViewHolder?) -> Unit {

    override fun invoke(data: OneTimeProductBean, pos: Int, holder: BaseViewHolder?) {
        if (data.select) {
            data.select = false
            if (holder != null) {
                OneTimeProductAdapter.bindProduct(data, holder)
            } else {
                adapter.notifyItemChanged(pos)
            }
        }
    }
}
