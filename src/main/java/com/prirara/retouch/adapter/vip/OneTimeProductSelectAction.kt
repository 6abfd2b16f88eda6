/*
 * A shared function value that marks a one-time product as selected without rebinding its row.
 */
package com.prirara.retouch.adapter.vip

import com.sysalor.common.bean.OneTimeProductBean

private object OneTimeProductSelectAction : (OneTimeProductBean) -> Unit {

    override fun invoke(it: OneTimeProductBean) {
        it.select = true
    }
}
