/*
 * Shows a bottom-anchored purchase sheet for one VIP product. onCreate inflates the layout, checks
 * that the required child views exist, collects them into VipPromotionViews and wires the close
 * and pay taps. It also starts a nudge animation on the right icon and fills the free-plan title
 * and reset countdown from FreePlanRepository. initVipInfo looks up the product on an IO thread
 * and pushes it into the view model and the card texts; pay taps do nothing until that product is
 * found. When a payment fails or is cancelled, startPayFailJump uses viewModel.showVipRecovery to
 * pick a recovery or retry screen.
 */
package com.prirara.retouch.ui.activity.vip

import com.prirara.retouch.repositorys.plan.free.FreePlanRepository
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.util.AppHelpers
import app.ui.VipPromotionViews
import cardbinding.VipCardBinding
import com.sysalor.common.databinding.LayoutViewLoadingBinding
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.Product
import com.prirara.retouch.R
import com.prirara.retouch.pay.google.ProductStrategy
import java.util.Date
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import views.ViewFinder

class VipPromotionActivity : BaseVipActivity() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Created 500 ms after onCreate, paused in onPause, resumed in onResume, and cancelled and
     * cleared in onDestroy.
     */
    private var pulseAnimator: ObjectAnimator? = null
    /**
     * Cleared in onDestroy, so coroutines that finish later reach the views only through safe
     * calls and then do nothing.
     */
    private var promotionViews: VipPromotionViews? = null
    /**
     * Set only by initVipInfo; while it is null, the pay tap returns early and onResume may start
     * a reload.
     */
    private var vipProduct: Product? = null
    /**
     * Cleared when initVipInfo's coroutine starts, not when it ends; onResume reloads only while
     * this is false and no product is held.
     */
    private var isFirstLoad = true

    override fun getAnalyticsPageId(): Int {
        return R.string.anal_promotion
    }

    override fun onPaySuccess() {
        // The result is set before the screen closes so the caller sees RESULT_OK.
        setResult(RESULT_OK)
        onBackPressed()
    }

    override fun onPayFailed() {
        // A failure and a cancel are handled the same way: the fail jump runs in an IO coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            startPayFailJump()
        }
    }

    override fun onPayCanceled() {
        lifecycleScope.launch(Dispatchers.IO) {
            startPayFailJump()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        analyticsSource = intent.getIntExtra("intent_click_position", 0)

        // The portrait lock is skipped only on API 26 and is set before super.onCreate runs.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        val inflatedView = layoutInflater.inflate(R.layout.activity_vip_promotion, null, false)

        // Fails with the resource name of a required view that the layout lacks
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // btn_pay, rbtn_1, rbtn_2 and tv_google_info are only checked to exist and are not kept.
        if (ViewFinder.findChildView<View>(R.id.btn_pay, inflatedView) == null) {
            missingView(inflatedView, R.id.btn_pay)
        }
        val payLayout = ViewFinder.findChildView(R.id.cl_pay, inflatedView) as ConstraintLayout?
            ?: missingView(inflatedView, R.id.cl_pay)
        val vipCardView = ViewFinder.findChildView<View>(R.id.cl_vip_card, inflatedView)
            ?: missingView(inflatedView, R.id.cl_vip_card)
        if (ViewFinder.findChildView<View>(R.id.rbtn_1, vipCardView) == null) {
            missingView(vipCardView, R.id.rbtn_1)
        }
        if (ViewFinder.findChildView<View>(R.id.rbtn_2, vipCardView) == null) {
            missingView(vipCardView, R.id.rbtn_2)
        }
        val rbtn3 = ViewFinder.findChildView(R.id.rbtn_3, vipCardView) as AppCompatRadioButton?
            ?: missingView(vipCardView, R.id.rbtn_3)
        val vipCard = VipCardBinding(1, vipCardView as ConstraintLayout, rbtn3)
        val loadingView = ViewFinder.findChildView<View>(R.id.include_loading, inflatedView)
            ?: missingView(inflatedView, R.id.include_loading)
        val loadingBinding = LayoutViewLoadingBinding.bind(loadingView)
        val closeIcon = ViewFinder.findChildView(R.id.iv_close, inflatedView) as AppCompatImageView?
            ?: missingView(inflatedView, R.id.iv_close)
        val rightIcon = ViewFinder.findChildView(R.id.iv_right_icon, inflatedView) as AppCompatImageView?
            ?: missingView(inflatedView, R.id.iv_right_icon)
        val freePlanResetTime =
            ViewFinder.findChildView(R.id.tv_free_plan_reset_time, inflatedView) as AppCompatTextView?
                ?: missingView(inflatedView, R.id.tv_free_plan_reset_time)
        if (ViewFinder.findChildView<View>(R.id.tv_google_info, inflatedView) == null) {
            missingView(inflatedView, R.id.tv_google_info)
        }
        val productInfo = ViewFinder.findChildView(R.id.tv_product_info, inflatedView) as AppCompatTextView?
            ?: missingView(inflatedView, R.id.tv_product_info)
        val title = ViewFinder.findChildView(R.id.tv_title, inflatedView) as AppCompatTextView?
            ?: missingView(inflatedView, R.id.tv_title)

        val promotionViews = VipPromotionViews()
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        promotionViews.root = inflatedView as ConstraintLayout
        promotionViews.payLayout = payLayout
        promotionViews.vipCard = vipCard
        promotionViews.loadingBinding = loadingBinding
        promotionViews.closeIcon = closeIcon
        promotionViews.rightIcon = rightIcon
        promotionViews.freePlanResetTime = freePlanResetTime
        promotionViews.productInfo = productInfo
        promotionViews.title = title
        this.promotionViews = promotionViews
        this.setContentView(promotionViews.root)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so with BOTTOM gravity the window becomes a
        // full-width sheet sized to its content.
        window.setLayout(-1, -2)
        window.setGravity(Gravity.BOTTOM)
        promotionViews.closeIcon.setOnClickListener(View.OnClickListener {
            finish()
        })
        promotionViews.payLayout.setOnClickListener(View.OnClickListener {
            // The paying flag blocks a second tap while a purchase is in progress; setPaying(true)
            // is called only after pay has started, and only when a product exists.
            if (!paying) {
                vipProduct?.let { pay(it.id, it.type) } ?: return@OnClickListener
                lifecycleScope.launch { setPaying(true) }
            }
        })
        initVipInfo()
        // After 500 ms the icon slides dp_11 to the right and back, 350 ms each way, repeating
        // forever.
        launch {
            delay(500)
            this@VipPromotionActivity.promotionViews?.rightIcon?.let {
                pulseAnimator = ObjectAnimator.ofFloat(
                    it,
                    "translationX",
                    it.translationX,
                    it.translationX + resources.getDimension(R.dimen.dp_11)
                )
                pulseAnimator?.duration = 350
                pulseAnimator?.repeatMode = ValueAnimator.REVERSE
                pulseAnimator?.repeatCount = ValueAnimator.INFINITE
                pulseAnimator?.start()
            }
        }
        lifecycleScope.launch {
            // If there is no free plan, the title and reset text keep their layout values.
            val planInfoBean = FreePlanRepository.instance.getFreePlan()
            if (planInfoBean != null) {
                // A weekly plan uses a124 and any other plan uses a102; both show the available
                // count.
                val planName = if (planInfoBean.isWeek) {
                    getString(R.string.a124, planInfoBean.availableCount().toString())
                } else {
                    getString(R.string.a102, planInfoBean.availableCount().toString())
                }
                this@VipPromotionActivity.promotionViews?.title?.text = planName

                val currentTime = Date(System.currentTimeMillis())
                val resetTime = Date(planInfoBean.planEndDate)
                // The milliseconds left until planEndDate are turned into hours (h) and days (d).
                val timeDiff = resetTime.time - currentTime.time
                val h = timeDiff.toFloat() / 3600000
                val d = timeDiff.toFloat() / 86400000
                // Example: 30 h gives z118 with 2; 60 h gives d = 2.5, rounded up to 3, so z118
                // with 3; 10.2 h gives z119 with 11; 0.5 h, or a date already past (negative h),
                // gives z120 with 1. Then p235 is added after a space.
                val hours = when {
                    h in 25f..47f -> {
                        getString(R.string.z118, 2.toString())
                    }
                    h > 47 -> {
                        getString(R.string.z118, ceil(d).toInt().toString())
                    }
                    h <= 1 -> {
                        getString(R.string.z120, 1.toString())
                    }
                    else -> {
                        getString(R.string.z119, ceil(h).toInt().toString())
                    }
                } + " " + getString(R.string.p235)
                this@VipPromotionActivity.promotionViews?.freePlanResetTime?.text = hours
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator is cancelled so it stops driving the icon after the activity is gone.
        pulseAnimator?.cancel()
        pulseAnimator = null
        promotionViews = null
    }

    override fun onPause() {
        super.onPause()
        pulseAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Calls finish when the app reports a VIP user, but the rest of onResume still runs.
        if (AppHelpers.getApp().isVipUser()) {
            finish()
        }
        if ((pulseAnimator?.isRunning == true)) {
            pulseAnimator?.resume()
        }
        if (vipProduct == null && !isFirstLoad) {
            // Refreshes active purchases, waits 2 s, and then queries the product again.
            lifecycleScope.launch {
                // Try to fetch active subscription from Google Play
                GoogleBilling.fetchActive()

                // Await for 2 seconds
                delay(2000)

                // Re-initialize
                initVipInfo()
            }
        }
    }

    private fun initVipInfo() {
        lifecycleScope.launch {
            isFirstLoad = false
            withContext(Dispatchers.IO) {
                // productStrategy gives a pair (product id, product type) or null; if it is null,
                // vipProduct stays as it was.
                ProductStrategy.getInstance().productStrategy("quick_payment_vip_id")
                    ?.let { skuId ->
                        vipProduct = GoogleBilling.queryProduct(
                            skuId.first,
                            skuId.second
                        )
                    }
            }

            // Runs back on the coroutine's original dispatcher after the IO query. rbtn3 is shown
            // only when the product has a free trial, and it and productInfo get the texts from
            // the view model.
            vipProduct?.let {
                viewModel.setSelectedProduct(it)
                promotionViews?.vipCard?.rbtn3?.isVisible = it.hasFreeTrialPeriod()
                val (reversedPrice, priceDisplayText) = viewModel.getProductTexts(it)
                promotionViews?.vipCard?.rbtn3?.text = reversedPrice
                promotionViews?.productInfo?.text = priceDisplayText
            }
        }
    }

    override fun setPaying(isPaying: Boolean) {
        // The flag is set at once so the pay tap guard takes effect immediately; the loading
        // overlay is toggled in a coroutine.
        paying = isPaying
        lifecycleScope.launch {
            promotionViews?.loadingBinding?.root?.isVisible = isPaying
        }
    }

    private suspend fun startPayFailJump() {
        // State 0 opens the recovery screen, state 1 starts a payment retry with the inherited
        // skuId and productType, and any other value does nothing.
        val state = viewModel.showVipRecovery()
        when (state) {
            0 -> {
                val intent = Intent(this, VipPaymentRecoveryActivity::class.java)
                startActivity(intent)
            }

            1 -> {
                ViewFinder.startPaymentRetry(this, skuId, productType)
            }
        }
    }
}
