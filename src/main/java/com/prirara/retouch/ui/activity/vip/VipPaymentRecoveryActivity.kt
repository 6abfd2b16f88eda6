/*
 * Shows a full-screen payment-recovery offer for one subscription product, which is looked up by a
 * strategy key and queried through Google billing, and starts a purchase when the start area is
 * tapped. onCreate binds the layout, starts a looping arrow animation after a short delay and
 * calls initVipInfo. initVipInfo fills the price and period texts when the query returns and hands
 * the product to the view model, where payForSelectedProduct reads it. onPause pauses the
 * animation, and onResume resumes it and retries the query when the last one ended with no
 * product. A successful payment marks the user as VIP and closes the screen.
 */
package com.prirara.retouch.ui.activity.vip

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.Product
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.pay.google.ProductStrategy
import com.prirara.retouch.repositorys.vip.SubscriptionVipRepository
import databinding.ActivityVipPaymentRecoveryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipPaymentRecoveryActivity: BaseVipActivity() {

    private lateinit var paymentRecoveryBinding: ActivityVipPaymentRecoveryBinding
    private var product: Product? = null
    /**
     * Starts true so the onResume that follows onCreate does not launch a second query while the
     * first is still in flight; initVipInfo clears it when its query ends, with or without a
     * product.
     */
    private var isInfoLoading = true

    /**
     * Stays null until the 500 ms delay in onCreate has passed, so the lifecycle callbacks use
     * safe calls.
     */
    private var animator: ObjectAnimator? = null

    override fun getAnalyticsPageId(): Int = R.string.anal_payment_recovery

    override fun onPaySuccess() {
        App.instance.setVip(true)
        onBackPressed()
    }

    override fun onPayFailed() {
    }

    override fun onPayCanceled() {
    }

    override fun setPaying(paying: Boolean) {
        this.paying = paying
        // The overlay change runs on the lifecycle scope, so it is dropped once the activity is
        // destroyed.
        lifecycleScope.launch {
            paymentRecoveryBinding.includeLoading.root.visibility = if(paying) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is not locked on API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Binds only once per instance, so an existing binding is never replaced.
        if (!this::paymentRecoveryBinding.isInitialized) {
            paymentRecoveryBinding = ActivityVipPaymentRecoveryBinding.bind(layoutInflater.inflate(R.layout.activity_vip_payment_recovery, null, false))
        }
        setContentView(paymentRecoveryBinding.root)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                delay(500)
            }
            // Moves the icon from its current offset to that offset plus dp_11 and back, 350 ms
            // each way, with no end.
            val startValue = paymentRecoveryBinding.ivRightIcon.translationX
            val offset = resources.getDimension(R.dimen.dp_11)
            val animator = ObjectAnimator.ofFloat(paymentRecoveryBinding.ivRightIcon, "translationX", startValue, startValue + offset).apply {
                duration = 350L
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }
            this@VipPaymentRecoveryActivity.animator = animator
            animator.start()
        }

        initVipInfo()

        paymentRecoveryBinding.ivClose.setOnClickListener { onBackPressed() }
        paymentRecoveryBinding.clStart.setOnClickListener {
            lifecycleScope.launch {
                payForSelectedProduct()
            }
        }

        // Initial texts, replaced by initVipInfo once a product is found; each span covers the
        // whole string (4 and 2 characters).
        val textAction = SpannableStringBuilder("设置免费")
        val textFree = SpannableStringBuilder("设置")
        val style = ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_4EAA85))
        textAction.setSpan(style, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textFree.setSpan(style, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        paymentRecoveryBinding.tvPrice.text = textAction
        paymentRecoveryBinding.tvTime.text = textFree
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        animator = null
    }

    override fun onPause() {
        super.onPause()
        animator?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (animator?.isRunning == true) {
            animator?.resume()
        }
        // Retries only when the last query ended with no product. Setting the flag first stops
        // repeated resumes from stacking retries, and each retry refreshes billing state and waits
        // 2 s before it queries again.
        if (product == null && !isInfoLoading) {
            // retry get product
            isInfoLoading = true
            lifecycleScope.launch {
                GoogleBilling.fetchActive()
                delay(2000)
                initVipInfo()
            }
        }
    }

    private fun initVipInfo() {
        // query from google
        lifecycleScope.launch {
            // The flag clears once the query has finished.
            withContext(Dispatchers.IO) {
                // With a null result product stays null and the block below is skipped, so the
                // initial texts remain.
                val sku = ProductStrategy.getInstance().productStrategy("payment_fail_guide_app_pay_id")
                if (sku != null) {
                    product = GoogleBilling.queryProduct(sku.first, sku.second)
                }
            }
            // Cleared whatever the outcome, which lets onResume retry while product is still null.
            isInfoLoading = false
            // Local copy so the compiler can treat the mutable field as non-null below.
            val product = product
            if (product != null) {
                viewModel.setSelectedProduct(product)
                if (product.offer == null) {
                    val cycleDays = product.cycleUnit.toDays(product.cycleCount)
                    paymentRecoveryBinding.tvFreeTrial.visibility = View.GONE
                    paymentRecoveryBinding.tvPrice.text = product.price
                    paymentRecoveryBinding.tvTime.text = SubscriptionVipRepository.instance.getPeriodLabel(cycleDays)
                } else {
                    // A missing unit or count gives 0 days. For a free trial of 7 days, tvPrice
                    // shows 7 and tvTime the days string; offer types other than the two below
                    // leave the texts unchanged.
                    val cycleDays = product.offer?.cycleUnit?.toDays(product.offer?.cycleCount ?: 0) ?: 0
                    val type = product.offer?.type
                    if (type == "freeTrial") {
                        paymentRecoveryBinding.tvFreeTrial.visibility = View.VISIBLE
                        paymentRecoveryBinding.tvPrice.text = cycleDays.toString()
                        paymentRecoveryBinding.tvTime.text = getString(R.string.days)
                    } else if (type == "offer") {
                        paymentRecoveryBinding.tvFreeTrial.visibility = View.GONE
                        paymentRecoveryBinding.tvPrice.text = product.offer?.price
                        paymentRecoveryBinding.tvTime.text = SubscriptionVipRepository.instance.getPeriodLabel(cycleDays)
                    }
                }

                // update product texts
                val productTexts = viewModel.getProductTexts(product)
                paymentRecoveryBinding.tvFreeTrialInfo.visibility = View.VISIBLE
                paymentRecoveryBinding.tvFreeTrialInfo.text = productTexts.first
                paymentRecoveryBinding.tvStartDesc.text = productTexts.second
            }
        }
    }

    internal fun payForSelectedProduct() {
        // Uses the product that initVipInfo stored; until one is found, pay gets the fixed
        // arguments "sku" and "subs".
        if (viewModel.selectedProduct.value == null) {
            pay("sku", "subs")
        } else {
            viewModel.selectedProduct.value?.let { pay(it.id, it.type) }
        }
    }
}
