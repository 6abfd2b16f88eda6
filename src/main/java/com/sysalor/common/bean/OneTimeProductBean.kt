/*
 * Carries a one-time purchase option's price data and derives a per-unit price string by dividing
 * the micros price by optionBean.count.
 */
package com.sysalor.common.bean

import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat

data class OneTimeProductBean(

    var select: Boolean = false,

    var title: Int = 0,

    var totalPrice: String = "",

    var priceAmountMicros: Long = 0L,

    var priceCurrencyCode: String = "",

    var productId: String = "",

    var productType: String,

    var optionBean: OptionBean
) : Serializable {

    private fun getNoMoreThanTwoDigits(double: Double): String {
        //保留至多两位小数
        val df = DecimalFormat("0.##")
        //向下取整
        df.roundingMode = RoundingMode.FLOOR
        // FLOOR with "0.##" drops trailing zeros and truncates, so 4.995 becomes "4.99" and 5.0
        // becomes "5".
        return df.format(double)
    }


    /**
     * 一次性购买的单价
     */
    val oneTimeUnitPrice: String
        get() {
            // Example: 9990000 micros is 9.99, and with count 2 that gives 4.995, so the result is
            // "USD 4.99" when the currency code is USD.
            val priceAmounts = priceAmountMicros.toFloat() / 1000000f
            val oneTimeUnitPrice = priceAmounts / optionBean.count
            return priceCurrencyCode + " " + getNoMoreThanTwoDigits(oneTimeUnitPrice.toDouble())
        }


}
