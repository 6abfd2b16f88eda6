/*
 * Opens the VIP screen. Its result comes back to the fragment's onActivityResult with
 * vipRequestCode, and the font at pendingPosition is selected if the user is now VIP.
 */
package com.sysalor.editor.fragment.template.text.children

import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap

internal class VipTypefaceAction(
    private val fragment: TTTypefaceFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        SubscriptionVipServiceWrap.toVipActivityForResult(
            fragment,
            101132,
            fragment.vipRequestCode
        )
    }
}
