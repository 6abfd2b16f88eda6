/*
 * Serializable subscription record; every constructor field defaults, skuType to "subs".
 */
package com.prirara.retouch.bean.vip

import java.io.Serializable

class VipBean(
    var skuId: String = "",
    var purchaseTime: Long = 0L,
    var subscriptionPeriodCode: String = "",
    var skuType: String = "subs"
) : Serializable {
    /**
     * Not a constructor parameter, so it starts at 0.
     */
    var endTime: Long = 0L
}
