/*
 * Models one subscription or purchase record that is filled from a Gson-parsed server reply and
 * also carries a Room primary key. Companion constants give the vip-status and response-code
 * values, and toString turns a record into a short summary.
 */
package com.sysalor.googlepay.data

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets the whole record be passed where Java serialization is needed, for example in
 * an Intent or a Bundle.
 */
class SubscriptionStatus: Serializable {

    /**
     * 主键，自增
     */
    @PrimaryKey(autoGenerate = true)
    var primaryKey: Int = 0
    /**
     * 请求返回码
     */
    @SerializedName(value = "responseCode", alternate = ["retCode"])
    var responseCode = RET_CODE_FAIL
        /**
         * Only this class or Gson, which sets fields by reflection, can assign it, so a reply
         * without either name leaves RET_CODE_FAIL.
         */
        private set
    /**
     * 请求品类型
     */
    @SerializedName(value = "productType", alternate = ["product_type"])
    var productType = 0

    /**
     * 服务器时间
     */
    var serverTime = 0L
        /**
         * With no SerializedName, Gson fills this field only from a key spelled serverTime.
         */
        private set
    /**
     * 商品id
     */
    @SerializedName(value = "productId", alternate = ["product_id"])
    var productId = ""
    /**
     * 订单id
     */
    var orderId = ""
    /**
     * 订购token
     */
    var purchaseToken = ""
    /**
     * 订购时间
     */
    var purchaseTime = 0L
    /**
     * vip状态
     */
    @SerializedName(value = "vipStatus", alternate = ["vip_status"])
    var vipStatus = VIP_STATUS_INVALID
    /**
     * [订阅] 通知类型, 5 表示账号保留状态
     */
    @SerializedName(value = "notificationType", alternate = ["notification_type"])
    var notificationType = -2
    /**
     * [订阅] 失效时间
     */
    @SerializedName(value = "expiresDate", alternate = ["expires_date"])
    val expiresDate = ""
    /**
     * 失败时的错误码
     */
    @SerializedName(value = "failCode", alternate = ["failStatus"])
    val failCode = -1
    /**
     * 失败信息
     */
    @SerializedName(value = "message", alternate = ["retMsg"])
    val message = ""
    /**
     * 服务器日期
     */
    val serverDate = ""

    /**
     * The vip part shows 有效 only for VIP_STATUS_AVAILABLE, so VIP_STATUS_ERROR and
     * VIP_STATUS_INVALID both print 无效. The account-hold part shows 是 only when notificationType
     * is 5, and the default of -2 prints 否.
     */
    override fun toString(): String {
        return "商品id:$productId, 订单id:$orderId, vip状态:" +
                "${if (vipStatus == VIP_STATUS_AVAILABLE) "有效" else "无效"}, " +
                "账号保留状态:${if (notificationType == 5) "是" else "否"} "
    }

    /**
     * vipStatus holds one of the three VIP_STATUS values and responseCode holds one of the two
     * RET_CODE values. A new record starts as VIP_STATUS_INVALID and RET_CODE_FAIL.
     */
    companion object {
        //vip验证状态 0: 查询错误 1: 有效 2: 无效
        const val VIP_STATUS_ERROR = 0
        const val VIP_STATUS_AVAILABLE = 1
        const val VIP_STATUS_INVALID = 2


        //验证请求返回码
        const val RET_CODE_FAIL = 0 //失败
        const val RET_CODE_SUCCESS = 1 //成功
    }
}
