/*
 * Turns incoming Firebase notification messages into system notifications and stores refreshed
 * push tokens. onMessageReceived builds a notification on the default channel named in resources.
 * Its tap intent opens RouterActivity with click extras from the message data plus whether the app
 * is in the foreground. Messages without a notification payload produce nothing. onNewToken logs
 * the token, saves it in shared preferences and schedules a TaskRunnable holding it on the main
 * thread after 2000 ms.
 */
package com.prirara.retouch.service.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import app.animation2.TaskRunnable;
import app.debug.RetouchRegistry;

import com.sysalor.common.util.AppUtil;
import com.sysalor.common.util.SPUtil;
import com.sysalor.common.util.ThreadUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prirara.retouch.R;
import com.prirara.retouch.ui.activity.router.RouterActivity;

import java.util.Map;

import android.app.NotificationChannel;

import androidx.core.app.NotificationCompat;

public class RetouchFirebaseMessageService extends FirebaseMessagingService {
    /**
     * Every notification uses this id, so a new message replaces the one still shown instead of
     * stacking beside it.
     */
    public static final int notificationId = 0;

    @Override
    // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        RemoteMessage.Notification notification = message.getNotification();
        String channelId;
        // Data-only messages have no notification part and are dropped here.
        if (notification != null) {
            String title = notification.getTitle();
            String body = notification.getBody();
            Map<String, String> data = message.getData();
            channelId = getString(R.string.default_notification_channel_id);
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setSmallIcon(R.mipmap.ic_launcher_white);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setAutoCancel(true);
            builder.setSound(defaultUri);
            Intent intent = new Intent(this, RouterActivity.class);
            // Starts empty, so the h5Url extra is still set when the data has clickType and
            // clickValue but no h5Url.
            String h5Url = "";
            // Click extras are forwarded only when both clickType and clickValue are present;
            // otherwise the intent carries just the foreground flag.
            if (data.containsKey("clickType") && data.containsKey("clickValue")) {
                String clickType = data.get("clickType");
                String clickValue = data.get("clickValue");
                if (data.containsKey("h5Url")) {
                    h5Url = data.get("h5Url");
                }
                intent.putExtra("clickType", clickType);
                intent.putExtra("clickValue", clickValue);
                intent.putExtra("h5Url", h5Url);
                intent.putExtras(intent);
                intent.putExtra("is_running_foreground", AppUtil.INSTANCE.isRunningForeground(this));
            } else {
                intent.putExtra("is_running_foreground", AppUtil.INSTANCE.isRunningForeground(this));
            }
            PendingIntent activity;
            // API 31 and later reject a PendingIntent without a mutability flag. Below that only
            // FLAG_UPDATE_CURRENT is used. Request code 0 is shared, so each message updates the
            // extras of the last pending intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(activity);
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            // Notification channels exist only from API 26; on older versions the builder's
            // channel id is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Runs on every message; creating a channel whose id already exists does not add a
                // second one. The channel's name is the same string as its id.
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
            }
            notificationManager.notify(notificationId, builder.build());
        }
    }

    @Override
    // com.google.firebase.messaging.FirebaseMessagingService
    public final void onNewToken(String token) {
        super.onNewToken(token);
        Object[] args = {token};
        RetouchRegistry.lock.info("消息推送 onNewToken:%s", args);
        // Saved under sp_firebase_message_token before the delayed task is scheduled.
        SPUtil.setSP("sp_firebase_message_token", token);
        ThreadUtil.runOnMainThread(new TaskRunnable(token, 22), 2000L);
    }
}
