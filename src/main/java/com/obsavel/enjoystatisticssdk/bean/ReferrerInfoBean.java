/*
 * Keeps install-referrer data in one shared instance. On first access, getInstance restores it
 * from a JSON string under the MMKV key "get_install_referrer", or creates an empty one when
 * nothing usable is stored. Setting the referrer string also splits it into alternating keys and
 * values, which getValueByKey searches after URL-decoding them. Each UTM getter returns its own
 * field when that field is non-empty and otherwise falls back to the matching referrer key. A
 * value given through a setter therefore wins over the parsed one.
 */
package com.obsavel.enjoystatisticssdk.bean;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;

import app.util3.JsonUtils;
import app.util3.StatisticsEventStore;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ReferrerInfoBean {
    /**
     * Volatile so the unlocked first check in getInstance cannot see a half-built object published
     * by another thread.
     */
    private static volatile ReferrerInfoBean instance;


    /**
     * Referrer字符串按&和=拆分后的数组，键和值交替排列
     */
    private  String[] keyValues;

    /**
     * Referrer字符串
     */
    private  String referrerUrl;

    /**
     * 该应用程序安装时的时间
     */
    private long appInstallTime;

    /**
     * 最近一次app点击时间
     */
    private long referrerClickTime;

    /**
     * 用户在访问目的地URL时，是否获得了该应用程序的“即时体验”。
     */
    private  boolean instantExperienceLaunched;

    private ReferrerInfoBean() {}

    public long getAppInstallTime() {
        return appInstallTime;
    }

    public String[] getKeyValues() {
        return keyValues;
    }

    public long getReferrerClickTime() {
        return referrerClickTime;
    }

    public String getReferrerUrl() {
        return referrerUrl;
    }

    public boolean isInstantExperienceLaunched() {
        return instantExperienceLaunched;
    }

    public  void setAppInstallTime(long appInstallTime){
        this.appInstallTime = appInstallTime;
    }

    public  void  setInstantExperienceLaunched(boolean instantExperienceLaunched){
        this.instantExperienceLaunched = instantExperienceLaunched;
    }

    public void setKeyValues(String[] keyValues) {
        this.keyValues = keyValues;
    }

    public  void setReferrerClickTime(long referrerClickTime){
        this.referrerClickTime = referrerClickTime;
    }

    /**
     * 这里会自动生成 keyValues
     */
    public  void setReferrerUrl(String referrerUrl){
        this.referrerUrl = referrerUrl;
        // One regex splits on either '&' or '=', so "utm_source=a&utm_medium=b" gives [utm_source,
        // a, utm_medium, b]. The key/value alternation holds only while every pair has exactly one
        // '='. A null argument throws NullPointerException here.
        keyValues = referrerUrl.split("&|=");
    }

    /**
     * Explicit overrides for the UTM getters; while one is null or empty, its getter reads the
     * referrer string instead.
     */
    private  String utmAndi;
    private  String utmSource;
    private  String utmMedium;
    private String utmCampaign;
    private String utmTerm;
    private  String utmContent;

    public static ReferrerInfoBean getInstance(){
        if (instance ==null){
            // Locks on EnjoyStaInternal.class rather than this class, so it contends with any
            // other code synchronized on that class.
            synchronized (EnjoyStaInternal.class){
                if (instance==null){
                    MMKV mmkv = StatisticsEventStore.mmkv;
                    String referrerInfo;
                    // With no MMKV store, no saved state is read and an empty instance is built
                    // below.
                    if (mmkv == null) {
                        referrerInfo = "";
                    } else {
                        referrerInfo = mmkv.decodeString("get_install_referrer", "");
                    }
                    if (!TextUtils.isEmpty(referrerInfo)){
                        instance = (ReferrerInfoBean) JsonUtils.fromJson(referrerInfo, ReferrerInfoBean.class);
                    }
                    // Covers both an empty stored string and JSON that parses to null, so
                    // getInstance never returns null.
                    if (instance ==null){
                        instance = new ReferrerInfoBean();
                    }
                }
            }
        }
        return  instance;
    }

    /**
     * Compares only elements at even indices, URL-decoding each one before an exact match, and
     * returns the decoded next element for the first hit. Example: [utm_source, store%20app] with
     * key "utm_source" returns "store app". A match in the last slot, no match, an empty key or no
     * keyValues each return an empty string.
     */
    public  String getValueByKey(String key){
        if (keyValues==null||keyValues.length==0||TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            for (int i = 0; i <keyValues.length ; i+=2) {
                String decodeKey = URLDecoder.decode(keyValues[i], "UTF-8");
                if (key.equals(decodeKey)) {
                    return (i+1<keyValues.length)?URLDecoder.decode(keyValues[i + 1], "UTF-8") : "";
                }
            }


        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed escape such as "%G1" in any element reached before the match ends the
            // search, and the method falls through to an empty string.
            e.printStackTrace();
        }
        return "";
    }


    public String getUtmAndi() {
        if (!TextUtils.isEmpty(utmAndi)){
            return utmAndi;
        }
        // Falls back to the referrer key "anid", which has no utm_ prefix.
        return getValueByKey("anid");
    }
    public String getUtmSource() {
        if (!TextUtils.isEmpty(utmSource)){
            return utmSource;
        }
        return getValueByKey("utm_source");
    }
    public String getUtmMedium() {
        if (!TextUtils.isEmpty(utmMedium)){
            return utmMedium;
        }
        return getValueByKey("utm_medium");
    }
    public String getUtmCampaign() {
        if (!TextUtils.isEmpty(utmCampaign)){
            return utmCampaign;
        }
        return getValueByKey("utm_campaign");
    }
    public String getUtmTerm() {
        if (!TextUtils.isEmpty(utmTerm)){
            return utmTerm;
        }
        return getValueByKey("utm_term");
    }
    public String getUtmContent() {
        if (!TextUtils.isEmpty(utmContent)){
            return utmContent;
        }
        return getValueByKey("utm_content");
    }

    public void setUtmAndi(String utmAndi) {
        this.utmAndi = utmAndi;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setUtmTerm(String utmTerm) {
        this.utmTerm = utmTerm;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    /**
     * Logging or concatenating the bean serializes every field, keyValues included.
     */
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
