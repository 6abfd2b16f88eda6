/*
 * Describes one selectable subscription item, pairing a billing Product with a guide price from
 * which a discount percentage is derived.
 */
package com.prirara.retouch.bean.vip

import com.sysalor.googlepay.data.Product
import java.io.Serializable

data class VipSubItemBean(
    var select: Boolean,
    var title: String = "",
    var product: Product,
    var guideVipPrice: String = "",
    var guideVipPriceAmountMicros: Long = 0,
    var isRecommend: Boolean = false,
    var firstDes: String = "",
    var secondDes: String = "",
) : Serializable {

    // Discount of this product against the guide price, in whole percent.
    fun getGuideVipProductSalePercentage(): String {
        // For example, 7,000,000 over 10,000,000 micros gives 30; toInt truncates, so 29.9 becomes
        // 29.
        val sale =
            (1.0f - product.priceAmountMicros.toFloat() / guideVipPriceAmountMicros.toFloat()) * 100
        return "${sale.toInt()}"
    }
}
