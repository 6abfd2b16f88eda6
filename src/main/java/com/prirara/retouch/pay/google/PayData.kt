package com.prirara.retouch.pay.google

import java.io.Serializable

/**
 * 交易接口返回的结果
 */
class PayData(
    var productId: String,
    var orderId: String,
    var orderCount: Int,
    var purchaseTime: Long,
    var purchaseToken: String,
    var productType: String

) : Serializable
