/*
 * Backs the subscription screen by building the display texts for a billing Product and keeping
 * the chosen product in a StateFlow. It also decides whether to offer a free trial or a
 * payment-failure retention screen, using the stored app data row, the product strategy and Google
 * Billing product queries. The AppDataEntity counters showFreeTrialCount and showVipRetainCount
 * are read and written through AppDataInfoManager. As a result, recordFreeTrialCount and
 * showVipRecovery change what later calls to showFreeTrial and showVipRecovery return.
 */
package com.prirara.retouch.viewmodels.vip

import com.prirara.retouch.bean.vip.PurchasesBean

import android.app.Application
import app.util.AppHelpers
import base.BaseViewModel
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.Product
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.bean.vip.VipSubItemBean
import com.prirara.retouch.pay.google.ProductStrategy
import com.prirara.retouch.repositorys.AppDataInfoManager
import com.prirara.retouch.repositorys.vip.SubscriptionVipRepository
import app.remote.model.AppDataEntity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class SubscriptionVipViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        /**
         * Equals 86,400,000 ms, so the two-day gap in recordFreeTrialCount is 172,800,000 ms.
         */
        private const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L
    }
        /**
         * Returns a headline and a price line, picked by the offer. With no offer, the headline is
         * the start text and the price line shows the price per period. A "freeTrial" offer gives
         * the trial length in days plus the price after the trial. An "offer" offer gives the
         * discounted price against the normal price. Any other offer type gives the fixed start
         * and remove-watermark texts.
         */
        fun getProductTexts(product: Product): Pair<String, String> {
            val start = App.getApp().getString(R.string.start)
            val removeWatermark = App.getApp().getString(R.string.remove_brush_vip_2)
            val cycleUnit = product.cycleUnit
            // The period label comes from the product's cycle converted to days, and a slash is
            // prepended so it can follow the price.
            val periodText =
                "/" + SubscriptionVipRepository.instance.getPeriodLabel((cycleUnit.toDays(product.cycleCount)))
            return if (product.offer == null) {
                val unitPriceText = App.getApp().getString(
                    R.string.a250, periodText, product.price
                )
                Pair(start, unitPriceText)
            } else {
                // 有优惠
                if (product.offer?.type == "freeTrial") {
                    // The trial length in days is placed before the localized days word in the
                    // free_trial string.
                    val cycleUnit = product.offer?.cycleUnit?.toDays(product.offer?.cycleCount ?: 0)
                    val free = App.getApp().getString(R.string.free_trial, "$cycleUnit "
                            + App.getApp().getString(R.string.days))
                    val unitPriceText = App.getApp().getString(
                        R.string.trial_ends_vip_after, periodText, product.price
                    )
                    Pair(free, unitPriceText)
                } else if (product.offer?.type == "offer") {
                    // A missing offer cycle is formatted as the period label for 0 days.
                    val offerdays = product.offer?.cycleUnit?.toDays(product.offer?.cycleCount ?: 0)
                    val free = App.getApp().getString(
                        R.string.z164,
                        SubscriptionVipRepository.instance.getPeriodLabel(offerdays ?: 0),
                        product.offer?.price,
                        product.price,
                        periodText
                    )
                    val unitPriceText = App.getApp().getString(R.string.remove_brush_vip_2)
                    Pair(free, unitPriceText)
                } else {
                    Pair(start, removeWatermark)
                }
            }
        }

        suspend fun recordFreeTrialCount() = withContext(Dispatchers.IO) {
            // Failures while reading or writing app data are caught and dropped here.
            try {
                val currentTime = System.currentTimeMillis()
                // When no row exists, a new one is stored with lastViewFreeTime set to now. The
                // two-day check below then returns without counting.
                var appData = AppDataInfoManager.instance.getTodayData() ?: let {
                    AppDataEntity(lastViewFreeTime = currentTime).also {
                        AppDataInfoManager.instance.insertAppData(it)
                    }
                }
                val currentDate = Calendar.getInstance().apply { timeInMillis = currentTime }
                val lastDate = Calendar.getInstance()
                    .apply { timeInMillis = appData.lastViewFreeTime }
                if (currentDate.get(Calendar.YEAR) - lastDate.get(Calendar.YEAR) <= 0
                    && appData.lastViewFreeTime == 0L
                ) {
                    appData.showFreeTrialCount = 1
                    appData.lastViewFreeTime = currentTime
                    AppDataInfoManager.instance.insertAppData(appData)
                    return@withContext
                }
                // The count goes up only once at least two days have passed since
                // lastViewFreeTime. For example, a row last viewed one day ago returns here
                // unchanged.
                if (System.currentTimeMillis() - appData.lastViewFreeTime < (2 * MILLIS_PER_DAY)) {
                    return@withContext
                }
                appData.showFreeTrialCount = appData.showFreeTrialCount + 1
                AppDataInfoManager.instance.insertAppData(appData)
            } catch (e: Exception) {
            }
        }

        /**
         * Runs getVipPurchaseInfoBlock on the IO dispatcher.
         */
        suspend fun getVipPurchaseInfo(): PurchasesBean = withContext(Dispatchers.IO) {
                getVipPurchaseInfoBlock()
        }

    /**
     * The first item flagged select becomes the selected product. If no item is flagged, the
     * previous selection stays as it was.
     */
    suspend fun getMainSubscriptionVipProducts(): List<VipSubItemBean> {
        val subscriptionList =  SubscriptionVipRepository.instance.getMainSubscriptionVipProducts()
        val selectSubscriptionVipProduct = subscriptionList.find {
            it.select
        }
        selectSubscriptionVipProduct?.apply {
            setSelectedProduct(product)
        }
        return subscriptionList
    }

    /**
     * Stays null until setSelectedProduct is first called, and is exposed read-only as
     * selectedProduct.
     */
    val selectedProductFlow = MutableStateFlow<Product?>(null)
    val selectedProduct: StateFlow<Product?> = selectedProductFlow
    fun setSelectedProduct(vipSubItemBean: Product) {
        selectedProductFlow.value = vipSubItemBean
    }

    /**
     * Returns true only when the strategy yields a product id pair and Google Billing finds that
     * product. The stored showFreeTrialCount must also be 2 or less, or there must be no stored
     * row. For example, a count of 3 gives false, and any exception also gives false.
     */
    suspend fun showFreeTrial(): Boolean {
        try {
            val appDataInfo = AppDataInfoManager.instance.getTodayData()
            val productStrategy = ProductStrategy.getInstance().productStrategy("detainmant_guide_app_pay_id")
            if (productStrategy != null &&
                GoogleBilling.queryProduct(productStrategy.first, productStrategy.second) != null
            ) {
                if (appDataInfo != null) {
                    return appDataInfo.showFreeTrialCount <= 2
                }
                return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Returns 1 when the pay_fail_switch remote flag is off. It returns -1 when retention was
     * already shown for the stored row or the product is unavailable. Otherwise it returns 0 and
     * raises showVipRetainCount.
     */
    suspend fun showVipRecovery(): Int {
        // makes sure the remote config repository is created before reading the switch
        AppHelpers.getFirebaseRepository()
        // If reading the remote config throws, the switch counts as on, so the remaining checks
        // still run.
        val payFailSwitch = try {
            FirebaseRemoteConfig.getInstance().getBoolean("pay_fail_switch")
        } catch (e: Throwable) {
            true
        }
        if (!payFailSwitch) {
            return 1
        }
        val appDataInfo = AppDataInfoManager.instance.getTodayData()
        // A showVipRetainCount of 1 or more blocks retention, so it is offered at most once per
        // stored row.
        if ((appDataInfo?.showVipRetainCount ?: 0) >= 1) {
            return -1
        }
        val product =
            ProductStrategy.getInstance().productStrategy("payment_fail_guide_app_pay_id")
        if (product == null || GoogleBilling.queryProduct(
                product.first,
                product.second
            ) == null
        ) {
            return -1
        }
        if (appDataInfo != null) {
            appDataInfo.showVipRetainCount = appDataInfo.showVipRetainCount + 1
            AppDataInfoManager.instance.insertAppData(appDataInfo)
        }
        return 0
    }
}

/**
 * Every field defaults to an empty string or zero, so a no-argument instance carries no purchase
 * details.
 */
data class VipPurchaseInfo(
    val vipFrom: String = "", val freeTrialDays: Int = 0,
    val purchaseDate: String = "",
    // The subscribed product and the end of its current period (ms); 0 when unknown.
    val productId: String = "", val endTime: Long = 0L
)
