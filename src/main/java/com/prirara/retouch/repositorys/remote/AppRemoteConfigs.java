/*
 * Holds a lazily created singleton that fetches A/B-test configuration as an RxJava Single and
 * offers suspend getters for config values. loadAbTestConfigs logs an analytics event and an info
 * line, then builds the request params. It chains the API fetch with two RemoteConfigsHandler
 * instances that both hold this object, and hands back a Single wrapped for the Android main
 * thread. Each getter delegates to its own coroutine block, which receives this object, the key
 * and a fallback.
 */
package com.prirara.retouch.repositorys.remote;

import io.reactivex.Single;

import app.data.Pool;
import app.debug.RetouchRegistry;
import app.util.AppHelpers;

import app.rx.scheduler.d_2;

import com.sysalor.common.analytics.AnalyticsExtKt;
import com.sysalor.editor.api.ApiService;
import com.sysalor.editor.api.RetouchApi;
import com.sysalor.net.RetrofitFactory;
import com.google.gson.JsonObject;
import com.prirara.retouch.App;
import com.prirara.retouch.util.Logger;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;
import kotlin.reflect.AdConsentState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.j0_2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AppRemoteConfigs {
    /**
     * Built once on first access; SYNCHRONIZED mode makes concurrent first callers wait on a lock,
     * so only one instance is ever created.
     */
    public static final Lazy instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppRemoteConfigs$Companion$instance$2.INSTANCE);
    public Pool service;

    /**
     * Builds the A/B-test config request from the shared public params, with two handlers bound to
     * this instance, and returns it wrapped with AndroidSchedulers.mainThread().
     */
    public final Single loadAbTestConfigs() {
        App app = App.instance;
        AnalyticsExtKt.analysis(AppHelpers.getApp(), "后台_策略请求");
        Logger tag = RetouchRegistry.lock;
        tag.setTag("AppRemoteConfigs");
        tag.info("从服务器更新新的配置文件");
        HashMap<String, String> params = new HashMap<>();
        // putAll copies the entries into a new map, so adding to params never changes the map that
        // defaultPublicParams returned.
        params.putAll(RetouchApi.INSTANCE.defaultPublicParams());
        Lazy retrofitFactory = RetrofitFactory.Companion.getLazyInstance();

        // The request carries only the public params copied above; no other key is added before
        // the call.
        Single<JsonObject> fetch = ((ApiService) AdConsentState.k().a(ApiService.class)).abTestConfig(params);
        RemoteConfigsHandler successHandler = new RemoteConfigsHandler(this);
        io.reactivex.internal.operators.single.SingleDoOnSuccess doOnSuccess =
                new io.reactivex.internal.operators.single.SingleDoOnSuccess(fetch, successHandler);
        // A second, separate handler object is built instead of reusing successHandler, so each
        // stage of the chain gets its own instance.
        RemoteConfigsHandler errorHandler = new RemoteConfigsHandler(this);
        io.reactivex.internal.operators.single.e_2 subscribeOn =
                new io.reactivex.internal.operators.single.e_2(doOnSuccess, errorHandler, 2)
                        .g(Schedulers.io());
        d_2 mainScheduler = AndroidSchedulers.mainThread();
        return new io.reactivex.internal.operators.single.e_2(subscribeOn, mainScheduler, 0);
    }

    public final Object getInt(Continuation cVar) {
        // Unlike the other getters it takes no key from the caller: it always reads Benefit_Count
        // and falls back to 20.
        return BuildersKt.withContext(Dispatchers.IO, new AppRemoteConfigs$getInt$2(this, "Benefit_Count", 20, null), cVar);
    }

    /**
     * Each getter suspends the caller and runs its lookup in context Dispatchers.IO. The second argument
     * is the fallback.
     */
    public final Object getBoolean(String str, boolean z, Continuation cVar) {
        return BuildersKt.withContext(Dispatchers.IO, new AppRemoteConfigs$getBoolean$2(this, str, z, null), cVar);
    }

    public final Object getString(String str, String str2, Continuation cVar) {
        return BuildersKt.withContext(Dispatchers.IO, new AppRemoteConfigs$getString$2(this, str, str2, null), cVar);
    }

    public final Object getBean(String str, Class cls, Continuation cVar) {
        return BuildersKt.withContext(Dispatchers.IO, new AppRemoteConfigs$getBean$2(this, str, cls, null), cVar);
    }
}
