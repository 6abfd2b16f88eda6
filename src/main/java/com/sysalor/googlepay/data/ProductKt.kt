/*
 * Turns a Play Billing ProductDetails into a Product, or null when the details its type needs are
 * missing. For a subscription, the first offer's last pricing phase gives the recurring price and
 * period. When that offer has more than one phase, its first phase becomes an Offer, which
 * parseOfferType marks as a free trial at zero price. A billing period such as "P1M" is split into
 * a CycleUnit, taken from its last letter, and a count from parseCycleCount.
 */
@file:JvmName("ProductKt")

package com.sysalor.googlepay.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

/**
 * convert ProductDetails to Product entity
 */
fun ProductDetails.toProduct(): Product? {

    // Reads the receiver's productType, because the local of that name is declared only after this
    // line.
    val isSubscribe = productType == BillingClient.ProductType.SUBS

    val productId = this.productId
    val productType = this.productType

    if (isSubscribe) {
        val offerDetails = subscriptionOfferDetails
        // Only the first subscription offer is used; missing offer details give null.
        val offerDetail = offerDetails?.get(0)
                ?: return null

        val offerPricingPhase = offerDetail.pricingPhases.pricingPhaseList
        // The last phase is the recurring base price; phases [free, P1W] then [4.99, P1M] give a
        // monthly 4.99 product.
        val pricingPhase = offerPricingPhase.lastOrNull() ?: return null

        // the first pricing phase is the free trial or promotional offer.
        val firstPricingPhase = offerPricingPhase.firstOrNull() ?: return null
        // A single phase means there is no trial or promotion; with more phases, the first phase
        // becomes the Offer.
        val offer: Offer? = if (offerPricingPhase.size == 1) {// single subscription products.
            null
        } else {
            Offer.build(firstPricingPhase)
        }

        return Product.build(productId, productType, offerDetail.offerToken, pricingPhase, offer)
    } else {
        val oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails
                ?: return null

        val price = oneTimePurchaseOfferDetails.formattedPrice
        val priceAmountMicros = oneTimePurchaseOfferDetails.priceAmountMicros
        val priceCurrencyCode = oneTimePurchaseOfferDetails.priceCurrencyCode
        val describe = description

        // One-time products have no offer token and keep the default DAY unit with a count of 1.
        return Product.build(productId, productType, "",
                price, priceAmountMicros, priceCurrencyCode, describe)
    }

}

/**
 * "P2W" -> W
 * "P3M" -> M
 * "P4Y" -> Y
 * "P5D" -> D
 */
internal fun parseCycleUnit(cycleUnit: String): CycleUnit {
    // Any letter other than D, W or M maps to YEAR.
    return when (cycleUnit) {
        "D" -> CycleUnit.DAY
        "W" -> CycleUnit.WEEK
        "M" -> CycleUnit.MONTH
        else -> CycleUnit.YEAR
    }
}

/**
 * Parses a billing period such as "P1M" into a count of its smallest non-zero unit,
 * falling back to 1.
 */
internal fun parseCycleCount(billingPeriod: String): Int {
    try {
        val unitBillingPeriod = billingPeriod.split("P")[1]
        var finalCycleCount: Int
        // A missing unit gets a zero count prepended so each split yields two parts; "P3M" becomes
        // "0Y3M", which gives year 0 and then month 3.
        val formatUnitBillingPeriod = if (unitBillingPeriod.endsWith("Y")) {
            unitBillingPeriod
        } else {
            "0Y$unitBillingPeriod"
        }
        val yearBillingPeriod = formatUnitBillingPeriod.split("Y")
        val yearCycleCount = yearBillingPeriod[0].toInt()
        val monthBillingPeriod = yearBillingPeriod[1]
        val formatUnitMonthBillingPeriod = if (monthBillingPeriod.endsWith("M")) {
            monthBillingPeriod
        } else {
            "0M$monthBillingPeriod"
        }
        val monthCycleCount = formatUnitMonthBillingPeriod.split("M")
        val monthCount = monthCycleCount[0].toInt()
        val weekBillingPeriod = monthCycleCount[1]
        val formatUnitWeekBillingPeriod = if (weekBillingPeriod.endsWith("W")) {
            weekBillingPeriod
        } else {
            "0W$weekBillingPeriod"
        }
        val weekCycleCount = formatUnitWeekBillingPeriod.split("W")
        val weekCount = weekCycleCount[0].toInt()
        val dayBillingPeriod = weekCycleCount[1]
        val formatUnitDayBillingPeriod = if (dayBillingPeriod.endsWith("D")) {
            dayBillingPeriod
        } else {
            "0D$dayBillingPeriod"
        }
        val dayCycleCount = formatUnitDayBillingPeriod.split("D")
        val dayCount = dayCycleCount[0].toInt()
        // The count is given in the smallest non-zero unit, so "P3M" gives 3 and "P2W" gives 2.
        if (dayCount != 0) {
            finalCycleCount = dayCount + weekCount * 7 + monthCount * 30 + yearCycleCount * 365
        } else if (weekCount != 0) {
            finalCycleCount = weekCount + monthCount * 4 + yearCycleCount * 52
        } else if (monthCount != 0) {
            finalCycleCount = monthCount + yearCycleCount * 12
        } else if (yearCycleCount != 0) {
            finalCycleCount = yearCycleCount
        } else {
            finalCycleCount = 1
        }
        return finalCycleCount
    } catch (e: Throwable) {
        e.printStackTrace()
        return 1
    }
}

internal fun parseOfferType(priceAmountMicros: Long): String {
    return if (priceAmountMicros != 0.toLong()) {
        Offer.OFFER_TYPE_OFFER
    } else {
        Offer.OFFER_TYPE_FREE_TRIAL
    }
}
