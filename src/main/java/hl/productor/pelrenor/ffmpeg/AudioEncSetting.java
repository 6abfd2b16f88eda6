package hl.productor.pelrenor.ffmpeg;

import androidx.annotation.Keep;

/**
 * Audio encoder settings read by the native encoder: bitrate, sample rate, channels and the
 * automatic gain control type (empty for none).
 */
@Keep
public class AudioEncSetting {
    public long bitrate = 128000;
    public int samplerate = 44100;
    public int channels = 2;
    public String agctype = "";
}
