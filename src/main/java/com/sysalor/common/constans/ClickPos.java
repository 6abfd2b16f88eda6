/*
 * Assigns an int code to each tracked click or screen entry, grouped in folds by feature area such
 * as home, AI effects, material center, external calls, scratch card, clipboard, cutout and PS.
 * The codes are plain static final ints with no enum or range check. Most are five digits starting
 * 100 or 101, and the rest are six digits starting 1011. Two pairs share a value, 10067 and 10012,
 * so a reported code alone cannot always say which click happened.
 */
package com.sysalor.common.constans;

import org.jetbrains.annotations.NotNull;

/**
 * Each constant is a compile-time constant, so Java copies its value into calling classes;
 * changing a number takes effect there only after those classes are recompiled.
 */
public final class ClickPos {
    //<editor-fold desc="主页">
    public static final int CLICK_HOME = 10000;
    //点击作品
    public static final int CLICK_POS_WORKS = 10003;
    //点击设置
    public static final int CLICK_POS_SETTINGS = 10013;
    //点击Ai魔法
    public static final int CLICK_POS_AI_ART = 10041;
    //点击编辑
    public static final int CLICK_POS_EDIT = 10002;
    //点击滤镜
    public static final int CLICK_POS_FILTER = 10004;
    //点击分享
    public static final int CLICK_POS_SHARE = 10081;

    /**
     * 点击热门推荐
     */
    public static final int CLICK_POS_HOME_RECOMMEND = 10016;

    /**
     * 猜你喜欢的量
     */
    public static final int CLICK_POS_ALSO_LIKE = 10017;

    //点击抠图
    public static final int CLICK_POS_QUICK_MAGNIFIER = 10056;

    //进入素材中心
    public static final int CLICK_POS_MATERIAL_CENTER = 10009;

    //点击引导付费条目
    public static final int CLICK_POS_HOME_VIP_ICON = 10043;
    //</editor-fold>

    //<editor-fold desc="AI魔法">
    public static final int CLICK_POS_REPLACE_BACKGROUND = 10042;
    /**
     * This run goes from 10040 down to 10026 out of order and with gaps. For example, 10034
     * precedes 10035 and 10036 but follows 10037, so a code can't be worked out from its place in
     * the list.
     */
    public static final int CLICK_POS_SPIRAL = 10040;
    public static final int CLICK_POS_SKETCH = 10039;
    public static final int CLICK_POS_CARTOON = 10037;
    public static final int CLICK_POS_PENCIL = 10034;
    public static final int CLICK_POS_CONTRAST = 10035;
    public static final int CLICK_POS_CHALK_DRAW = 10036;
    public static final int CLICK_POS_RESCUE_BACKLIGHT = 10033;
    public static final int CLICK_POS_SIMPLE_COLOR = 10032;
    public static final int CLICK_POS_COLOR_SKETCH = 10030;
    public static final int CLICK_POS_STARRY_AVATAR = 10031;
    public static final int CLICK_POS_PAPER_EFFECT = 10029;
    public static final int CLICK_POS_REPLACE_SKY = 10028;
    /**
     * The Q-style cyberpunk entry later on has its own code, 10079, rather than a variant of this
     * one.
     */
    public static final int CLICK_POS_QUICK_ART = 10026;

    //AI魔法
    public static final int CLICK_POS_BIAS_COLOR = 10038;
    //特别效果
    public static final int CLICK_POS_ART_FILTER = 10047;

    //双重曝光
    public static final int CLICK_POS_DOUBLE_EXPOSURE = 10045;
    //快速圆珠笔
    public static final int CLICK_POS_QUICK_BALLPOINT_PEN = 10046;

    //应用内的编辑页面
    public static final int CLICK_POS_EDITOR = 10048;
    //点击文字
    public static final int CLICK_POS_EDITOR_FONT = 10049;
    //点击底栏中的表情
    public static final int CLICK_POS_EDITOR_STICKER = 10050;
    //点击底栏中的抠图
    public static final int CLICK_POS_EDITOR_CUTOUT = 10051;
    //抠图-本地编辑
    public static final int CLICK_LOCAL_EDIT = 10175;

    //点击封面颜色
    public static final int CLICK_POS_EDITOR_BG = 10067;

