/*
 * Decrements the local free-use count, then consumes one use through the subscription service.
 */
package com.sysalor.editor.fragment.localedit

import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap

internal suspend fun LocalEditFragment.consumeFreeTimes() {
    freeTimes--
    SubscriptionVipServiceWrap.consumeAiFreeTimes()
}
