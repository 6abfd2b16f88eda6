/*
 * Handles a successful Firebase task by logging analytics events and then starting remote config
 * initialization. The Boolean result itself is not read.
 */
package com.prirara.retouch.repositorys.firebase;

import com.sysalor.common.analytics.AnalyticsExtKt;
import com.google.android.gms.tasks.OnSuccessListener;
import com.prirara.retouch.App;

import app.util.AppHelpers;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * Successful firebase requests
 */
public final class FirebaseSuccessListener implements OnSuccessListener<Boolean> {

    public final int analyticsSource;

    public FirebaseSuccessListener(int source) {
        this.analyticsSource = source;
    }

    @Override
    public void onSuccess(Boolean result) {
        // Source 3 additionally reports the strategy request
        if (analyticsSource == 3) {
            App app = App.instance;
            AnalyticsExtKt.analysis(AppHelpers.getApp(), "Firebase_策略请求");
        }
        App app = App.instance;
        // Logged for every source, after the extra event for source 3.
        AnalyticsExtKt.analysis(AppHelpers.getApp(), "Firebase_请求成功");
        GlobalScope scope = GlobalScope.INSTANCE;
        // Launched in GlobalScope, so initialization is fire-and-forget and outlives any screen;
        // onSuccess returns without waiting for it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> RemoteConfigInitializerKt.initializeRemoteConfig(continuation));
    }
}
