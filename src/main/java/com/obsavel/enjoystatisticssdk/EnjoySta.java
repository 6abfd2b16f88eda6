/*
 * Sends named analytics events over the network, merging a shared map of common request parameters
 * into each event's parameters before posting through NetExecutor. init must run first: it opens
 * MMKV storage under an app-id-based prefix, imports same-named SharedPreferences data into it,
 * starts NetExecutor, schedules a repeating timer and, for an Application context, registers
 * lifecycle callbacks. initRequestCommonInfo fills commonParams from CommonData, and
 * updateCommonParams then refreshes requestId for each event. Timer ticks and activity stops reach
 * hook methods that are empty here.
 */
package com.obsavel.enjoystatisticssdk;

import interpolation.Interpolation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import app.util3.ReLinkerLibLoader;
import app.util3.StatisticsEventStore;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.obsavel.enjoystatisticssdk.network.CommonData;
import com.obsavel.enjoystatisticssdk.network.IServerResponseCallback;
import com.obsavel.enjoystatisticssdk.network.NetExecutor;

import views.ViewFinder;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EnjoySta {

    public HashMap<String, HashMap<String, String>> eventCache;

    public HashMap<String, String> commonParams = new HashMap<>(5);

    public void event(String eventName, HashMap<String, String> map, IServerResponseCallback callback){
        // A null map skips the merge and is passed to requestPost unchanged.
        if(map != null){
            Map<String, String> needUpdateCommonParams = updateCommonParams();
            // Mutates the caller's map, and common values overwrite caller keys of the same name.
            map.putAll(needUpdateCommonParams);
            // uuId is filled only when the key already exists with an empty value and CommonData
            // has a device uuid; an absent key stays absent.
            if(map.containsKey("uuId") && TextUtils.isEmpty(map.get("uuId")) && !TextUtils.isEmpty(CommonData.getInstance().getDeviceUuid())){
                map.put("uuId", CommonData.getInstance().getDeviceUuid());
            }
        }
        NetExecutor.getInstance().requestPost(eventName, map, callback);
    }

    public void event(String eventName, HashMap<String, String> map){
        event(eventName, map, null);
    }
    public void event(String eventName){
        // A fresh map is used so the common parameters still get attached to an event with no data
        // of its own.
        event(eventName, new HashMap<>(5), null);
    }

    public void onActivityStopped(){
    }

    public void runEveryTime(){
    }

    public Context context;

    public void init(Context context, int appId){
        // This prefix becomes the MMKV store id below.
        StatisticsEventStore.defaultPrefix = Interpolation.concat(appId, "enjoy_statistics");
        boolean mmkvReady = true;
        try {
            // If initialization throws, the storage steps are skipped but the rest of init still
            // runs.
            MMKV.initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", new ReLinkerLibLoader(context), MMKVLogLevel.LevelDebug);
        } catch (Exception e) {
            ViewFinder.log();
            mmkvReady = false;
        }
        if (mmkvReady) {
            StatisticsEventStore.mmkv = MMKV.mmkvWithID(StatisticsEventStore.defaultPrefix, 1);
            if (ViewFinder.debug) {
                MMKV.getRootDir();
                ViewFinder.log();
            }
            if (StatisticsEventStore.mmkv != null) {
                String mmapId = StatisticsEventStore.mmkv.mmapID();
                // When this flag is true for the store, the SharedPreferences import is skipped.
                if (StatisticsEventStore.mmkv.decodeBool("imported_data_" + mmapId, false)) {
                    ViewFinder.log();
                } else {
                    // Move the old SharedPreferences data of the same id into MMKV
                    SharedPreferences sharedPreferences = context.getSharedPreferences(mmapId, 0);
                    if (sharedPreferences != null) {
                        StatisticsEventStore.mmkv.importFromSharedPreferences(sharedPreferences);
                        if (ViewFinder.debug) {
                            StatisticsEventStore.mmkv.count();
                            StatisticsEventStore.mmkv.totalSize();
                            ViewFinder.log();
                        }
                        ViewFinder.log();
                        // Clears the imported SharedPreferences synchronously.
                        sharedPreferences.edit().clear().commit();
                    }
                }
            }
        }

        eventCache = new HashMap<>(5);
        NetExecutor.getInstance().init();
        this.context = context;
        // The daemon timer does not keep the process alive; runEveryTime first fires after 300000
        // ms (5 minutes) and then every 300000 ms.
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                runEveryTime();
            }
        }, 5 * 60 * 1000L, 5 * 60 * 1000L);
        ActivityLifecycleCallbackImpl activityLifecycleCallbackImpl = new ActivityLifecycleCallbackImpl(this);
        // With a non-Application context no callbacks are registered, so onActivityStopped is
        // never called.
        if(context instanceof Application){
            Application application = (Application)context;
            application.registerActivityLifecycleCallbacks(activityLifecycleCallbackImpl);
        }
    }

    public static class ActivityLifecycleCallbackImpl implements Application.ActivityLifecycleCallbacks {

        public EnjoySta statistics;

        public ActivityLifecycleCallbackImpl(EnjoySta statistics){
            this.statistics = statistics;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            if(statistics != null){
                statistics.onActivityStopped();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }


    public Map<String, String> updateCommonParams() {
        // requestId is refreshed only once initRequestCommonInfo has added it; the new value is
        // nanoTime with "0" appended, e.g. 123456 becomes "1234560".
        if (commonParams != null && commonParams.containsKey("requestId")) {
            commonParams.put("requestId", System.nanoTime() + "0");
        }
        return commonParams;
    }

    public void initRequestCommonInfo() {
        commonParams.put("pkgName", CommonData.getInstance().getPackageName());
        commonParams.put("lang", CommonData.getInstance().getLang());
        commonParams.put("channelName", CommonData.getInstance().getChannel());
        commonParams.put("appVersion", CommonData.getInstance().getAppVersion());
        // The first requestId is the bare nanoTime, without the appended "0" used by later
        // refreshes.
        commonParams.put("requestId", "" + System.nanoTime());
        commonParams.put("phoneModel", CommonData.getInstance().getPhoneModel());
        commonParams.put("osVersion", CommonData.getInstance().getOsVersion());
        commonParams.put("phoneBrand", CommonData.getInstance().getPhoneBrand());
    }

    public void setRequestChannel(String channelName) {
        // Overrides the channel from CommonData; a later initRequestCommonInfo call resets it.
        commonParams.put("channelName", channelName);
    }

    public void setDebug(boolean isDebug){
        // A static flag, so it affects logging for every instance.
        ViewFinder.debug = isDebug;
    }
}