    //点击一键换背景
    public static final int CLICK_POS_REPLACE_BG = 10054;
    //应用内的编辑页面字体商店
    public static final int CLICK_POS_FONT_SHOP = 10053;
    //贴纸商店
    public static final int CLICK_POS_STICKER_SHOP = 10052;
    //应用内的编辑页面的双重曝光
    public static final int CLICK_POS_EDITOR_DOUBLE_EXP = 10066;
    //应用内的编辑页面的背景
    public static final int CLICK_POS_EDITOR_CLIPBOARD = 10067;
    //应用内的编辑页面的滤镜商店
    public static final int CLICK_POS_FILTER_SHOP = 10070;

    //点击添加相框
    public static final int CLICK_POS_EDITOR_ADD = 10065;

    /**
     * Distinct from CLICK_POS_CUTOUT_IMAGE_SAVE, 10059, which counts saving the cutout image
     * rather than the sticker.
     */
    public static final int CLICK_POS_CUTOUT_STICKER_SAVE      = 10095;  //抠图表情保存点击

    /**
     * Watermark-removal clicks are split by screen: 10110 and 10111 in the editor, 10112 and 10113
     * on the clipboard, 10114 in one-tap background replacement, and 10116 in its template picker.
     */
    public static final int CLICK_POS_EDITOR_MAIN_REMOVE_WATERMARK = 10110;    //编辑页面主页去除水印点击
    public static final int CLICK_POS_EDITOR_EXPORT_REMOVE_WATERMARK = 10111;    //编辑页面导出去除水印点击
    public static final int CLICK_POS_CUTOUT_RP_BG_REMOVE_WATERMARK = 10116;    //编辑-抠图-一键换背景-选择模板背景点击去除水印点击

    /**
     * Declared in the AI-magic fold though its name points to a splash-screen tap. Its value sits
     * beside CLICK_LOCAL_EDIT, 10175, and CLICK_DOUBLE_EXPOSURE, 10176, so neither fold nor
     * neighbouring value groups codes by screen.
     */
    public static final int CLICK_SPLASH_LANGUAGE      = 10174;    //启动页语言点击
    //</editor-fold>

    //<editor-fold desc="素材中心">
    /**
     * 进入背景页
     */
    public static final int CLICK_POS_EDITOR_CUTOUT_MATERIAL = 10062;
    //点击广告弹框
    public static final int CLICK_POS_AD_DIALOG = 10058;
    //一键抠图替换素材中心
    public static final int CLICK_POS_CUTOUT_REPLACE_ONLINE_SEARCH = 10057;
    //点击 调整 底栏
    public static final int CLICK_POS_EDITOR_ADJUST_HSL = 10060;
    //点击 滤镜 底栏
    public static final int CLICK_POS_EDITOR_FILTER = 10061;
    //应用内的编辑页面
    public static final int CLICK_POS_EDITOR_EXPORT = 10055;
    //应用内的编辑-封面页面
    public static final int CLICK_POS_EDITOR_PHOTO_FRAME = 10078;
    //应用内的编辑页面的大气
    public static final int CLICK_POS_EDITOR_ATMOSPHERE = 10080;

    //点击进入Q版功能页
    public static final int CLICK_POS_ART_FILTER_STYLE = 10063;
    //点击进入相框功能页
    public static final int CLICK_POS_ART_FILTER_PHOTO_FRAME = 10064;

    //点击进入Q版功能赛博朋克功能
    public static final int CLICK_POS_QUICK_ART_CYBERPUNK = 10079;

    //点击编辑点开通会员（二次挽留弹框/商店引导弹框/换脸引导弹框）
    public static final int CLICK_POS_HOME_VIP_TIPS = 101136;

    //1元首刷订阅购买点击
    public static final int CLICK_POS_NEXT_DAY_SALE = 10044;

    //应用内的编辑页面
    public static final int CLICK_POS_EDIT_TEMPLATE = 10006;
    /**
     * Editor entry codes run template 10006, fusion 10007, sticker 10008, mosaic 10010, text 10011
     * and crop 10012, with 10009 taken by the material center entry above.
     */
    public static final int CLICK_POS_EDIT_FUSION = 10007;
    public static final int CLICK_POS_EDIT_STICKER = 10008;
    public static final int CLICK_POS_EDIT_TEXT = 10011;
    public static final int CLICK_POS_EDIT_MOSAIC = 10010;
    /**
     * Shares 10012 with CLICK_POS_EDIT_TEXTURE. A switch listing both as case labels will not
     * compile, and the same holds for the 10067 pair CLICK_POS_EDITOR_BG and
     * CLICK_POS_EDITOR_CLIPBOARD. A report of 10012 can't tell crop from texture.
     */
    public static final int CLICK_POS_EDIT_CROP = 10012;

