/*
 * Opens the store's subscription management page when the view is clicked, and logs an analytics
 * event first. The work runs in the fragment's lifecycle coroutine scope because it has to fetch
 * the purchase info from the view model. If the fragment has no context by the time the coroutine
 * runs, nothing happens.
 */
package com.prirara.retouch.ui.fragment.vip

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.prirara.retouch.R
import kotlinx.coroutines.launch

class CancelSubscriptionClickListener(private val fragment: VipUserInfoFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.lifecycleScope.launch {
            val context = fragment.context ?: return@launch

            val vipPurchaseInfo = fragment.vipViewModel.getVipPurchaseInfo()
            // A positive endTime gives a link to this product's subscription for this app's
            // package. An endTime of 0 or less opens the general subscriptions list instead.
            val url = if (vipPurchaseInfo.endTime > 0) {
                "https://play.google.com/store/account/subscriptions?sku=" + vipPurchaseInfo.productId + "&package=" + context.packageName
            } else {
                "https://play.google.com/store/account/subscriptions"
            }

            analysis(context, R.string.anal_vip_subscription_manager_click)

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            fragment.startActivity(intent)
        }
    }
}
