/*
 * Static one-line wrappers around newer Android platform calls, giving callers one place to reach
 * them: usage filters for audio playback capture, notification delegation, executor-based service
 * binding, SSL session tickets and two MediaFormat lookups with defaults.
 */
package com.google.android.exoplayer2.source.mediaparser;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.MediaFormat;
import android.net.ssl.SSLSockets;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class a_2 {
    /**
     * Each call adds one usage to the builder's match list; calls accumulate, so y, w and n
     * together match game, media and unknown audio.
     */
    public static void y(AudioPlaybackCaptureConfiguration.Builder builder) {
        builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
    }

    public static void w(AudioPlaybackCaptureConfiguration.Builder builder) {
        builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
    }

    public static void n(AudioPlaybackCaptureConfiguration.Builder builder) {
        builder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
    }

    public static void m(NotificationManager notificationManager) {
        // Sets the package named here as the delegate allowed to post notifications for this app;
        // v clears it by passing null.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static boolean s(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        // The platform method takes flags and executor before the connection, unlike this
        // signature; the result says whether binding started.
        return context.bindService(intent, flags, executor, serviceConnection);
    }

    public static AudioPlaybackCaptureConfiguration.Builder d() {
        return new AudioPlaybackCaptureConfiguration.Builder(null);
    }

    public static void l() {
    }

    public static void q(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static int a(MediaFormat mediaFormat) {
        // -1 when the format has no caption service number.
        return mediaFormat.getInteger("caption-service-number", -1);
    }

    public static long c(MediaFormat mediaFormat) {
        // Long.MAX_VALUE when the key is absent.
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static void v(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