    //应用内添加->  底板
    public static final int CLICK_POS_RP_BG_ADD          = 10092;
    /**
     * These editor-tool codes differ from the bottom-bar PS codes further down. Blemish removal is
     * 10104 here but CLICK_POS_BLEMISH_REMOVAL is 10125, and clone stamp is 10105 here but
     * CLICK_POS_CLONE_STAMP is 10126.
     */
    public static final int CLICK_POS_EDITOR_BLEMISH_REMOVAL =10104;//祛斑
    public static final int CLICK_POS_EDITOR_CLONE_STAMP =10105;//美化
    public static final int CLICK_POS_EDITOR_GRAFFITI = 10118;//涂抹
    /**
     * Mosaic has three codes across this class: 10010 for the editor entry, 10119 for this tool
     * and 101140 for the external call.
     */
    public static final int CLICK_POS_EDITOR_MOSAIC = 10119;//马赛克
    public static final int CLICK_POS_EDITOR_FACE_HAIR = 10120;//美发
    public static final int CLICK_POS_EDITOR_FACE_BEAUTY = 10121;//美容
    public static final int CLICK_POS_EDITOR_TEMPLATE_TEXT = 10117;//默认文字添加
    public static final int CLICK_POS_EDITOR_COLLECT_TEMPLATE_TEXT = 10122;//收藏文字添加
    //</editor-fold>

    //<editor-fold desc="外部调用">

    /**
     * 外部调用裁剪
     */
    public static final int CLICK_POS_EXTERNAL_CROP = 101137;
    /**
     * 外部调用滤镜
     */
    public static final int CLICK_POS_EXTERNAL_FILTER = 101138;
    /**
     * 外部调用涂鸦
     */
    public static final int CLICK_POS_EXTERNAL_GRAFFITI = 101139;
    /**
     * 外部调用马赛克
     */
    public static final int CLICK_POS_EXTERNAL_MOSAIC = 101140;

    /**
     * 点击图像校正
     */
    public static final int CLICK_POS_CORRECT = 101142;
    /**
     * 点击图片上色
     */
    public static final int CLICK_POS_COLORIZE = 101141;

    //底部功能-动漫变身
    public static final int CLICK_POS_COMIC_FACE = 101159;
    //底部功能-表情定制
    public static final int CLICK_POS_EMOTION_EDIT = 101161;
    //底部功能-动态玩法
    public static final int CLICK_POS_DYNAMIC_COMICS = 101163;
//底部功能-人像动漫
    public static final int CLICK_POS_PS_HD = 101160;
    //底部功能-图文写真
    public static final int CLICK_POS_IMAGE_FLOW = 101162;
    /**
     * 管理订阅
     */
    public static final int CLICK_POS_MANAGER_SUBSCRIPTION = 101144;
    /**
     * 点击设置中去广告
     */
    public static final int CLICK_POS_SETTING_REMOVE_ADS = 101143;

    /**
     * CLICK_COM_EDITOR_FONT, 101132, and CLICK_FONT_SHOP, 101133, are separate from the editor's
     * CLICK_POS_EDITOR_FONT, 10049, and CLICK_POS_FONT_SHOP, 10053, so each font screen reports
     * its own code.
     */
    public static final int CLICK_POS_BLUR = 101131;
    public static final int CLICK_COM_EDITOR_FONT = 101132;
    public static final int CLICK_POS_DYNAMIC_FACE = 101150;
    public static final int CLICK_FONT_SHOP = 101133;

    /**
     * Five digits despite sitting among six-digit external-call codes, so the fold a constant sits
     * in does not predict its value range.
     */
    public static final int CLICK_POS_CUTOUT_IMAGE_SAVE      = 10059;
    //</editor-fold>

    //<editor-fold desc="刮刮卡">
    //点击刮刮卡
    public static final int CLICK_POS_SCRATCH = 101145;

    //点击刮刮卡实况
    public static final int CLICK_POS_SCRATCH_ENHANCE = 101147;

    //结果页（刮刮卡实况）点击相册
    public static final int CLICK_PROMOTION_EXPORT_IMAGE = 101149;

    //点击增强订阅图片
    public static final int CLICK_ENHANCE_IMAGE = 101134;
    //点击增强订阅分享
    public static final int CLICK_ENHANCE_EXPORT = 101135;

    //点击扩图
    public static final int CLICK_EXTEND_IMAGE = 101146;
    //点击扩图查看照片
    public static final int CLICK_EXTEND_RESULT_IMAGE = 101148;
    //</editor-fold>

    //<editor-fold desc="证件照">

    //证件照摇一摇分享
    public static final int CLICK_POS_ID_PHOTO_SHARE = 101158;
    //</editor-fold>

