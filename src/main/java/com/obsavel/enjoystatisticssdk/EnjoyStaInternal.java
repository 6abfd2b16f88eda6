package com.obsavel.enjoystatisticssdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.util3.JsonUtils;
import app.util3.StatisticsEventStore;

import com.obsavel.enjoystatisticssdk.bean.Response;
import com.obsavel.enjoystatisticssdk.network.CommonData;
import com.obsavel.enjoystatisticssdk.network.IServerResponseCallback;

import java.util.HashMap;

/**
 * The app's entry to the statistics SDK: one instance that sets up EnjoySta and the common data,
 * registers the device for its uuid and reports events.
 */
public class EnjoyStaInternal extends EnjoySta {
    /** Version of the statistics server protocol; the saved device uuid is keyed by it. */
    public static final int SERVER_VERSION = 1;

    private static volatile EnjoyStaInternal instance;

    /**
     * One stored event as StatisticsEventStore reads it back from its JSON list: the event's name
     * and its parameters, the shape of the event cache.
     */
    public static class EventData {
        public String eventName;
        public HashMap<String, String> params;
    }

    private String externalUuid = "";

    public static EnjoyStaInternal getInstance() {
        if (instance == null) {
            synchronized (EnjoyStaInternal.class) {
                if (instance == null) {
                    instance = new EnjoyStaInternal();
                }
            }
        }
        return instance;
    }

    public int getServerVersion() {
        return SERVER_VERSION;
    }

    @Override
    public void init(Context context, int appId) {
        super.init(context, appId);
        CommonData data = CommonData.getInstance();
        data.setPackageName(context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            data.setAppVersion(info.versionName);
        } catch (Exception e) {
            data.setAppVersion("");
        }
        data.setStartTime();
        data.loadData(context);
        initRequestCommonInfo();
    }

    @Override
    public void setRequestChannel(String channelName) {
        CommonData.getInstance().setChannel(channelName);
        super.setRequestChannel(channelName);
    }

    public void setExternalUuid(String uuid) {
        externalUuid = uuid == null ? "" : uuid;
    }

    /**
     * With fromServer the uuid the statistics server gave this device ("" until registered),
     * otherwise the uuid the app set.
     */
    public String getUuid(boolean fromServer) {
        String uuid = fromServer ? CommonData.getInstance().getDeviceUuid() : externalUuid;
        return uuid == null ? "" : uuid;
    }

    /**
     * Asks the server for this device's uuid when none is saved, and saves the answer for the
     * server version.
     */
    public void eventRegisterDevice(IServerResponseCallback callback) {
        if (!TextUtils.isEmpty(CommonData.getInstance().getDeviceUuid())) {
            if (callback != null) {
                callback.onSuccess(CommonData.getInstance().getDeviceUuid());
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>(5);
        params.put("uuId", "");
        params.put("androidId", CommonData.getInstance().getAndroidId());
        params.put("externalUuid", externalUuid);
        event("registerDevice", params, new IServerResponseCallback() {
            @Override
            public void onSuccess(String body) {
                Response response = (Response) JsonUtils.fromJson(body, Response.class);
                if (response != null && !TextUtils.isEmpty(response.getUuId())) {
                    CommonData.getInstance().setDeviceUuid(response.getUuId());
                    if (StatisticsEventStore.mmkv != null) {
                        StatisticsEventStore.mmkv.encode("device_uuid_" + getServerVersion(), response.getUuId());
                    }
                }
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    public void eventReportActiveDevice() {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("uuId", "");
        params.put("androidId", CommonData.getInstance().getAndroidId());
        event("reportActiveDevice", params);
    }

    public void eventReportNormal(String eventName) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("uuId", "");
        params.put("eventName", eventName);
        event("reportEvent", params);
    }
}
