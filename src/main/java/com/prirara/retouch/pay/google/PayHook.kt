/*
 * Connects the app to the GoogleBilling library's payment hooks through one shared instance.
 * Before payment types 3 or 5, it tries to open the Play Store. When a device registers, it sets
 * the Firebase Analytics user id from the statistics SDK's uuid. VIP updates go to App. A reported
 * purchase is matched against ProductStrategy's cached id-to-type pairs to choose the type for the
 * product query.
 */
package com.prirara.retouch.pay.google

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.android.billingclient.api.Purchase
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.hook.IHook
import com.google.firebase.analytics.FirebaseAnalytics
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import com.prirara.retouch.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PayHook : IHook {

    companion object {
        @Volatile
        var instance: PayHook? = null

        /**
         * Double-checked locking: the volatile field is read without a lock once it is set, and
         * the second check inside the lock stops two threads that both saw null from creating two
         * instances.
         */
        fun with(): PayHook? {
            if (instance == null) {
                synchronized(PayHook::class.java) {
                    if (instance == null) {
                        instance = PayHook()
                    }
                }
            }

            return instance
        }
    }

    override fun beforePayment(payType: Int) {
        if (payType == 3 || payType == 5) {
            val context: Context = App.getApp()
            try {
                val mIntent = Intent()
                mIntent.action = "android.intent.action.VIEW"
                try {
                    val packageManager = context.packageManager
                    // getPackageInfo throws NameNotFoundException when the store package is
                    // absent, so the explicit target, flag and URI below are set only when it is
                    // installed.
                    packageManager?.getPackageInfo("com.android.vending", 16384)
                    mIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity")
                    // Android requires NEW_TASK to start an activity from a context that is not an
                    // activity; any exception from startActivity falls through to the outer catch.
                    mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mIntent.data = Uri.parse("https://play.google.com")
                } catch (e: PackageManager.NameNotFoundException) {
                    // Play Store is not installed: start the intent without a target
                }
                context.startActivity(mIntent)
            } catch (throwable: Throwable) {
                // Failing to open the store is ignored
            }
        }
    }


    override fun registerDevice() {
        // Runs the analytics call on a GlobalScope coroutine, so it runs off the caller's thread.
        GlobalScope.launch {
            FirebaseAnalytics.getInstance(App.getApp()).setUserId(EnjoyStaInternal.getInstance().getUuid(true))
        }
    }

    override fun updateVipConfigs(vip: Boolean, svip: Boolean) {
        App.getApp().setVip(vip)
    }

    override fun reportPayment() {
    }

    override fun reportPurchase(purchase: Purchase) {
        GlobalScope.launch {
            val skuId = purchase.products[0]
            val orderId = purchase.orderId
            val purchaseTime = purchase.purchaseTime
            val purchaseToken = purchase.purchaseToken


            var inApp: String = skuId

            // Searches the map's values, not its keys, for a pair whose id equals the purchased
            // product. Its second element is the type; with no match the type is "subs". For
            // example, a cached entry ("x_permanent", "inapp") gives "inapp".
            val type = ProductStrategy.getInstance().productStrategyMap().values.firstOrNull {
                it.first == inApp
            }?.second ?: "subs"


            // The product query runs inside the coroutine. PayData is built only when it returns
            // details.
            val skuDetails = GoogleBilling.queryProduct(inApp, type)
            if (skuDetails != null) {

                PayData(inApp, orderId ?: "", 1, purchaseTime, purchaseToken, type)

            }
        }
    }

    override fun onPurchaseConsumed(purchase: Purchase) {
    }
}
