/*
 * Hosts the VIP subscription screen, which puts either a purchase fragment or a user-info fragment
 * into the single container vip_main_sub_vip, depending on whether the app reports a VIP user.
 * onCreate reads the click position, sets the lazily inflated layout, registers the view model as
 * a lifecycle observer and commits the matching fragment. When a non-VIP user presses back, the
 * screen may first offer a free trial through vipLauncher. A successful purchase goes through
 * onPaySuccess, which either closes the screen or swaps in the user-info fragment.
 */
package com.prirara.retouch.ui.activity.vip

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import bindings.ActivityVipMainSubscriptionBinding
import com.sysalor.common.util.StatusBarUtil
import com.sysalor.googlepay.GoogleBilling
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.ui.fragment.vip.VipUserInfoFragment
import com.prirara.retouch.ui.fragment.vip.main.VipMainSubscriptionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import views.ViewLookup

class VipMainSubscriptionActivity : BaseVipActivity() {
    override fun getAnalyticsPageId() = R.string.anal_buy

    /**
     * The layout is inflated without a parent on first access, which is the setContentView call in
     * onCreate. If the container is missing, this fails at once with a NullPointerException naming
     * its resource, rather than later inside the fragment transaction.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(
            R.layout.activity_vip_main_subscription,
            null,
            false
        )
        val id = R.id.vip_main_sub_vip
        // The layout must contain the fragment container.
        if ((ViewLookup.findChildViewById(id, view) as FragmentContainerView?) == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        ActivityVipMainSubscriptionBinding(view as ConstraintLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This defaults to 0 when the extra is absent. It is assigned before super.onCreate and is
        // later passed to the purchase fragment under the same key.
        analyticsSource = intent.getIntExtra("intent_click_position", 0)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        StatusBarUtil.setLightMode(this@VipMainSubscriptionActivity)
        lifecycle.addObserver(viewModel)

        if (App.instance.isVipUser()) {
            showUserInfoFragment()
        } else {
            // allowStateLoss lets the commit go ahead even after state has been saved, at the cost
            // that the transaction may be lost on restore.
            supportFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(
                    R.anim.anim_alpha_in,
                    R.anim.anim_alpha_out,
                )
                replace(
                    R.id.vip_main_sub_vip,
                    VipMainSubscriptionFragment().apply {
                        arguments = Bundle().apply {
                            putInt("intent_click_position", analyticsSource)
                        }
                    })
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // The inset listener pads the first child of the content view. Any exception is only
            // printed, so attaching to the window does not fail here.
            ViewCompat.setOnApplyWindowInsetsListener(
                window.decorView,
                NavigationBarPaddingListener(
                    findViewById<ViewGroup>(android.R.id.content).getChildAt(0),
                    0
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showUserInfoFragment() {
        supportFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(
                R.anim.anim_alpha_in,
                R.anim.anim_alpha_out,
            )
            replace(R.id.vip_main_sub_vip, VipUserInfoFragment())
        }
    }

    override fun onBackPressed() {
        if (App.instance.isVipUser()) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        // For a non-VIP user the trial decision runs in a coroutine, so finishing waits for
        // showFreeTrial. Each trial offer is recorded before the launcher opens, and any launcher
        // result other than true closes the screen with RESULT_OK.
        lifecycleScope.launch {
            if (viewModel.showFreeTrial()) {
                viewModel.recordFreeTrialCount()
                vipLauncher.launch("") {
                    if (it == true) {
                        onPaySuccess()
                    } else {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onPaySuccess() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // A lifetime purchase closes the screen outright; otherwise the user-info fragment
                // replaces the purchase fragment.
                if (GoogleBilling.queryLifetimeVip()) {
                    finish()
                } else {
                    showUserInfoFragment()
                }
            }
        }
    }

    override fun onPayFailed() {

    }

    override fun onPayCanceled() {

    }

}
