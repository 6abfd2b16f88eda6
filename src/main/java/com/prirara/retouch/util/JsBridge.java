package com.prirara.retouch.util;

import android.app.Activity;

/**
 * The object the feedback page's scripts reach as "android"; it keeps the page's activity.
 */
public class JsBridge {
    public Activity activity;
}
