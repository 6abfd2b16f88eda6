/*
 * Serializable purchase record; every constructor field has a default, productType "subs".
 */
package com.prirara.retouch.bean.vip

import java.io.Serializable

class PurchasesBean(
    var productId: String = "",
    var purchaseTime: Long = 0L,
    var productType: String = "subs",
    var purchaseToken: String = "",
    var orderId: String = ""
) : Serializable {
    /**
     * Not a constructor parameter, so it starts at 0 and is set later.
     */
    var endTime: Long = 0L
}
