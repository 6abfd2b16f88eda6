/*
 * Runs a subscription purchase screen: pay logs a confirm-click event and starts a GoogleBilling
 * purchase with this activity as the listener. Billing results come back to onPurchases, which
 * sets the paying flag and calls onPaySuccess, onPayFailed or onPayCanceled, marking the user VIP
 * on success. While paying is true, back navigation is blocked. Page start and close events are
 * logged under getAnalyticsPageId, and also under AnalyticsMap.from(analyticsSource) when that is
 * non-empty.
 */
package com.prirara.retouch.ui.activity.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.interfaces.PurchaseListener
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.ui.base.BaseActivity
import com.prirara.retouch.viewmodels.vip.SubscriptionVipViewModel
import app.retouch.contract.ActivityIntentContract
import kotlinx.coroutines.launch
import com.sysalor.router.launcher.BaseActivityResultLauncher
import java.lang.ref.WeakReference

abstract class BaseVipActivity : BaseActivity(), PurchaseListener {
    internal val vipLauncher = BaseActivityResultLauncher<Any?, Any?>(
        this,
        ActivityIntentContract(1).apply {
            targetActivity = VipFreeTrialActivity::class.java
        },
    )

    val viewModel by viewModels<SubscriptionVipViewModel>()

    /**
     * This is read in onCreate, so a subclass must set it before calling super.onCreate for the
     * source-specific events to use it.
     */
    var analyticsSource = 0

    /**
     * onPurchases changes this through setPaying: true after code -2 and false after any other
     * code.
     */
    internal var paying = false

    internal var skuId = ""
    internal var productType = ""
    
    /**
     * Both events are logged before billing starts. The sku id and type are stored inside the
     * coroutine just before GoogleBilling.pay, which receives a WeakReference to this activity.
     */
    fun pay(skuId: String, productType: String) {
        if (AnalyticsMap.from(analyticsSource).isNotEmpty()) {
            analysis(
                this,
                resToString(R.string.anal_vip),
                AnalyticsMap.from(analyticsSource),
                resToString(R.string.anal_pay_confirm),
                resToString(R.string.anal_click)
            )
        }

        analysis(
            this,
            R.string.anal_vip,
            getAnalyticsPageId(),
            R.string.anal_pay_confirm,
            R.string.anal_click
        )
        lifecycleScope.launch {
            this@BaseVipActivity.skuId = skuId
            this@BaseVipActivity.productType = productType
            GoogleBilling.pay(
                WeakReference(this@BaseVipActivity),
                skuId,
                productType,
                this@BaseVipActivity
            )
        }
    }

    open fun setPaying(paying: Boolean) {
        this.paying = paying
    }

    override fun onBackPressed() {
        // Back is ignored while a purchase is in progress. Otherwise the screen closes with
        // RESULT_OK.
        if (paying) {
            return
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AnalyticsMap.from(analyticsSource).isNotEmpty()) {
            analysis(
                this,
                resToString(R.string.anal_vip),
                AnalyticsMap.from(analyticsSource),
                resToString(R.string.anal_page_start)
            )
        }

        analysis(this, R.string.anal_vip, getAnalyticsPageId(), R.string.anal_page_start)
    }

    override fun onDestroy() {
        // Close events are skipped for a VIP user, so after a successful purchase no page close is
        // logged.
        if (!App.instance.isVipUser()) {
            if (AnalyticsMap.from(analyticsSource).isNotEmpty()) {
                analysis(
                    this,
                    resToString(R.string.anal_vip),
                    AnalyticsMap.from(analyticsSource),
                    resToString(R.string.anal_page_close)
                )
            }

            analysis(this, R.string.anal_vip, getAnalyticsPageId(), R.string.anal_page_close)
        }
        super.onDestroy()
    }

    /**
     * This is final, so every billing result goes through this mapping. For example, code 5 falls
     * to else, which calls setPaying(false) and then onPayFailed.
     */
    final override fun onPurchases(code: Int, name: String?, extra: String?) {
        when (code) {
            -2 -> {
                setPaying(true)
            }
            -1 -> {
                setPaying(false)
                onPayFailed()
            }
            0 -> {
                if (AnalyticsMap.from(analyticsSource).isNotEmpty()) {
                    analysis(
                        this,
                        resToString(R.string.anal_vip),
                        AnalyticsMap.from(analyticsSource),
                        resToString(R.string.anal_sub_success)
                    )
                }

                analysis(
                    this,
                    R.string.anal_vip,
                    getAnalyticsPageId(),
                    R.string.anal_sub_success
                )
                // VIP is set before onPaySuccess runs, so the hook sees a VIP user.
                App.instance.setVip(true)
                setPaying(false)
                onPaySuccess()
            }
            1 -> {
                setPaying(false)
                onPayCanceled()
            }
            else -> {
                setPaying(false)
                onPayFailed()
            }
        }
    }

    abstract fun getAnalyticsPageId(): Int

    /**
     * Billing is unbound on every stop. This is final, so subclasses cannot skip it.
     */
    final override fun onStop() {
        GoogleBilling.unbind()
        super.onStop()
    }

    abstract fun onPaySuccess()
    abstract fun onPayFailed()
    abstract fun onPayCanceled()
}
