/*
 * Warns a user whose subscription is in account hold in one of two ways: a system notification or
 * an in-app tips dialog. Both lead to the Google Play subscription page for that product and this
 * package. The status comes from SubscriptionRepository: refreshSubscriptionStatus asks it to
 * fetch, and getSubscriptionStatusLiveData exposes what it holds, so a caller observes that
 * LiveData and passes a SubscriptionStatus into either show method. The class keeps no state of
 * its own. The dialog path relies on the fragment manager and the tag "accountHoldTipsDialog" to
 * avoid stacking duplicate dialogs.
 */
package com.prirara.retouch.service.vip

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentManager

import com.sysalor.googlepay.data.SubscriptionRepository
import com.sysalor.googlepay.data.SubscriptionStatus
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.ui.dialog.TipsDialog
import app.debug.LogHolder

/**
 * 订阅处于账号保留状态通知栏通知及dialog通知
 */
class AccountHoldNotifier {

    /**
     * 刷新订阅状态
     */
    fun refreshSubscriptionStatus() {
        // Nothing is returned to the caller, so any new status has to be read from the repository,
        // for example through getSubscriptionStatusLiveData.
        SubscriptionRepository.getInstance().fetchSubscriptionStatus()
    }

    /**
     * 展示处于账号保留状态的通知栏通知
     *
     * @param context            [Context]
     * @param subscriptionStatus 订阅状态
     */
    fun showAccountHoldNotification(context: Context, subscriptionStatus: SubscriptionStatus) {
        // 打开 Google Play 订阅管理页面的 Intent
        val playIntent = Intent(Intent.ACTION_VIEW).apply {
            // The product id fills the sku parameter and the app's own package name fills package,
            // so the link points at this app's subscription; showAccountHoldTips builds the same
            // URL again.
            data = Uri.parse("https://play.google.com/store/account/subscriptions?sku=${subscriptionStatus.productId}&package=${context.packageName}")
        }

        // 根据版本设置 PendingIntent 的标志
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 或更高版本，使用显式的 PendingIntent 标志
            PendingIntent.getActivity(context, 0, playIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            // Android 11 或更低版本
            PendingIntent.getActivity(context, 0, playIntent, PendingIntent.FLAG_ONE_SHOT)
        }

        val contentTitle = context.getString(R.string.app_name)
        // The body text uses the same R.string.p104 resource as the dialog in showAccountHoldTips,
        // so both warnings read the same.
        val contentText = context.getString(R.string.p104)
        // The channel id string also becomes the channel's visible name when the channel is
        // created below.
        val channelId = context.getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context, channelId
        )
            .setSmallIcon(R.mipmap.ic_launcher_white)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset its importance, so calling
            // this before every notification leaves the user's channel settings in place.
            val channel = NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // Because the id is fixed, a new account-hold notification replaces one that is still
        // showing instead of adding a second entry.
        notificationManager.notify(882, notificationBuilder.build())
    }

    /**
     * 展示处于账号保留状态的dialog通知
     *
     * @param context            [Context]
     * @param fragmentManager    [FragmentManager]
     * @param subscriptionStatus 订阅状态
     */
    fun showAccountHoldTips(
        context: Context,
        fragmentManager: FragmentManager,
        subscriptionStatus: SubscriptionStatus
    ) {
        // 如果已经存在展示提示的弹窗，则不再继续展示
        val oldAccountHoldTipsDialog = fragmentManager.findFragmentByTag("accountHoldTipsDialog")
        // A dialog found under the tag but not visible does not block; in that case a new dialog
        // is shown under the same tag.
        if (oldAccountHoldTipsDialog != null && oldAccountHoldTipsDialog.isVisible) {
            val logger = LogHolder.logger
            logger.tag("谷歌订阅")
            logger.log("展示提示弹窗已存在，不再继续展示")
            return
        }

        // 构建提示语内容
        val content = App.instance.getString(R.string.p104)
        // These strings go into the arguments bundle that TipsDialog receives, so the keys below
        // must match the ones TipsDialog reads.
        val btnUpdate = App.instance.getString(R.string.a112)
        val btnCancel = App.instance.getString(R.string.update_lib_cancel)
        val bundle = Bundle().apply {
            putString("tips", content)
            putString("positiveText", btnUpdate)
            putString("neutralText", "")
            putString("negativeText", btnCancel)
            putBoolean("is_top_light", true)
        }
        val accountHoldTipsDialog = TipsDialog().apply {
            arguments = bundle
            // The listener captures context and subscriptionStatus from this call, so the Play
            // link uses the product id as it was when the dialog was built.
            sureListener = View.OnClickListener {
                // 打开 Google Play 订阅管理页面的 Intent
                val playIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/account/subscriptions?sku=${subscriptionStatus.productId}&package=${context.packageName}")
                }
                context.startActivity(playIntent)
            }
        }
        // This tag must stay identical to the one looked up at the start of the method, or the
        // duplicate check never finds the earlier dialog.
        accountHoldTipsDialog.show(fragmentManager, "accountHoldTipsDialog")
    }

    /**
     * 获取订阅状态 liveData
     *
     * @return 订阅状态 liveData
     */
    fun getSubscriptionStatusLiveData() =
        SubscriptionRepository.getInstance().subscriptionStatusLiveData()
}
