/*
 * Shows a payment retry screen for one product, whose SKU id and product type arrive as intent
 * extras. onCreate builds the binding once through inflateBinding, which checks every required
 * view, then wires the close icon to back navigation and the start text to pay with the stored
 * product. setPaying copies the paying flag onto the loading overlay. A successful payment marks
 * the user as VIP before leaving the screen.
 */
package com.prirara.retouch.ui.activity.vip

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.model.ThreePartBinding
import com.sysalor.common.databinding.LayoutViewLoadingBinding
import com.prirara.retouch.App
import com.prirara.retouch.R
import kotlinx.coroutines.launch
import views.ViewLookup

class VipPaymentRetryActivity : BaseVipActivity() {
    override fun getAnalyticsPageId() = R.string.anal_payment_retry

    lateinit var binding: ThreePartBinding

    var retrySkuId = ""
    var retryProductType = ""

    override fun setPaying(show: Boolean) {
        paying = show
        // lifecycleScope runs on the main dispatcher, so the overlay is toggled on the UI thread
        // whichever thread calls setPaying.
        lifecycleScope.launch {
            (binding.c as LayoutViewLoadingBinding).root.isVisible = show
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested on every API level except 26 (Android 8.0).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        super.onCreate(savedInstanceState)
        // The layout is inflated only if no binding has been assigned yet, so an existing binding
        // is reused.
        if (!this::binding.isInitialized) {
            binding = inflateBinding()
        }

        setContentView(binding.b as ConstraintLayout)

        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Missing extras become empty strings, which are then passed unchanged to pay on each tap.
        retrySkuId = intent.getStringExtra("retrySkuId") ?: ""
        retryProductType = intent.getStringExtra("retryProductType") ?: ""

        (binding.d as AppCompatImageView).setOnClickListener { onBackPressed() }
        (binding.e as AppCompatTextView).setOnClickListener {
            lifecycleScope.launch {
                pay(retrySkuId, retryProductType)
            }
        }
    }

    override fun onPaySuccess() {
        // The VIP flag is stored first, and the screen then leaves through the regular back
        // handling.
        App.instance.setVip(true)
        onBackPressed()
    }

    override fun onPayFailed() {

    }

    override fun onPayCanceled() {

    }

    // Looks up each required view in turn and reports the first one that is missing.
    private fun inflateBinding(): ThreePartBinding {
        val view = layoutInflater.inflate(
            R.layout.activity_vip_payment_retry,
            null,
            false
        )
        // id always holds the view currently being checked, so the throw at the end names the
        // first view that is missing. For example, if guide_end exists but guide_start does not,
        // the message names guide_start.
        var id = R.id.guide_end
        if ((ViewLookup.findChildViewById(id, view) as Guideline?) != null) {
            id = R.id.guide_start
            if ((ViewLookup.findChildViewById(id, view) as Guideline?) != null) {
                id = R.id.include_loading
                // The included loading layout gets its own binding so the overlay can be shown and
                // hidden later.
                val loadingView = ViewLookup.findChildViewById<android.view.View>(id, view)
                if (loadingView != null) {
                    val loadingBinding = LayoutViewLoadingBinding.bind(loadingView)
                    id = R.id.iv_close
                    val ivClose = ViewLookup.findChildViewById(id, view) as AppCompatImageView?
                    if (ivClose != null) {
                        id = R.id.iv_payment_retry
                        // The two guidelines, iv_payment_retry and tv_tips are only checked for
                        // presence and are not kept in the binding.
                        if ((ViewLookup.findChildViewById(id, view) as AppCompatImageView?) != null) {
                            id = R.id.tv_start
                            val tvStart = ViewLookup.findChildViewById(id, view) as AppCompatTextView?
                            if (tvStart != null) {
                                id = R.id.tv_tips
                                if ((ViewLookup.findChildViewById(id, view) as AppCompatTextView?) != null) {
                                    return ThreePartBinding(view as ConstraintLayout, loadingBinding, ivClose, tvStart, 1)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
