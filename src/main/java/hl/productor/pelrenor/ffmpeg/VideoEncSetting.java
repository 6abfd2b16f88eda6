package hl.productor.pelrenor.ffmpeg;

import android.util.Size;

import androidx.annotation.Keep;

import size.ExportSizeCalc;
import size.OutSize;

/**
 * Video encoder settings read by the native encoder: size and frame rate, bitrate for the hardware
 * or software encoder, rate control (0 constant quality with crf), GOP in seconds, B-frames and
 * references, profile and preset.
 */
@Keep
public class VideoEncSetting {
    public int width;
    public int height;
    public float framerate = 30.0f;
    public boolean hwencoder = true;
    public long hwbitrate;
    public long swbitrate;
    public int rcmode = 1;
    public int crf = 23;
    public float gopsec = 1.0f;
    public int maxbframes;
    public int refs = 1;
    public String profile = "main";
    public String preset = "veryfast";

    /** High quality: the high profile with a slower preset. */
    public void setHighQualityEnc(boolean highQuality) {
        if (highQuality) {
            profile = "high";
            preset = "medium";
        } else {
            profile = "main";
            preset = "veryfast";
        }
    }

    /** Fast encoding: the fastest preset and no B-frames. */
    public void setFastEnc(boolean fast) {
        if (fast) {
            preset = "ultrafast";
            maxbframes = 0;
        } else {
            preset = "veryfast";
        }
    }

    /** The export size for a resolution mode (1 480p, 2 720p, 3 1080p) and the width-to-height ratio. */
    public static Size getExportSizeFromResMode(float ratio, int resMode, boolean gif) {
        OutSize size = new ExportSizeCalc(resMode, ratio, gif).size;
        return new Size(size.width, size.height);
    }

    /** The hardware encoder's default bitrate (bits per second) for a resolution mode. */
    public static long getExportHwDefaultBitrateFromMode(int resMode, int width, int height) {
        switch (resMode) {
            case 1:
                return 2_000_000L;
            case 3:
                return 8_000_000L;
            default:
                return 4_000_000L;
        }
    }

    /** The software encoder's default bitrate: a tenth of a bit per pixel per frame. */
    public static long getExportSwDefaultBitrate(int width, int height, int frameRate) {
        return (long) width * height * Math.max(1, frameRate) / 10L;
    }
}
