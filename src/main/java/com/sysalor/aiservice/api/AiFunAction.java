/*
 * Enumerates the AI features the service layer can request; each constant carries an alias string
 * fixed by its constructor, and functionTag maps most constants to a second tag string through one
 * switch. The two strings are independent: aliasName comes from the constant's declaration, while
 * a tag exists only for constants listed in the switch, so a new constant needs both decided.
 * Several constants share one tag, so a tag cannot be mapped back to a single constant.
 */
package com.sysalor.aiservice.api;

import org.jetbrains.annotations.NotNull;

/**
 *  @Description :  AI 功能类型
 */
public enum  AiFunAction {

    /**
     * Of the Energy group only ENERGY_GENERAL_SEGMENT, ENERGY_ENHANCE and ENERGY_REMOVE_OBJECT
     * appear in functionTag; the other five return the empty tag.
     */
    ENERGY_CARTOON("EnergyCartoon"),
    ENERGY_CHANGE_COLOR("EnergyChangeColor"),
    ENERGY_CHANGE_AGE("EnergyChangeAge"),
    ENERGY_GENERAL_SEGMENT("EnergyGeneralSegment"),
    ENERGY_DYNAMIC_FACE("EnergyDynamicFace"),
    ENERGY_ENHANCE("EnergyEnhance"),
    ENERGY_REMOVE_OBJECT("EnergyRemoveObject"),
    ENERGY_REPLACE_SKY("EnergyReplaceSky"),

    /**
     * No VOLC_ constant appears in functionTag, so all ten of them yield an empty tag and differ
     * only by their alias.
     */
    VOLC_SKY_SEGMENT("SkySegment"),
    VOLC_GENERAL_SEGMENT("GeneralSegment"),
    VOLC_CONVERT_PHOTO("ConvertPhoto"),
    VOLC_ENHANCE_PHOTO("EnhancePhoto"),
    VOLC_OVER_RESOLUTION("OverResolution"),
    VOLC_EMOTICON_EDIT("EmoticonEdit"),
    VOLC_JP_CARTOON("JPCartoon"),
    VOLC_FACE_SWAP("FaceSwap"),
    VOLC_IMAGE_FLOW("ImageFlow"),
    VOLC_TEXT_ORC("TextOrc"),

    IMAGE_TO_IMAGE("ImageToImage"),
    EXTEND_IMAGE("ExtendImage"),
    SMART_MOSAIC("SmartMosaic"),
    IMAGE_SWAP_FACE("SwapFace"),
    TEXT_TO_IMAGE("TextToImage"),   //文本转图片
    /**
     * The alias here is the lowercase refertoimage, identical to the tag functionTag returns,
     * whereas TEXT_TO_IMAGE has alias TextToImage but tag texttoimage.
     */
    TEXT_TO_IMAGE2("refertoimage"),   //文本转图片
    TEXT_TO_VIDEO("TextToVideo"),
    TEXT_TO_VIDEO_EXTEND("TextToVideoExtend"),
    IMAGE_TO_VIDEO("ImageToVideo"),
    TEXT_TO_VIDEO2("TextToVideo2"),     //文本转视频
    IMAGE_TO_VIDEO2("ImageToVideo2"),    //图片转视频
    IMAGE_TO_TEXT("ImageToText"),
    TRANSLATION("Translation"),
    VIDEO_SWAP_FACE("VideoSwapFace"),
    /**
     * Alias and tag are both videotranslate, so getAliasName and functionTag return equal strings
     * here; IMAGE_FACE_DETECT below behaves the same way with imagefacedetect.
     */
    VIDEO_TRANSLATE("videotranslate"),
    FACE_DETECT("FaceDetect"),
    AUDIO_TO_TEXT("AudioToText"),
    /**
     * NOISE_SEPARATOR and TEXT_TO_VOICE are not in the switch, so like the VOLC group they get the
     * empty tag.
     */
    NOISE_SEPARATOR("NoiseSeparator"),
    LOCAL_EDIT("LocalEdit"),    //图像局部编辑
    SUBJECT_DETECT("SubjectDetect"),
    VOICE_TO_TEXT("VoiceToText"),
    GPT_MINI("GptMini"),
    GPT_GEMINI("GptGEMINI"),
    AI_CHAT("AiChat"),
    AI_CHAT_GPT4("AiChatGpt4"),
    TEXT_TO_VOICE("TextToVoice"),
    IMAGE_SWAP_FACES("ImageSwapFaces"),
    IMAGES_SWAP_FACE("ImagesSwapFace"),
    IMAGE_FACE_DETECT("imagefacedetect"),    //图像换脸识别
    AUDIO_DRIVEN("AudioDriven"),
    WHOLE_LIFE("WholeLife"),
    TEXT_TO_MUSIC("TextToMusic"),  //文本转音乐
    TEXT_TO_LYRICS("TextToLyrics"),  //文本转歌词
    LOCAL_REPAIR("LocalRepair"),  //图像局部修复text==inpaint
    CHANGE_HAIR_STYLE("ChangeHairStyle"),  //换发型
    MUSIC_TO_LYRIC("MusicToLyric"), //歌曲转歌词
    MAGIC_CARTOON("MagicCartoon"),   //魔法漫画
    EXAMINE("Examine"),  //图像检测
    MUSIC_COVER("MusicCover"),  //音乐翻唱
    CHANGE_CLOTHES("ChangeClothes"),  //更换服装
    VIDEO_REMOVE("VideoRemove"),    //视频内容移除
    CANCEL_TASK("CancelTask");

