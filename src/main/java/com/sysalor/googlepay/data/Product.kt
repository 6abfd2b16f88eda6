package com.sysalor.googlepay.data

import com.android.billingclient.api.ProductDetails
import java.io.Serializable

/**
 * @property id 商品 id
 * @property type 表示交易类型，inapp 或 subs
 * @property token 订阅特有，优惠的 offerToken，非订阅商品为空
 * @property price 交易金额，比如1.99
 * @property priceAmountMicros 交易金额的微量,比如1990000 微量表示货币的百万分之一
 * @property priceCurrencyCode 货币代码，比如 美元 USD
 * @property cycleUnit 扣费周期单位，比如 D 天，W周，M月 Y年
 * @property cycleCount 扣费周期数量
 * @property describe 商品描述
 */
data class Product(
        var id: String,
        var type: String,
        var token: String,
        var price: String,
        var priceAmountMicros: Long,
        var priceCurrencyCode: String,
        var cycleUnit: CycleUnit = CycleUnit.DAY,
        var cycleCount: Int = 1,
        var describe: String,
        var offer: Offer? = null
) : Serializable {

    /**
     * Where the product stands on the purchase screen: [STATUS_INIT] until a purchase is started,
     * [STATUS_PENDING] while one is under way.
     */
    var status: String = STATUS_INIT

    /**
     * A trial is recognised only by an offer whose price is exactly zero micros. A null offer or a
     * paid promotional offer returns false.
     */
    fun hasFreeTrialPeriod(): Boolean {
        if (offer !== null && offer!!.priceAmountMicros == 0.toLong()) {
            return true
        }
        return false
    }

    companion object {
        const val STATUS_INIT = "init"
        const val STATUS_PENDING = "pending"

        fun build(id: String,
                  type: String,
                  token: String,
                  basicPhase: ProductDetails.PricingPhase,
                  offer: Offer?): Product {
            val price = basicPhase.formattedPrice
            val priceCurrencyCode = basicPhase.priceCurrencyCode
            val billingPeriod = basicPhase.billingPeriod
            // This takes the unit from the period's last character, the same way Offer.build does.
            val cycleUnit = parseCycleUnit(billingPeriod.last().toString())
            val cycleCount = parseCycleCount(billingPeriod)
            val priceAmountMicros = basicPhase.priceAmountMicros
            // Subscription products built here always get an empty description.
            return Product(id, type, token, price, priceAmountMicros, priceCurrencyCode, cycleUnit, cycleCount, "", offer)
        }

        /**
         * This build is for products without a billing period. cycleUnit and cycleCount keep their
         * defaults of DAY and 1.
         */
        fun build(id: String,
                  type: String,
                  token: String,
                  price: String,
                  priceAmountMicros: Long,
                  priceCurrencyCode: String,
                  describe: String): Product {
            return Product(id, type, token, price, priceAmountMicros, priceCurrencyCode, describe = describe)
        }
    }
}
