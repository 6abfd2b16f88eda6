/*
 * Builds the VIP user info screen. initView checks that the required child views exist, wraps some
 * of them in a binding and loads the app icon into the icon view. It also sets up the
 * cancel-subscription link and then fills in the title and renewal date in a coroutine once the
 * view model returns the purchase info. The binding is cleared in onDestroy, and every later
 * access uses safe calls. initData and the three purchase callbacks have empty bodies.
 */
package com.prirara.retouch.ui.fragment.vip

import android.graphics.Paint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.bumptech.glide.Glide
import com.sysalor.common.util.DateUtil
import com.prirara.retouch.R
import databinding.FragmentProductEnBinding
import kotlinx.coroutines.launch
import views.ViewFinder

class VipUserInfoFragment : BaseVipFragment() {

    /**
     * Set in initView and nulled in onDestroy, so the coroutine's safe calls do nothing if they
     * run after that.
     */
    private var binding: FragmentProductEnBinding? = null

    override fun initView(view: View) {
        // The result is discarded, but the lookup still acts as a presence check: requireChild
        // throws if the layout lacks this view.
        requireChild<CardView>(R.id.card_icon, view)
        requireChild<ConstraintLayout>(R.id.cl_user_info_card, view)
        requireChild<FragmentContainerView>(R.id.fcv_vip_video_head, view)
        val ivIcon = requireChild<AppCompatImageView>(R.id.iv_icon, view)
        requireChild<AppCompatImageView>(R.id.iv_vip, view)
        val tvCancelSubscription = requireChild<AppCompatTextView>(R.id.tv_cancel_subscription, view)
        val tvTime = requireChild<AppCompatTextView>(R.id.tv_time, view)
        requireChild<AppCompatTextView>(R.id.tv_title, view)
        val tvVipTitle = requireChild<AppCompatTextView>(R.id.tv_vip_title, view)
        // The root view must be a ConstraintLayout, or this cast throws.
        binding = FragmentProductEnBinding(view as ConstraintLayout, ivIcon, tvCancelSubscription, tvTime, tvVipTitle)

        Glide.with(this)
            .load(R.drawable.ic_vip_app_round)
            .into(ivIcon)

        // With no activity or intent the block is skipped. A missing extra reads as 0, which does
        // not match, so the link keeps the visibility the layout gives it.
        activity?.intent?.getIntExtra("intent_click_position", 0)?.let {
            if (it == 101144) {
                binding?.tvCancelSubscription?.visibility = View.VISIBLE
            }
        }

        binding?.tvCancelSubscription?.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(CancelSubscriptionClickListener(this@VipUserInfoFragment))
        }

        launch {
            val vipPurchaseInfo = vipViewModel.getVipPurchaseInfo()

            binding?.tvVipTitle?.setText(R.string.vip_lib_access_to_all_functions)

            // The title is always set, but the renewal line only when endTime is positive. With
            // endTime 0, tvTime keeps its layout text.
            if (vipPurchaseInfo.endTime > 0) {
                // Text is the "renews" string followed by endTime formatted with the pattern taken
                // from resources.
                binding?.tvTime?.text = getString(R.string.renews_is) +
                        DateUtil.formatDate(vipPurchaseInfo.endTime, getString(R.string.vip_date_pattern))
            }
        }
    }

    // Finds a required child view or throws if it is missing.
    private inline fun <reified T : View> requireChild(id: Int, view: View): T {
        // A null lookup becomes a NullPointerException naming the resource, and a view of the
        // wrong type fails the cast to T.
        return ViewFinder.findChildViewById(id, view) as T?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_product_en
    }

    override fun onPurchaseFailed() {

    }

    override fun onPurchaseCanceled() {
    }

    override fun onPurchaseSuccess() {
    }

    override fun getAnalysisId(): Int {
        return R.string.anal_pay
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
