/*
 * Static wrappers for file-system exceptions, relative paths, a fallback notification channel,
 * bundle-based content queries and a short vibration.
 */
package com.google.common.io;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;

import java.nio.file.FileSystemException;
import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class b_2 {
    public static FileSystemException k(String file) {
        return new FileSystemException(file);
    }

    public static Path D(String[] more) {
        // Starts from the parent directory, e.g. D(new String[]{"a"}) gives ../a.
        return Paths.get("..", more);
    }

    public static Path n(String[] more) {
        // An empty first part means the path is built only from more; with no parts it is the
        // empty path.
        return Paths.get("", more);
    }

    public static NotificationChannel a(NotificationManager notificationManager) {
        // Returns null if no channel with this id has been created.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel b(String name) {
        // The id must match the one a() looks up.
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static Cursor c(ContentResolver contentResolver, Uri uri, String[] projection, Bundle queryArgs) {
        // The null is the cancellation signal, so this query cannot be cancelled.
        return contentResolver.query(uri, projection, queryArgs, null);
    }

    public static VibrationEffect f() {
        // 50 ms one-shot.
        return VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
