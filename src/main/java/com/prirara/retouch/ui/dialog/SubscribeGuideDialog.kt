/*
 * Presents a subscription offer with a looping arrow animation and a price line built from the
 * billing product. initView binds the views, starts loading the product and starts the animation.
 * initVipInfo picks a product id through ProductStrategy, queries it, and formats the price with a
 * period label. Continue buys that product or a fallback id, close dismisses, and a completed
 * payment marks the app as VIP and closes the dialog. If no product was found, onResume refreshes
 * billing and retries after two seconds.
 */
package com.prirara.retouch.ui.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.Product
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.databinding.DialogSubscribeGuideBinding
import com.prirara.retouch.pay.google.ProductStrategy
import com.prirara.retouch.ui.base.BaseVipDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubscribeGuideDialog : BaseVipDialog(), View.OnClickListener {

    private var binding: DialogSubscribeGuideBinding? = null
    private var product: Product? = null

    override fun getLayoutId(): Int = R.layout.dialog_subscribe_guide

    override fun getAnalysisType(): Int = R.string.anal_vip_guide
    /**
     * Becomes false once initVipInfo has run; onResume retries only after that first attempt.
     */
    private var needInitVipInfo = true

    override fun onPaySuccess() {
        App.getApp().setVip(true)
        dismiss()
    }

    override fun initView(view: View?) {
        view ?: return
        binding = DialogSubscribeGuideBinding.bind(view)

        binding?.tvContinue?.setOnClickListener(this)
        binding?.ivClose?.setOnClickListener(this)

        lifecycleScope.launch {
            initVipInfo()
        }

        val originLeft = binding?.ivRight?.translationX ?: 0f
        // The arrow slides right by dp_11 and back every 350 ms, forever, because the animation
        // uses REVERSE with INFINITE repeats.
        val targetLeft = originLeft + resources.getDimension(R.dimen.dp_11)
        val ag = ObjectAnimator.ofFloat(
            binding?.ivRight, "translationX",
            originLeft, targetLeft
        )
        ag.duration = 350
        ag.interpolator = LinearInterpolator()
        ag.repeatMode = ValueAnimator.REVERSE
        ag.repeatCount = ValueAnimator.INFINITE
        ag.start()
    }

    private fun initVipInfo() {
        needInitVipInfo = false

        val pair = ProductStrategy.getInstance()
            .productStrategy("quick_payment_vip_id")
        // With no strategy result, the button shows the remove_brush_vip_1 text with "3" and
        // product stays null.
        if (pair == null) {
            binding?.tvContinue?.text = getString(R.string.remove_brush_vip_1, "3")
        } else {
            product = GoogleBilling.queryProduct(pair.first, pair.second)
            product?.run {
                // Maps the day count to a suffix: 30 gives "/" plus the month string, 365 the
                // year, 180 six months and 7 a week; any other count falls back to the month
                // label.
                val period = cycleUnit.toDays(cycleCount).run {
                    val value = "/"
                    when (this) {
                        30 -> {
                            value + App.getApp().getString(R.string.month)
                        }
                        365 -> {
                            value + App.getApp().getString(R.string.year)
                        }
                        180 -> {
                            value + App.getApp().getString(R.string.six_month)
                        }
                        7 -> {
                            value + App.getApp().getString(R.string.week)
                        }
                        else -> {
                            value + App.getApp().getString(R.string.month)
                        }
                    }
                }

                // Trial products use the trial-ends template and others use a250; both receive the
                // period suffix and the price.
                if (hasFreeTrialPeriod()) {
                    binding?.tvSubPrice?.text = App.getApp().getString(
                        R.string.trial_ends_vip_after,
                        period,
                        price
                    )
                } else {
                    binding?.tvSubPrice?.text = App.getApp()
                        .getString(
                            R.string.a250,
                            period, price
                        )
                }
            }
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvContinue -> {
                product?.run {
                    // Without a loaded product, the purchase uses the fixed "sku" id as a
                    // subscription.
                    pay(id, type)
                } ?: pay("sku", "subs")
            }
            R.id.ivClose -> {
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    var onDismissCallback: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }


    override fun onResume() {
        super.onResume()
        if (product == null && !needInitVipInfo) {
            lifecycleScope.launch {
                GoogleBilling.fetchActive()
                // Retries initVipInfo two seconds after fetchActive returns; if the product is
                // still missing, needInitVipInfo stays false, so the next resume retries again.
                delay(2 * 1000L)
                lifecycleScope.launch {
                    initVipInfo()
                }
            }
        }
    }
}
