/*
 * Gathers the app and device identity that NetExecutor sends as headers and in its user agent:
 * package, channel, version, language, OS, model, brand and two identifiers. loadData resolves
 * deviceUuid from a server-version-specific MMKV key, then the plain key, then a backup text file
 * on external storage, and writes back to whichever store lacked it. androidId comes from MMKV or
 * from a new random UUID saved there. updateEndTime stores the session length, measured from
 * startTime, in MMKV.
 */
package com.obsavel.enjoystatisticssdk.network;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;

import app.editor.util.EditorUtils;
import views.ViewFinder;
import app.util3.StatisticsEventStore;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

public class CommonData {
    /**
     * Filled by the static block at class load, so it is non-null unless other code reassigns the
     * public field.
     */
    public static CommonData getInstance() {
        return instance;
    }

    public static CommonData instance;
    static {
        instance  = new CommonData();
    }

    //应用包名
    public String packageName;
    //渠道ID
    public String channel;
    //版本号
    public String appVersion;
    //lang eg.  zh-CN
    public String lang;
    public String osVersion;
    public String phoneModel;
    public  String phoneBrand;
    public  String deviceUuid ="";
    public  String androidId = "";
    //用户id
    public String userId ="";
    //openid
    public String openId ="";
    //app启动时间（秒）
    public long startTime;

    /**
     * Call after setPackageName, because the backup path is built from getPackageName; a null
     * package name appears as "null" in that path.
     */
    public void loadData(Context context){

        // The server version is part of both the MMKV key and the backup file name, so each server
        // version keeps its own device id.
        String srVersion = String.valueOf(EnjoyStaInternal.getInstance().getServerVersion());
        MMKV mmkv = StatisticsEventStore.mmkv;
        String deviceIdTemp;
        if (mmkv == null) {
            deviceIdTemp = "";
        } else {
            deviceIdTemp = mmkv.decodeString("device_uuid_" + srVersion, "");
        }
        if (TextUtils.isEmpty(deviceIdTemp)) {
            mmkv = StatisticsEventStore.mmkv;
            if (mmkv == null) {
                deviceIdTemp = "";
            } else {
                deviceIdTemp = mmkv.decodeString("device_uuid", "");
            }
        }
        //没有保存的deviceId时，从 .videoshowsta/包名/服务器版本_data_id.txt 读取备份
        if (TextUtils.isEmpty(deviceIdTemp)) {
            // Path relative to an external storage root, in a dot-prefixed directory, with one
            // file per package and server version.
            String xmlFileName = ".videoshowsta/" + CommonData.getInstance().getPackageName() + "/" + srVersion + "_data_id.txt";
            if(EditorUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                String deviceIdVideoShow = "";
                // On Android 10 and above, the app-specific external files directory is tried
                // first, then the shared storage root if that gave nothing; older versions read
                // only the shared root.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                    File textPath = context.getExternalFilesDir(null);
                    if(textPath!=null) {
                        deviceIdVideoShow = EditorUtils.readFileText(textPath.getAbsolutePath(), xmlFileName);
                    }
                }
                if(TextUtils.isEmpty(deviceIdVideoShow)) {
                    deviceIdVideoShow = EditorUtils.readFileText(Environment.getExternalStorageDirectory().getAbsolutePath(), xmlFileName);
                }
                deviceIdTemp = deviceIdVideoShow;
            } else {
                deviceIdTemp = "";
            }
            // A recovered id is cached under the versioned key, so later calls skip the file read.
            if (!TextUtils.isEmpty(deviceIdTemp)) {
                mmkv = StatisticsEventStore.mmkv;
                if (mmkv != null) {
                    mmkv.encode("device_uuid_" + srVersion, deviceIdTemp);
                }
            }
        } else {
            //备份文件不存在时保存deviceId
            boolean backupExists;
            // Without write permission the backup counts as missing, so saveDeviceUuid is still
            // called with the id.
            if (!EditorUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                backupExists = false;
            } else {
                String serverVersion = String.valueOf(EnjoyStaInternal.getInstance().getServerVersion());
                String pkgName = CommonData.getInstance().getPackageName();
                File externalFilesDir;
                String rootPath;
                // Chooses the root the same way the reader prefers: the app-specific directory on
                // Android 10 and above when it exists, otherwise the shared root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (externalFilesDir = context.getExternalFilesDir(null)) != null) {
                    rootPath = externalFilesDir.getAbsolutePath();
                } else {
                    rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
                String backupPath = rootPath + File.separator + ".videoshowsta/" + pkgName + "/" + serverVersion + "_data_id.txt";
                backupExists = new File(backupPath).exists();
            }
            // Writes the backup only when it is absent, so an existing file is not rewritten on
            // every load.
            if (!backupExists) {
                EditorUtils.saveDeviceUuid(context, deviceIdTemp);
            }
        }
        deviceUuid = deviceIdTemp;

        mmkv = StatisticsEventStore.mmkv;
        String androidIdTemp;
        if (mmkv == null) {
            androidIdTemp = "";
        } else {
            androidIdTemp = mmkv.decodeString("device_android_id", "");
        }
        androidId = androidIdTemp;
        //没有保存时以随机UUID作为androidId并保存
        if(androidIdTemp.equals("")) {
            String androidIdTempUUID = UUID.randomUUID().toString();
            mmkv = StatisticsEventStore.mmkv;
            if (mmkv != null) {
                mmkv.encode("device_android_id", androidIdTempUUID);
            }
            androidId = androidIdTempUUID;
        }
        if(TextUtils.isEmpty(deviceUuid)) {
            ViewFinder.logError();
        }
        // Example: a locale of language en and country US gives "en-US"; a locale with no country
        // gives "en-".
        lang = Locale.getDefault().getLanguage()+"-"+ Locale.getDefault().getCountry();
        osVersion = Build.VERSION.RELEASE;
        phoneModel = Build.MODEL;
        phoneBrand= Build.BRAND;
        ViewFinder.logError();

    }
    public void updateCurrentEndTime(){
        updateEndTime(System.currentTimeMillis()/1000);
    }

    public void setStartTime(){
        this.startTime = System.currentTimeMillis()/1000;
    }
    /**
     * Both times are epoch seconds; a start of 1000 and an end of 1090 store 90. If setStartTime
     * was never called, startTime is 0 and the stored value equals endTime itself.
     */
    public void updateEndTime(long endTime){
        final long appDuration = endTime - startTime;
        MMKV mmkv = StatisticsEventStore.mmkv;
        if (mmkv != null) {
            mmkv.encode("app_duration", appDuration);
        }
    }
    public long getStartTime() {
        return startTime;
    }
    public void setPackageName(String packageName){
        this.packageName = packageName;
    }

    public void setChannel(String channel){
        this.channel = channel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannel() {
        return channel;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid =deviceUuid;
    }


    /**
     * Example: channel "ch1", package "com.example.app", version "2.0", Android 11, model M1 and
     * brand B1 give "ch1/com.example.app/2.0 (Linux; U; Android 11; M1/B1)". It reads Build
     * directly rather than the osVersion field, and unset fields appear as "null".
     */
    public String getHttpUserAgent(){
        StringBuilder sb = new StringBuilder();
        sb.append(channel).append("/").append(packageName).append("/").append(appVersion)
                .append(" (Linux; U; Android ").append(Build.VERSION.RELEASE).append("; ")
                .append(Build.MODEL).append("/").append(Build.BRAND).append(")");
        return sb.toString();
    }
}
