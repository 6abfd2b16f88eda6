package com.sysalor.googlepay.data

import com.android.billingclient.api.ProductDetails
import java.io.Serializable

/**
 * @property type 优惠类型，offer 或 freeTrial
 * @property price 交易金额，比如1.99
 * @property priceAmountMicros 交易金额的微量,比如1990000 微量表示货币的百万分之一
 * @property priceCurrencyCode 货币代码，比如 美元 USD
 * @property cycleUnit 扣费周期单位，比如 D 天，W周，M月 Y年
 * @property cycleCount 扣费周期数量
 * @property describe 商品描述
 */
data class Offer(
        var type: String = OFFER_TYPE_OFFER,
        var price: String,
        var priceAmountMicros: Long,
        var priceCurrencyCode: String,
        var cycleUnit: CycleUnit,
        var cycleCount: Int,
        var describe: String) : Serializable {
    companion object {

        /**
         * Builds an offer from a pricing phase. If its price is 0, it means that there is a
         * trial experience period and type = "freeTrial". If the price is not 0, it means that
         * there is a promotional offer and type = "offer"
         */
        fun build(offerPhase: ProductDetails.PricingPhase): Offer {
            // A price of zero micros marks the phase as "freeTrial"; any other amount marks it as
            // "offer".
            val type = parseOfferType(offerPhase.priceAmountMicros)
            val price = offerPhase.formattedPrice
            val billingPeriod = offerPhase.billingPeriod
            // The unit comes from the last character of the ISO 8601 period. For example, "P3D"
            // gives DAY and "P1W" gives WEEK.
            val cycleUnit = parseCycleUnit(billingPeriod.last().toString())
            // The count is derived separately from the whole period string. For example, "P3D"
            // gives 3.
            val cycleCount = parseCycleCount(billingPeriod)
            val priceCurrencyCode = offerPhase.priceCurrencyCode
            val priceAmountMicros = offerPhase.priceAmountMicros

            // Pricing phases carry no description, so describe is always empty here.
            return Offer(type, price, priceAmountMicros, priceCurrencyCode, cycleUnit, cycleCount, "")
        }

        const val OFFER_TYPE_OFFER = "offer"
        const val OFFER_TYPE_FREE_TRIAL = "freeTrial"
    }

}
