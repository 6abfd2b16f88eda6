/*
 * Builds the list of subscription VIP items offered for purchase. Each of four fixed sku keys is
 * resolved through ProductStrategy into arguments for GoogleBilling.queryProduct. Every product
 * found becomes a VipSubItemBean with a period label, a free-trial text and an auto-renew text
 * taken from string resources. A retained product, looked up under the vip_guide key, decides
 * which item starts selected and, when the is_sale strategy says true, lends that item its price.
 * The repository is reached through the lazily created shared instance.
 */
package com.prirara.retouch.repositorys.vip

import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.Product
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.bean.vip.VipSubItemBean
import com.prirara.retouch.pay.google.ProductStrategy

class SubscriptionVipRepository {

    companion object {
        val instance: SubscriptionVipRepository by lazy { SubscriptionVipRepository() }
    }

    /**
     * Maps a length in days to a label: only 1, 7, 30, 180 and 365 have their own strings, and any
     * other value, such as 90 or 0, falls back to the month label.
     */
    fun getPeriodLabel(period: Int): String {
        return when (period) {
            // 按天
            1 -> {
                App.getApp().getString(R.string.day)
            }
            // 按周
            7 -> {
                App.getApp().getString(R.string.week)
            }
            // 按月
            30 -> {
                App.getApp().getString(R.string.month)
            }
            // 按半年
            180 -> {
                App.getApp().getString(R.string.six_month)
            }

            // 按年
            365 -> {
                App.getApp().getString(R.string.year)
            }

            else -> {
                App.getApp().getString(R.string.month)
            }
        }
    }

    /**
     * Items come back in sku order. A sku is skipped when its strategy or the queried product is
     * null, so the list holds zero to four items.
     */
    suspend fun getMainSubscriptionVipProducts(): ArrayList<VipSubItemBean> {//订阅型vip商品
        val productList = arrayListOf<VipSubItemBean>()
        val skuIdList = arrayListOf<String>()
        skuIdList.add("vip_first_payment_item")
        skuIdList.add("vip_second_payment_item")
        skuIdList.add("vip_third_payment_item")
        skuIdList.add("vip_lifetime_payment_item")
        //挽留item
        var retainedProduct: Product? = null
        var retainedProductPriceAmountMicros = 0L
        var retainedProductPrice = ""
        val retainedProducts =
            ProductStrategy.getInstance().productStrategy("vip_guide")
        if (retainedProducts != null) {
            retainedProduct =
                GoogleBilling.queryProduct(
                    retainedProducts.first,
                    retainedProducts.second
                )
            retainedProductPrice = retainedProduct?.price ?: ""
            retainedProductPriceAmountMicros = retainedProduct?.priceAmountMicros ?: 0L
        }

        // Elvis binds tighter than ==, so this is true only when the is_sale strategy exists and
        // its first value equals "true"; a missing strategy gives false.
        val isSale =
            ProductStrategy.getInstance().productStrategy("is_sale")?.first ?: "false" == "true"

        // Becomes true after the first matching item, so at most one item is built as the match
        // even if several share the retained cycle unit.
        var isCheckCycleUnit = false
        skuIdList.forEach { skuId ->
            //获取 sku 指向的 商品
            val products = ProductStrategy.getInstance().productStrategy(skuId)
            if (products != null) {
                val product = GoogleBilling.queryProduct(products.first, products.second)
                if (product != null) {
                    // Total days of the subscription cycle, fed to getPeriodLabel; for example, a
                    // cycle that yields 30 days gives the month label.
                    val period =
                        product.cycleUnit.toDays(product.cycleCount)//一共多少天
                    // The lifetime item uses its own label whatever its cycle.
                    val periodStr = when (skuId) {
                        "vip_lifetime_payment_item" -> {
                            App.getApp().getString(R.string.p546)
                        }
                        else -> {
                            getPeriodLabel(period)
                        }
                    }
                    // Only a freeTrial offer produces text: the day count from the offer's cycle,
                    // a space and the days label (for example "7 " plus that label), formatted
                    // into free_trial.
                    val offerPeriodAndUnit = if (product.offer?.type == "freeTrial") {
                        App.getApp().getString(
                            R.string.free_trial,
                            product.offer?.cycleUnit?.toDays(product.offer?.cycleCount ?: 0)
                                .toString() + " " + App.getApp().getString(R.string.days)
                        )
                    } else {
                        ""
                    }
                    val autoRenewPeriodAndUnit = when (skuId) {
                        "vip_lifetime_payment_item" -> {//终身会员不需要自动升级描述
                            ""
                        }
                        else -> {
                            val autoRenewPeriod =
                                product.cycleUnit.toDays(product.cycleCount)//一共多少天
                            // Recomputes the same day count as period. A month-long cycle gives
                            // "/" plus the month label, while an empty label leaves the unit
                            // empty.
                            var unit =
                                getPeriodLabel(autoRenewPeriod)//自动续费的周期，传入月的时候这个就是月
                            unit = if (unit.isNotEmpty()) {
                                "/$unit"
                            } else {
                                ""
                            }
                            // No offer formats unit and price with a250, and a freeTrial offer
                            // uses trial_ends_vip_after. An offer of type offer also passes the
                            // offer price and the offer's period label; a null offer cycle becomes
                            // 0 and so the month label. Any other offer type gives an empty text.
                            if (product.offer == null) {
                                App.getApp().getString(
                                    R.string.a250,
                                    unit,
                                    product.price
                                )
                            } else if (product.offer?.type == "freeTrial") {
                                App.getApp().getString(
                                    R.string.trial_ends_vip_after,
                                    unit,
                                    product.price
                                )
                            } else if (product.offer?.type == "offer") {
                                App.getApp().getString(
                                    R.string.z164,
                                    getPeriodLabel(
                                        product.offer?.cycleUnit?.toDays(product.offer?.cycleCount ?: 0)
                                            ?: 0
                                    ),
                                    product.offer?.price,
                                    product.price,
                                    unit
                                )
                            } else {
                                ""
                            }
                        }
                    }
                    // The first argument is true only for the one item matched to the retained
                    // product's cycle unit. Every other item gets false, an empty price and 0
                    // micros.
                    productList.add(
                        if (!isCheckCycleUnit && retainedProduct?.cycleUnit != null && retainedProduct.cycleUnit == product.cycleUnit) {
                            isCheckCycleUnit = true
                            // On sale, the matched item carries the retained product's price and
                            // micros with the sixth argument false; otherwise it carries an empty price and no micros
                            // and that argument is true.
                            if (isSale) {
                                VipSubItemBean(
                                    true,
                                    periodStr,
                                    product,
                                    retainedProductPrice,
                                    retainedProductPriceAmountMicros,
                                    false,
                                    offerPeriodAndUnit,
                                    autoRenewPeriodAndUnit
                                )
                            } else {
                                VipSubItemBean(
                                    true,
                                    periodStr,
                                    product,
                                    "",
                                    0L,
                                    true,
                                    offerPeriodAndUnit,
                                    autoRenewPeriodAndUnit
                                )
                            }
                        } else {
                            VipSubItemBean(
                                false,
                                periodStr,
                                product,
                                "",
                                0L,
                                false,
                                offerPeriodAndUnit,
                                autoRenewPeriodAndUnit
                            )
                        }
                    )
                }
            }
        }

        // If no item has select set, for example because there is no retained product or no cycle
        // unit matched, the first item is selected; an empty list is returned as is.
        if (productList.none { it.select }) {
            if (productList.isNotEmpty()) {
                productList[0].select = true
            }
        }
        return productList
    }
}
