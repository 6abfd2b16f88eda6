/*
 * Base subscription dialog that logs analytics when it opens and closes and when a purchase
 * succeeds. It starts a billing flow through GoogleBilling with itself as the purchase listener,
 * and on result code 0 it calls onPaySuccess. Subclasses supply the analytics type and the success
 * handling. Billing is unbound when the view is destroyed.
 */
package com.prirara.retouch.ui.base

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.interfaces.PurchaseListener
import com.prirara.retouch.App
import com.prirara.retouch.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

abstract class BaseVipDialog : BaseDialogFragment(), PurchaseListener {
    abstract fun onPaySuccess()
    abstract fun getAnalysisType(): Int

    fun pay(skuId: String, skuType: String) {
        context?.analysis(R.string.anal_vip, R.string.anal_vip_guide, R.string.anal_pay, R.string.anal_click)
        // Runs in lifecycleScope, so it is cancelled with the fragment, and the activity is passed
        // only through a WeakReference.
        lifecycleScope.launch {
            GoogleBilling.pay(WeakReference(requireActivity()), skuId, skuType, this@BaseVipDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.analysis(R.string.anal_vip, getAnalysisType(), R.string.anal_page_start)
        // The style must be set in onCreate, before the dialog itself is created.
        setStyle(STYLE_NO_TITLE, R.style.OneTimeDialogStyle)
    }

    override fun onDestroy() {
        // The close event is logged only if isVipUser is false at destroy time.
        if (App.instance.isVipUser().not()) {
            context?.analysis(R.string.anal_vip, getAnalysisType(), R.string.anal_page_close)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        GoogleBilling.unbind()
        super.onDestroyView()
    }

    override fun onPurchases(code: Int, sku: String?, msg: String?) {
        // Only code 0 counts as success; -1, -2 and any other code do nothing.
        when (code) {
            -2 -> {}
            -1 -> {}
            0 -> {
                context?.analysis(R.string.anal_vip, getAnalysisType(), R.string.anal_sub_success)
                onPaySuccess()
            }
        }
    }
}