    //<editor-fold desc="剪贴板">
    //剪贴板主页刷新
    public static final int CLICK_POS_CLIPBOARD = 10089;
    //剪贴板背景
    public static final int CLICK_POS_CLIPBOARD_BG = 10090;
    //剪贴板外框
    public static final int CLICK_POS_CLIPBOARD_FRAME = 10091;
    //剪贴板导出-去水印
    public static final int CLICK_POS_CLIPBOARD_EXPORT_REMOVE_WATERMARK = 10113;
    //剪贴板-增加-去水印
    public static final int CLICK_POS_CLIPBOARD_MAIN_REMOVE_WATERMARK = 10112;
    /**
     * Three consecutive codes, 10127 to 10129, placed in the clipboard fold; confirming, opening
     * and closing an export each report their own code rather than one code with a parameter.
     */
    public static final int CLICK_POS_EXPORT_CONFIRM = 10127;
    public static final int CLICK_POS_EXPORT_OPEN = 10128;
    public static final int CLICK_POS_EXPORT_CLOSE = 10129;
    //</editor-fold>

    //<editor-fold desc="一键抠图换背景">
    public static final int CLICK_POS_RP_BG              = 10097;   //一键换背景点击
    /**
     * One-tap background codes interleave with the one-tap cutout codes below: material center is
     * 10093 here and 10099 there, online search 10094 and 10100, and stickers 10101 and 10102.
     */
    public static final int CLICK_POS_RP_BG_MATERIAL     = 10093;   //一键换背景素材中心点击
    public static final int CLICK_POS_RP_BG_MAIN_REMOVE_WATERMARK= 10114;   //一键换背景去除水印点击
    public static final int CLICK_POS_RP_BG_SEARCH       = 10094;   //一键换背景在线搜索点击
    public static final int CLICK_POS_RP_BG_STICKER      = 10101;//一键抠图表情点击
    /**
     * At 10130, this is numbered after the PS bottom-bar range 10123 to 10126, which is declared
     * later in the file.
     */
    public static final int CLICK_POS_RP_BG_EDIT_PHOTO            = 10130;   //一键换背景拼图点击

    //</editor-fold>

    //<editor-fold desc="一键抠图">
    public static final int CLICK_POS_CUTOUT_RP_BG                = 10098;   //一键抠图点击
    public static final int CLICK_POS_CUTOUT_RP_BG_MATERIAL       = 10099;   //一键抠图素材中心点击
    public static final int CLICK_POS_CUTOUT_RP_BG_SEARCH         = 10100;   //一键抠图在线搜索点击
    public static final int CLICK_POS_CUTOUT_RP_BG_STICKER        = 10102;   //一键抠图表情点击
    /**
     * Grouped with the cutout codes, yet its value 10096 falls between the sticker save 10095 and
     * the one-tap background click 10097.
     */
    public static final int CLICK_POS_STICKER_POSITION            = 10096;   //抠图位置调整
    //</editor-fold>

    //<editor-fold desc="aPS">
    //底部功能-消除笔
    public static final int CLICK_POS_REMOVE_BRUSH = 10005;
    //底部功能-局部调整
    public static final int CLICK_POS_EDIT_TEXTURE = 10012;
    //</editor-fold>

    //<editor-fold desc="PS">
    //底部功能-PS
    public static final int CLICK_POS_PS = 10123;
    //底部功能-消除笔
    public static final int CLICK_POS_REMOVE_OBJECT = 10124;
    //底部功能-祛斑
    public static final int CLICK_POS_BLEMISH_REMOVAL = 10125;
    //底部功能-仿制
    public static final int CLICK_POS_CLONE_STAMP = 10126;
    //消除
    public static final int CLICK_POS_EDITOR_REMOVE_OBJECT = 10103;  //消除点击

    //</editor-fold>

    //<editor-fold desc="头像贴纸">
    //头像贴纸点击
    public static final int CLICK_POS_PHOTO_MASK = 10082;
    //头像贴纸图案点击
    public static final int CLICK_POS_PHOTO_MASK_PATTERN = 10108;
    //头像贴纸形状点击
    public static final int CLICK_POS_PHOTO_MASK_SHAPE = 10109;
    //</editor-fold>

    //分享进编辑页
    public static final int CLICK_DOUBLE_EXPOSURE = 10176;

    /**
     * The class declares no constructor, so Java gives it a public one. INSTANCE is one shared
     * instance, and the codes themselves are static and read through the class name.
     */
    @NotNull
    public static final ClickPos INSTANCE = new ClickPos();
}
