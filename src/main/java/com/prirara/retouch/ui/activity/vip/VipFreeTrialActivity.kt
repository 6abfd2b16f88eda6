/*
 * Shows a free-trial purchase screen, builds its view binding by hand from an inflated layout,
 * then loads one product for a fixed strategy key and fills the trial and price texts from it.
 * Half a second after creation, a coroutine starts an endless back-and-forth nudge on the right
 * icon, which onPause pauses. The vipInfoPending flag lets onResume retry the product lookup once
 * a first load has begun and no product is stored. Payment callbacks from the base class toggle
 * the loading overlay, mark the app as VIP on success, or send failures and cancellations to a
 * recovery or retry screen.
 */
package com.prirara.retouch.ui.activity.vip

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import databinding.ActivityVipFreeTrialBinding
import views.ViewFinder
import com.sysalor.common.databinding.LayoutViewLoadingBinding
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.Product
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.pay.google.ProductStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipFreeTrialActivity : BaseVipActivity() {

    /**
     * 页面标签id
     */
    override fun getAnalyticsPageId(): Int {
        return R.string.anal_free_trial
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // No enter animation is given for the revealed screen, and this one fades out.
        // onPaySuccess also leaves through here, so it fades out too.
        overridePendingTransition(0, R.anim.anim_alpha_out)
    }

    private var animator: ObjectAnimator? = null

    private var product: Product? = null

    /**
     * Cleared as soon as initVipInfo starts, so onResume only schedules a retry after a first load
     * has begun.
     */
    private var vipInfoPending = true

    private var binding: ActivityVipFreeTrialBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 8.0 上不锁定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        val root =
            layoutInflater.inflate(R.layout.activity_vip_free_trial, null, false)

        // 缺少必需的子控件时抛出异常
        fun <T : View> requiredView(id: Int): T {
            // A missing id throws NullPointerException naming the resource. A view of the wrong
            // class fails with ClassCastException where the result is assigned to its concrete
            // type.
            @Suppress("UNCHECKED_CAST")
            return ViewFinder.findChildViewById(id, root) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(id))
                )
        }

        val clStart = requiredView<ConstraintLayout>(R.id.cl_start)
        val guidEnd = requiredView<Guideline>(R.id.guide_end)
        val guidStart = requiredView<Guideline>(R.id.guide_start)
        val loadingBinding =
            LayoutViewLoadingBinding.bind(requiredView(R.id.include_loading))
        val ivClose = requiredView<AppCompatImageView>(R.id.iv_close)
        val ivIcon = requiredView<AppCompatImageView>(R.id.iv_icon)
        val ivRightIcon = requiredView<AppCompatImageView>(R.id.iv_right_icon)
        val tvDesc = requiredView<AppCompatTextView>(R.id.tv_desc)
        val tvFreeTrialInfo = requiredView<AppCompatTextView>(R.id.tv_free_trial_info)
        val tvStart = requiredView<AppCompatTextView>(R.id.tv_start)
        val tvStartDesc = requiredView<AppCompatTextView>(R.id.tv_start_desc)

        // guidEnd, guidStart, ivIcon and tvStart are looked up only so their absence throws; they
        // are not passed into the binding.
        binding = ActivityVipFreeTrialBinding(
            root as ConstraintLayout, clStart, loadingBinding, ivClose, ivRightIcon, tvDesc,
            tvFreeTrialInfo, tvStartDesc
        )

        setContentView(binding!!.root)
        // The root was inflated without a parent, so the window is stretched to full size here.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // The wait runs off the main thread, and the block below resumes on the main
                // dispatcher of lifecycleScope.
                delay(500)
            }
            binding?.ivRightIcon?.let {
                val translationX = it.translationX
                // Moves between the current offset and that offset plus dp_11, 350 ms each way. If
                // the dimension resolves to 33 px and the offset is 0, the icon goes 0→33→0 every
                // 700 ms until cancelled.
                animator = ObjectAnimator
                    .ofFloat(
                        it,
                        "translationX",
                        translationX,
                        resources.getDimension(R.dimen.dp_11) + translationX
                    )
                    .apply {
                        duration = 350
                        repeatMode = ValueAnimator.REVERSE
                        repeatCount = ValueAnimator.INFINITE
                        start()
                    }
            }
        }

        lifecycleScope.launch {
            initVipInfo()
        }

        // Both targets use the same listener class, told apart only by the 0 and 1 passed in.
        binding?.ivClose?.setOnClickListener(VipFreeTrialClickListener(this, 0))
        binding?.clStart?.setOnClickListener(VipFreeTrialClickListener(this, 1))

        // 突出显示 free 文字
        val free = getString(R.string.free)
        val description = getString(R.string.z104, free)
        val spannableString = SpannableStringBuilder(description)
        // If free isn't found, startIndex is -1, so start becomes 0 while endIndex becomes
        // free.length - 1. With "FREE" found at index 10, both spans cover 10 to 14.
        val startIndex = description.indexOf(free)
        val endIndex = startIndex + free.length
        val foregroundColorSpan =
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF3973FF))
        // The true flag makes 17 a dip value, not pixels.
        val textSizeSpan = AbsoluteSizeSpan(17, true)
        val start = if(startIndex < 0) {
            0
        } else {
            startIndex
        }
        spannableString.setSpan(foregroundColorSpan, start, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            textSizeSpan,
            start,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.replace(start, endIndex, getString(R.string.free))
        binding?.tvDesc?.text = spannableString
    }


    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        animator = null
        // Dropping the binding turns later binding?. accesses from still-pending work into no-ops.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        animator?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The animator stays null for the first 500 ms, so a resume before then does nothing.
        animator?.let {
            if (it.isRunning) {
                it.resume()
            }
        }
        // The retry refreshes active purchases, waits two seconds, then repeats the whole product
        // lookup.
        if (product == null && !vipInfoPending) {
            lifecycleScope.launch {
                GoogleBilling.fetchActive()
                delay(2000)
                initVipInfo()
            }
        }
    }

    private suspend fun initVipInfo() {
        vipInfoPending = false
        withContext(Dispatchers.IO) {
            // If the strategy yields no pair, product keeps its previous value and the texts below
            // are left unchanged.
            ProductStrategy.getInstance().productStrategy("detainmant_guide_app_pay_id")
                ?.let {
                    product = GoogleBilling.queryProduct(
                        it.first,
                        it.second
                    )
                }

        }

        product?.let {
            viewModel.setSelectedProduct(it)
            val pair = viewModel.getProductTexts(it)
            binding?.tvFreeTrialInfo?.visibility =
                if (it.hasFreeTrialPeriod()) View.VISIBLE else View.GONE
            binding?.tvFreeTrialInfo?.text = pair.first
            binding?.tvStartDesc?.text = pair.second
            binding?.tvStartDesc?.visibility = View.VISIBLE
        }
    }

    override fun setPaying(paying: Boolean) {
        this.paying = paying
        // The overlay change is posted through lifecycleScope, so it runs on the main thread even
        // when setPaying is called from another thread.
        lifecycleScope.launch {
            binding?.includeLoading?.root?.visibility = if (paying) View.VISIBLE else View.GONE
        }
    }

    override fun onPaySuccess() {
        lifecycleScope.launch {
            // Waits half a second before flagging VIP and closing through onBackPressed.
            delay(500)
            App.instance.setVip(true)
            onBackPressed()
        }
    }

    override fun onPayFailed() {
        // Failure and cancellation share one path, run off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            startPayFailJump()
        }
    }

    override fun onPayCanceled() {
        lifecycleScope.launch(Dispatchers.IO) {
            startPayFailJump()
        }
    }

    private suspend fun startPayFailJump() {
        val showVipRecovery = viewModel.showVipRecovery()
        // 0 opens the recovery screen, and 1 opens a payment retry for the base class's skuId and
        // productType. Either way this screen then finishes, and any other value leaves it open.
        when (showVipRecovery) {
            0 -> {
                startActivity(Intent(this, VipPaymentRecoveryActivity::class.java))
                finish()
            }

            1 -> {
                ViewFinder.openPaymentRetry(this, skuId, productType)
                finish()
            }
        }
    }
}
