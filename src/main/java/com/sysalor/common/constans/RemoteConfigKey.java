/*
 * String keys for switches and counts that are looked up by name elsewhere; each constant is only
 * a key, and nothing here holds default values or lookup logic. Several Java names differ from
 * their string values, so search by the string when tracing a setting.
 */
package com.sysalor.common.constans;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigKey {
    @NotNull
    public static final RemoteConfigKey INSTANCE = new RemoteConfigKey();

    @NotNull
    public static final String VIP_LEAFLET_VIDEO = "vip_leaflet_video";
    @NotNull
    public static final String SUBSCRIPTION_MANAGE_SWITCH = "subscription_manage_switch";
    // 是否使用第三方
    @NotNull
    public static final String USE_SERVICE_COUOUT_IMAGE = "ThirdPartyCutOutSwitch";
    @NotNull
    public static final String AI_REMOVE_VIP_SWITCH = "ai_remove_vip_switch";
    @NotNull
    public static final String RETOUCH_UPDATE_AGREEMENT = "XUpdateAgreement";
    @NotNull
    public static final String AI_CUTOUT_IMAGE_SERVICE_SWITCH = "AICutOutUserAuthorizationSwitch";
    @NotNull
    public static final String AI_QI_RETOUCH_SWITCH = "AiqiRetouchSwitch";

    /**
     * The key string is Audit_switch, not a spelling of the constant name, so a search by the
     * constant's wording will not find the setting.
     */
    @NotNull
    public static final String RATING_FILTER_SWITCH = "Audit_switch";

    //sampler 采样器
    @NotNull
    public static final String EXTEND_IMG_SAMPLER = "sampler";

    @NotNull
    public static final String FACE_DRIVEN_ENHANCE = "facedriven_enhance";

    @NotNull
    public static final String LANGUAGE_AD_EVERYDAY = "language_ad_everyday";

    @NotNull
    public static final String ANIMATE_MUSIC_SWITCH = "animate_music_switch";

    @NotNull
    public static final String BENEFIT_SWITCH = "Benefit_Switch";

    /**
     * Benefit_Count and Benefit_ad_rewarding_Count are separate keys, and the mixed case in both
     * strings must match exactly for a lookup to hit.
     */
    @NotNull
    public static final String BENEFIT_COUNT = "Benefit_Count";

    @NotNull
    public static final String BENEFIT_AD_REWARDING_COUNT = "Benefit_ad_rewarding_Count";

    @NotNull
    public static final String KEY_REVIEW_STAGE_ACCOUNT = "vip_test_account";

    @NotNull
    public static final String SHOW_AQ_ACCOUNT = "vip_test_account";
}
