/*
 * Serializable payment strategy holding product ID strings for three payment tiers plus free-trial
 * flags and IDs, each with a default, so a no-argument construction yields a complete set.
 */
package com.prirara.retouch.bean.vip

import java.io.Serializable

data class VipStrategyBean(
    val Guide_VIP: String = "",
    val first_open_app_pay_id: String = "month_vip_3day_freetrial_3.99",
    val first_payment_item: String = "week_vip_freetrial_0.99",
    val second_payment_item: String = "month_vip_3day_freetrial_3.99",
    val third_payment_item: String = "year_vip_3day_freetrial_29.99",
    val try_free_for_3_days: Boolean = false,
    val try_free_for_3_days_id: String = "month_vip_3day_freetrial_3.99",
    val try_free_vip_id: String = "month_vip_3day_freetrial_3.99",
    val try_free_switch: Boolean = true
) : Serializable {

    /**
     * Builds a new mutable list on each call, holding one fixed product ID that is not read from
     * any field.
     */
    fun getPayItemList(): List<String> {
        val products = mutableListOf<String>()
        products.add("retounch.month.3.99_3")
        return products
    }

    /**
     * Each constant's string equals the name of one tier property above.
     */
    companion object {
        // 第一档的名字
        const val GUIDE_VIP_FIRST_ITEM = "first_payment_item"

        // 第二档的名字
        const val GUIDE_VIP_SECOND_ITEM = "second_payment_item"

        // 第三档的名字
        const val GUIDE_VIP_THIRD_ITEM = "third_payment_item"
    }
}
