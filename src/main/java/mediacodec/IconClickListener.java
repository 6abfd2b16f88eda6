/*
 * Pairs a MediaCodecInfo with a rank and a mime type for choosing among decoders, and maps the AVC
 * profile and level constants of MediaCodecInfo.CodecProfileLevel to display text. The static name
 * table is shared by every instance.
 */
package mediacodec;

import android.media.MediaCodecInfo;

import java.util.Map;

/**
 * A hardware decoder candidate of the media player: the codec and its rank (higher is preferred;
 * known decoders are ranked by the name table sKnowCodecMap).
 */
public class IconClickListener {
    /**
     * It is static and has no initializer, so it stays null until something assigns it.
     */
    public static Map<String, Integer> sKnowCodecMap;

    public MediaCodecInfo codecInfo;
    /**
     * Starts at 0 until a rank is assigned.
     */
    public int rank = 0;
    public String mimeType;

    /** The AVC profile and level as text, e.g. "High Profile Level 4.1". */
    public static String getProfileLevelName(int profile, int level) {
        // Example: AVCProfileMain with AVCLevel31 gives "Main Profile Level 31", because level
        // names carry no dot. Unmatched values give "Unknown Profile Level 0".
        return getProfileName(profile) + " Profile Level " + getLevelName(level);
    }

    public static String getProfileName(int profile) {
        // Only the seven listed AVC profiles have names, and every other value gives "Unknown".
        switch (profile) {
            case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:
                return "Baseline";
            case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
                return "Main";
            case MediaCodecInfo.CodecProfileLevel.AVCProfileExtended:
                return "Extends";
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
                return "High";
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10:
                return "High10";
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422:
                return "High422";
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444:
                return "High444";
            default:
                return "Unknown";
        }
    }

    public static String getLevelName(int level) {
        // Each name is the constant's suffix without a dot, so AVCLevel1b gives "1b" and
        // AVCLevel51 gives "51". Any value not listed falls to "0".
        switch (level) {
            case MediaCodecInfo.CodecProfileLevel.AVCLevel1:
                return "1";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel1b:
                return "1b";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel11:
                return "11";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel12:
                return "12";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel13:
                return "13";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel2:
                return "2";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel21:
                return "21";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel22:
                return "22";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel3:
                return "3";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel31:
                return "31";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel32:
                return "32";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel4:
                return "4";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel41:
                return "41";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel42:
                return "42";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel5:
                return "5";
            case MediaCodecInfo.CodecProfileLevel.AVCLevel51:
                return "51";
            default:
                return "0";
        }
    }
}
