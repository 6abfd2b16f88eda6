/*
 * Reads the stored count for a purchase token from "subscription" preferences, with 0 when unset.
 */
package com.prirara.retouch.ui.activity

import com.sysalor.common.util.SPUtil
import com.sysalor.googlepay.data.SubscriptionStatus

internal fun readSubscriptionCount(it: SubscriptionStatus): Int {
    // 返回purchaseToken的计数
    return SPUtil.getSP("subscription", it.purchaseToken, 0)
}