    /**
     * Set once per constant in the constructor and never reassigned; every declaration above
     * passes a string literal, so it is never null.
     */
    @NotNull
    private final String aliasName;

    AiFunAction(String aliasName){
        this.aliasName = aliasName;
    }

    @NotNull
    public final String getAliasName() {
        return aliasName;
    }

    /**
     * Builds the tag by switching on this constant and assigning one literal per listed case; any
     * constant not listed leaves the switch with the initial value. Example: AI_CHAT gives
     * ChatGPT, while VOLC_SKY_SEGMENT gives the empty string.
     */
    @NotNull
    public final String functionTag(){
        // actions without a server-side tag map to an empty string
        String tag = "";
        // There is no default branch, so a constant missing from this switch still compiles and
        // returns the empty tag without any error.
        switch (this) {
            case AI_CHAT: {
                tag = "ChatGPT";
                break;
            }
            case AI_CHAT_GPT4: {
                tag = "ChatGPT4";
                break;
            }
            case CANCEL_TASK:{
                tag = "canceltask";
                break;
            }
            case CHANGE_CLOTHES:{
                tag = "dressup";
                break;
            }
            case CHANGE_HAIR_STYLE:{
                tag = "hairstyle";
                break;
            }

            case ENERGY_GENERAL_SEGMENT: {
                tag = "matting";
                break;
            }
            case ENERGY_REMOVE_OBJECT:{
                tag = "picremove";
                break;
            }
            case ENERGY_ENHANCE:{
                tag = "increase";
                break;
            }
            case VIDEO_SWAP_FACE: {
                tag = "videofaceswap";
                break;
            }
            case VIDEO_TRANSLATE: {
                tag = "videotranslate";
                break;
            }
            case EXAMINE:{
                tag = "examine";
                break;
            }
            case EXTEND_IMAGE: {
                tag = "extendimg";
                break;
            }
            case AUDIO_TO_TEXT: {
                tag = "videocaption";
                break;
            }

            case GPT_MINI: {
                tag = "minigpt";
                break;
            }
            case GPT_GEMINI: {
                tag = "mmchatgpt";
                break;
            }
            case IMAGE_SWAP_FACES: {
                tag = "imagefaceswap";
                break;
            }

            case IMAGES_SWAP_FACE: {
                tag = "multimagefaceswap";
                break;
            }
            case VOICE_TO_TEXT: {
                tag = "ChatGPTTranscription";
                break;
            }
            case SMART_MOSAIC:{
                tag = "trackupload";
                break;
            }
            case IMAGE_SWAP_FACE:{
                tag = "changefacepic";
                break;
            }

            case IMAGE_TO_IMAGE: {
                tag = "imagetoimage";
                break;
            }
            case IMAGE_FACE_DETECT: {
                tag = "imagefacedetect";
                break;
            }
            case IMAGE_TO_TEXT: {
                tag = "imagetotext";
                break;
            }
            case TEXT_TO_IMAGE: {
                tag = "texttoimage";
                break;
            }
            case TEXT_TO_IMAGE2: {
                tag = "refertoimage";
                break;
            }
            case AUDIO_DRIVEN: {
                tag = "adiodriven";
                break;
            }
            case WHOLE_LIFE: {
                tag = "wholelife";
                break;
            }
            case TEXT_TO_LYRICS: {
                tag = "texttolyrics";
                break;
            }
            case TEXT_TO_MUSIC: {
                tag = "texttomusic";
                break;
            }
            case MAGIC_CARTOON: {
                tag = "comic";
                break;
            }
            case LOCAL_REPAIR: {
                tag = "fooocusinpaint";
                break;
            }
            case MUSIC_TO_LYRIC: {
                tag = "lrc";
                break;
            }
            case MUSIC_COVER: {
                tag = "musiccover";
                break;
            }

            case TEXT_TO_VIDEO: {
                tag = "texttovideo";
                break;
            }
            // IMAGE_TO_VIDEO reuses texttovideo, the same tag as TEXT_TO_VIDEO, so only the alias
            // tells these two features apart.
            case IMAGE_TO_VIDEO: {
                tag = "texttovideo";
                break;
            }
            case TEXT_TO_VIDEO2: {
                tag = "texttovideonew";
                break;
            }
            // Likewise IMAGE_TO_VIDEO2 shares texttovideonew with TEXT_TO_VIDEO2.
            case IMAGE_TO_VIDEO2: {
                tag = "texttovideonew";
                break;
            }
            case TEXT_TO_VIDEO_EXTEND: {
                tag = "videoextend";
                break;
            }
            case SUBJECT_DETECT: {
                tag = "detect";
                break;
            }
            case TRANSLATION: {
                tag = "translation";
                break;
            }

            case VIDEO_REMOVE: {
                tag = "videoremove";
                break;
            }

            case FACE_DETECT: {
                tag = "facedetect";
                break;
            }
            case LOCAL_EDIT: {
                tag = "localedit";
                break;
            }

        }

        // Every path assigns a literal or keeps the initial empty string, so the result is never
        // null, matching the NotNull annotation.
        return tag;
    }
}
