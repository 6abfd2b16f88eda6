/*
 * Shows the invite-friend promotion as a window over a subscription base activity. onCreate
 * inflates the layout and checks that each required child view exists. It then wraps the root and
 * five of those views in a LayoutBinding, fills texts from a remote-config count and wires the
 * close, free and invite controls to InviteFriendClickListener. A successful payment closes the
 * screen with RESULT_OK, while failed or canceled payments leave it open, and onDestroy drops the
 * binding.
 */
package com.prirara.retouch.ui.activity.settings

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.prirara.retouch.R
import com.prirara.retouch.repositorys.firebase.RemoteConfig
import com.prirara.retouch.repositorys.vip.SubscriptionVipRepository
import com.prirara.retouch.ui.activity.vip.BaseVipActivity
import app.ui.LayoutBinding
import com.prirara.retouch.App
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import views.ViewFinder as ViewUtil

class InviteFriendActivity : BaseVipActivity() {

    /**
     * Set only after every required view is found in onCreate and cleared in onDestroy, so it is
     * null outside that span.
     */
    private var binding: LayoutBinding? = null
    override fun getAnalyticsPageId(): Int {
        return R.string.anal_promotion
    }

    /**
     * Runs in the activity's coroutine scope: waits 200 ms, then returns RESULT_OK to the caller
     * and closes the screen.
     */
    override fun onPaySuccess() {
        launch {
            delay(200)
            setResult(RESULT_OK)
            onBackPressed()
        }
    }

    override fun onPayFailed() {

    }

    override fun onPayCanceled() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is locked on every SDK level except 26 (Android 8.0), where the requested
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root is attached later by setContentView, once the
        // required views are confirmed.
        val inflate = layoutInflater.inflate(R.layout.activity_invite_friends, null, false)
        // i always holds the ID being checked, so when a lookup fails the exception below names
        // that view, for example btn_invite if it is missing.
        var i = R.id.btn_free
        val second = ViewUtil.findChildViewById(i, inflate) as AppCompatButton?
        if (second != null) {
            i = R.id.btn_invite
            val extra = ViewUtil.findChildViewById(i, inflate) as AppCompatButton?
            if (extra != null) {
                i = R.id.iv_close
                val first = ViewUtil.findChildViewById(i, inflate) as AppCompatImageView?
                if (first != null) {
                    i = R.id.iv_gift
                    // iv_gift, iv_invite_title, tv_google_info and tv_invite_product_info only
                    // have to exist; they are not kept in the binding.
                    if ((ViewUtil.findChildViewById(i, inflate) as AppCompatImageView?) != null) {
                        i = R.id.iv_invite_title
                        if ((ViewUtil.findChildViewById(i, inflate) as AppCompatTextView?) != null) {
                            i = R.id.tv_free_info
                            val third = ViewUtil.findChildViewById(i, inflate) as AppCompatTextView?
                            if (third != null) {
                                i = R.id.tv_google_info
                                if ((ViewUtil.findChildViewById(i, inflate) as AppCompatTextView?) != null) {
                                    i = R.id.tv_invite_friends
                                    val fourth = ViewUtil.findChildViewById(i, inflate) as AppCompatTextView?
                                    if (fourth != null) {
                                        i = R.id.tv_invite_product_info
                                        if ((ViewUtil.findChildViewById(i, inflate) as AppCompatTextView?) != null) {
                                            // The root must be a ConstraintLayout, or this cast
                                            // throws ClassCastException.
                                            binding = LayoutBinding(inflate as ConstraintLayout, second, extra, first, third, fourth,  0)
                                            setContentView(inflate)
                                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                            // Together with the full-width, wrap-height layout,
                                            // this shows the window as a bottom sheet.
                                            window.setGravity(Gravity.BOTTOM)
                                            launch {
                                                // Example: with a Benefit_Count of 20 (also the
                                                // default passed here), both info texts are
                                                // formatted with "20", while the invite button
                                                // always gets "3".
                                                val i = AppRemoteConfigs.instance.getInt("Benefit_Count", 20)
                                                (binding?.fourth  as? AppCompatTextView)?.text = getString(R.string.a232, "$i")
                                                (binding?.third  as? AppCompatTextView)?.text = getString(R.string.a233, "${i}")
                                                (binding?.extra as? AppCompatButton)?.text = getString(R.string.remove_brush_vip_1,
                                                    "3")
                                                // collect suspends this coroutine while the flow
                                                // keeps emitting, so anything placed after it would
                                                // not run until collection ends.
                                                viewModel.selectedProductFlow.collect(ProductFlowCollector.INSTANCE)
                                            }
                                            // Action codes 0, 1 and 2 go to the close icon, the
                                            // free button and the invite button, matching the
                                            // branches in InviteFriendClickListener.
                                            binding?.apply {
                                                first.setOnClickListener(InviteFriendClickListener(this@InviteFriendActivity, 0))
                                                second.setOnClickListener(InviteFriendClickListener(this@InviteFriendActivity, 1))
                                                extra.setOnClickListener(InviteFriendClickListener(this@InviteFriendActivity, 2))
                                            }
                                            lifecycleScope.launch {
                                                viewModel
                                                SubscriptionVipRepository.instance
                                                App.getApp().getFirebaseRepository()
                                                val data = RemoteConfig.getVipStrategy()
                                            }
                                            // Reached only when all nine lookups succeed; any
                                            // failure falls through to the throw.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(i)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the destroyed view tree is not held through the
        // binding.
        binding = null
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
