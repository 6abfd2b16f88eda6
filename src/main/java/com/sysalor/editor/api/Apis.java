/*
 * Holds the request paths, type keys and endpoint addresses used by the API interfaces and
 * material loaders.
 */
package com.sysalor.editor.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 所有接口定义位置
 */
public class Apis {

    /**
     * Relative paths like these are appended to the Retrofit base URL. The ones beginning with
     * appMagicCutApi carry a version segment.
     */
    public static final String API_CHECK_VERSION = "appCameraApi/checkversion";
    public static final String API_GET_MATERIAL_BY_TYPE = "appCameraApi/getcomprehensive";
    //feed back url
    public static final String API_FEEDBACK = "appCameraApi/feedback";
    public static final String API_ERROR_LOG = "appCameraApi/errorLog";
    public static final String API_USER_ID = "appCameraApi/createuserid";
    public static final String API_ACTIVE_USER = "appCameraApi/activeuser";
    public static final String API_SPLASH_IMAGE = "appCameraApi/getAppLaunchPage";
    public static final String API_IMAGE_APP_LIST = "appCameraApi/applist";
    public static final String API_IMAGE_APP_LIST_NEW = "appCameraApi/applistnew";
    public static final String API_IMAGE_SUBJECT_LIST = "appCameraApi/subjectlist";
    public static final String API_IMAGE_SUBJECT_PKG = "appCameraApi/materialforapp";

    public static final String MENU_CONFIG = "gOd3CdPwmjQYcqTgO99q1lZzd0LXIszmrfYHcAuXLsQHUHm73TLTjOTXIgdGwXla7jlrrX01grxdhssU+zmFhHqxW0AghEjbMXeIa0aulQU=";

    /**
     * These are type keys, not paths; the home banner, home list and mall suggestions are looked
     * up by them.
     */
    public static final String TYPE_HOME_BANNER = "fristpagetoplunbotu";
    public static final String TYPE_HOME_LIST = "fristpageTJMD";
    public static final String TYPE_MALL_ALSO_LIKE = "youlikeMDxin";

    public static final String MENUCONFIG = "L0tYYTljMHg3MFBOLw==";

    /**
     * VIP_FONT_API and FONT_API hold the same value, so both fetch the same data.
     */
    public static final String VIP_FONT_API = "font2022";

    public static final String FONT_API = "font2022";
    public static final String FILTER_API = "filter_shop_2022";

    public static final String API_MATERIAL_DETAIL = "appMagicCutApi/v1.0.0/material";

    //1.0.0的
    public static final String API_THEME_100 = "appMagicCutApi/v1.0.0/theme";
    /**
     * Both the 1.0.0 and 1.0.1 theme paths are kept; ApiService uses the 1.0.0 one.
     */
    public static final String API_THEME_101 = "appMagicCutApi/v1.0.1/theme";

    //1.0.0的
    public static final String API_THEME_PKG_100 = "appMagicCutApi/v1.0.0/themePackage";
    public static final String API_THEME_PKG_101 = "appMagicCutApi/v1.0.1/themePackage";
    public static final String API_THEME_PKG_104 = "appMagicCutApi/v1.0.4/themePackage";

    public static final String API_AI_RETOUCH = "http://ai.example:30080/rmobj_upload";
    public static final String API_AI_CUT_UPLOAD = "http://ai.example:30080/detect_upload";
    public static final String API_AI_RETOUCH_UPLOAD = "http://ai.example:30080/rmobj_upload_result";
    public static final String API_AI_LEARN_UPLOAD = "http://ai.example:30080/detect_upload_result";

    public static final String API_AI_BASE_URL = "http://ai.example:30080/";

    //广告配置
    public static final String API_AD_CONFIGS = "appMagicCutApi/v1.0.0/Adconfiguration";
    public static final String API_AD_DISPLAY_REPORT = "appMagicCutApi/v1.0.0/upAdPostion";

    /**
     * With SOURCE retention the annotation is not available at runtime; it only groups the
     * material-centre type keys as string constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MaterialCenterType {
        String TYPE_MALL_TEXTURE = "wenliNEW";
        String TYPE_MALL_STICKER = "tiezhiNEW";
        String TYPE_MALL_FRAME = "xiangkuangNEW";
        String TYPE_MALL_FILTER = "lvjingNEW";
        String TYPE_MALL_FONT = "font_newtype";
        String TYPE_MALL_TEMPLATE = "haibaomobanNEW";

        String TYPE_MALL_HOT = "shop_hot";

        String TYPE_MALL_BACKGROUND = "shop3Dbg";
        String TYPE_MALL_PIP = "huazhonghuaNEW";
        String TYPE_MALL_FUSION = "rongheNEW";
        String TYPE_MALL_VIP_FONT = "MagicutVIPfont";

        String TYPE_IOS_SKY = "IOSskymaterial";
        String TYPE_SKY = "Starry_sky_material";
        String TYPE_PAPER_EFFECT = "Paper_effect_ps";
        String TYPE_SPRIAL_EFFECT = "Spiral_effect_ps";
        String TYPE_BALLPOINT_PAPER_EFFECT_2021 = "Ballpoint_pen_paper_material2021";
        String TYPE_PAPER_EFFECT_2021 = "Paper_effect_ps2021";
        String TYPE_SPIRAL_EFFECT_2021 = "Spiral_effect_ps2021";

        String BALLPOINT_PEN_PAPER_EFFECT = "Ballpoint_pen_paper_material";
        String FESTIVAL_TYPE = "guoqingbgpage";
        String DOUTU_PT = "doutu-pt";
        String DOUBLE_EXPOSURE_EFFECT = "Double_exposure_ps";
        String TYPE_DOUBLE_EXPOSURE_2021 = "Double_exposure_ps2021";
        String TYPE_SKY_MATERIAL_2021 = "SkyMaterial2021";
        String TYPE_STARRY_SKY_MATERIAL_2021 = "Starry_sky_material2021";
        String TYPE_LOOKING_FOR_INSPIRATION = "TeachingVideo-lookingForInspiration";
    }

}
