/*
 * A no-argument callback that opens the VIP subscription screen, tagged 10049, and gets the answer
 * back under the fragment's vipRequestCode.
 */
package com.sysalor.editor.fragment.graffiti

import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap

internal class ToVipClickCallback(
    private val fragment: GrafiitiTextTypefaceFragment,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        SubscriptionVipServiceWrap.toVipActivityForResult(
            fragment,
            10049,
            fragment.vipRequestCode
        )
    }
}
