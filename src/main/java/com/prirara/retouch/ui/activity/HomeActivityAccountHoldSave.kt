/*
 * Stores count + 1 under the purchase token, so passing the value just read increments it.
 */
package com.prirara.retouch.ui.activity

import com.sysalor.common.util.SPUtil
import com.sysalor.googlepay.data.SubscriptionStatus

internal fun saveSubscriptionCount(it: SubscriptionStatus, count: Int) {
    SPUtil.setSP("subscription", it.purchaseToken, count + 1)
}
