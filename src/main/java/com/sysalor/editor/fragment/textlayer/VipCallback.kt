/*
 * Opens the VIP screen for a result with requestCodeVip. If the user is VIP when onActivityResult
 * handles that code, it selects pendingPosition.
 */
package com.sysalor.editor.fragment.textlayer

import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap

internal class VipCallback(
    private val fragment: TextTypefaceFragment,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        SubscriptionVipServiceWrap.toVipActivityForResult(fragment, 101132, fragment.requestCodeVip)
    }

}
