/*
 * Builds a PurchasesBean describing the current subscription from billing data, and reads or
 * updates daily counters for offer displays in today's app data. The purchase lookup queries
 * purchases, resolves the product type through the ProductStrategy map, fetches the product
 * details and derives an end time. Each counter function reads today's record, increments one
 * field and writes the record back, so it does nothing when no record exists for today.
 */
package com.prirara.retouch.viewmodels.vip

import com.sysalor.googlepay.GoogleBilling
import com.prirara.retouch.bean.vip.PurchasesBean
import com.prirara.retouch.pay.google.ProductStrategy
import com.prirara.retouch.repositorys.AppDataInfoManager
import java.util.Calendar

suspend fun getVipPurchaseInfoBlock(): PurchasesBean {
    return try {
        GoogleBilling.queryPurchase().let { purchases ->
            if (purchases.isEmpty()) {
                PurchasesBean()
            } else {
                // Only the first purchase and its first sku are used, and any later ones are
                // ignored.
                val productNo = purchases[0].skus[0]
                // Products missing from the strategy map fall back to the "subs" product type.
                val subscription =
                    ProductStrategy.getInstance().productStrategyMap()[productNo]?.second
                        ?: "subs"
                val productDetails = GoogleBilling.queryProduct(productNo, subscription)
                if (productDetails == null) {
                    PurchasesBean()
                } else {
                    val purchaseTime = purchases[0].purchaseTime
                    val purchaseToken = purchases[0].purchaseToken
                    val developerPayload = purchases[0].developerPayload ?: ""
                    PurchasesBean(
                        productNo,
                        purchaseTime,
                        subscription,
                        purchaseToken,
                        developerPayload,
                    ).let {
                        // The billing cycle count, converted to days by its unit, is added to the
                        // purchase time to give endTime.
                        val subscriptionPeriod =
                            productDetails.cycleUnit.toDays(productDetails.cycleCount)
                        Calendar.getInstance().let { cal ->
                            cal.timeInMillis = purchaseTime
                            cal.add(Calendar.DAY_OF_MONTH, subscriptionPeriod)
                            it.endTime = cal.timeInMillis
                            it
                        }
                    }
                }
            }
        }
    } catch (e: Throwable) {
        // Any failure, including an empty sku list, returns an empty PurchasesBean instead of
        // throwing.
        PurchasesBean()
    }
}

suspend fun recordFreeTrialCountBlock() {
    AppDataInfoManager.instance.let { adim ->
        adim.getTodayData()?.let { data ->
            data.showFreeTrialCount++
            adim.insertAppData(data)
        }
    }
}

suspend fun recordOneTimeCountBlock() {
    AppDataInfoManager.instance.let { adim ->
        adim.getTodayData()?.let { data ->
            data.showOneTimeByCloseVipMain++
            adim.insertAppData(data)
        }
    }
}

// The one-time offer is shown only while none has been recorded in today's data
suspend fun showOneTimeByVipMain(): Boolean {
    return try {
        val data = AppDataInfoManager.instance.getTodayData()
        (data?.showOneTimeByCloseVipMain ?: 0) < 1
    } catch (e: Exception) {
        // If today's data can't be read, the offer is not shown.
        false
    }
}
