/*
 * Base for subscription screens: it logs analytics for a purchase attempt, starts a Google Play
 * purchase and turns the result code into loading changes and one of three subclass hooks. The
 * click position from the fragment arguments selects an extra analytics map, and getAnalysisId
 * tags the other events with the subclass's own id. pay must run while the fragment is attached,
 * and the billing connection is unbound whenever the fragment stops.
 */
package com.prirara.retouch.ui.fragment.vip

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.interfaces.PurchaseListener
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.ui.base.BaseFragment
import com.prirara.retouch.viewmodels.vip.SubscriptionVipViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

abstract class BaseVipFragment : BaseFragment(), PurchaseListener {
    //用来打点点击是哪个按钮
    private var clickPosition = 0
    /**
     * Scoped to the activity, so every fragment of the same activity gets the same
     * SubscriptionVipViewModel.
     */
    private val viewModelLazy by activityViewModels<SubscriptionVipViewModel>()
    val vipViewModel get() = viewModelLazy

    abstract fun getAnalysisId(): Int

    abstract fun onPurchaseCanceled()

    abstract fun onPurchaseFailed()

    abstract fun onPurchaseSuccess()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when there are no arguments or the key is absent.
        clickPosition = arguments?.getInt(
            "intent_click_position", 0
        ) ?: 0
    }

    override fun onStop() {
        GoogleBilling.unbind()
        super.onStop()
    }

    fun pay(skuId: String, skuType: String) {
        // The position-keyed event is sent only when AnalyticsMap has entries for clickPosition;
        // the id-keyed event below is sent whenever a context is present.
        if (AnalyticsMap.from(clickPosition).isNotEmpty()) {
            context?.analysis(
                R.string.anal_vip.resToString(),
                AnalyticsMap.from(clickPosition),
                R.string.anal_pay.resToString(),
                R.string.anal_click.resToString()
            )
        }
        context?.analysis(
            R.string.anal_vip,
            getAnalysisId(),
            R.string.anal_pay,
            R.string.anal_click
        )

        lifecycleScope.launch {
            // The activity is passed through a WeakReference; requireActivity throws if the
            // fragment is detached by the time the coroutine runs.
            GoogleBilling.pay(WeakReference(requireActivity()), skuId, skuType, this@BaseVipFragment)
        }
    }

    override fun onPurchases(code: Int, productId: String?, purchaseToken: String?) {
        // Code -2 only turns loading on and calls no hook; -1 and any unlisted code both end in
        // onPurchaseFailed.
        when (code) {
            0 -> {
                //成功
                if (AnalyticsMap.from(clickPosition).isNotEmpty()) {
                    context?.analysis(
                        R.string.anal_vip.resToString(),
                        AnalyticsMap.from(clickPosition),
                        R.string.anal_sub_success.resToString()
                    )
                }
                context?.analysis(
                    R.string.anal_vip,
                    getAnalysisId(),
                    R.string.anal_sub_success
                )
                // The vip flag is set before onPurchaseSuccess, so the subclass already sees it.
                App.getApp().vip = true
                setLoading(false)
                onPurchaseSuccess()
            }
            1 -> {
                setLoading(false)
                onPurchaseCanceled()
            }
            -1 -> {
                setLoading(false)
                onPurchaseFailed()
            }
            -2 -> setLoading(true)
            else -> {
                setLoading(false)
                onPurchaseFailed()
            }
        }
    }

    open fun setLoading(loading: Boolean) {
    }
}
