package hl.productor.pelrenor.ffmpeg;

import androidx.annotation.Keep;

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
}
