/*
 * Wraps OneTimeProductAdapter.bindProduct as a function value taking a product and a holder, so it
 * can be passed where a bind callback is expected.
 */
package com.prirara.retouch.adapter.vip

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.bean.OneTimeProductBean

private class OneTimeProductBinder(private val adapter: OneTimeProductAdapter) : (OneTimeProductBean, BaseViewHolder) -> Unit {

    override fun invoke(it: OneTimeProductBean, holder: BaseViewHolder) {
        OneTimeProductAdapter.bindProduct(it, holder)
    }
}
