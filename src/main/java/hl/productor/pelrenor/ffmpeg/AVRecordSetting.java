package hl.productor.pelrenor.ffmpeg;

/**
 * Settings of a screen recording; the orientations are the rotation of the captured screen.
 */
public class AVRecordSetting {
    public static final int kOrientation_0 = 0;
    public static final int kOrientation_90 = 90;
    public static final int kOrientation_180 = 180;
    public static final int kOrientation_270 = 270;
}
