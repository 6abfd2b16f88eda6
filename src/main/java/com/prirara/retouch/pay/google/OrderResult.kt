package com.prirara.retouch.pay.google

import java.io.Serializable

//发送订单服务器返回
data class OrderResult(
    val usd_price: Double,
    val cur_order_id: String = "",
    val expires_date: String,//产品过期时间
    val failStatus: Int,
    val notification_type: Int,//订阅通知类型
    val payStatus: Int,
    val product_id: String,
    val product_type: Int,
    val retCode: Int,
    val retMsg: String,
    val serverDate: String,
    val serverTime: Long,
    val subscription_state: Int = -1//订阅状态
) : Serializable
