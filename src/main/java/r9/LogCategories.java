package r9;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.nio.ByteBuffer;

/**
 * One audio source of a screen capture (the microphone or the played-back sound): its recorder,
 * the buffer its PCM is read into, and the timing of what was handed on.
 */
public class LogCategories {
    public final String name;
    public final AudioRecord audioRecord;
    public final ByteBuffer dataBuffer;
    public ByteBuffer readBuffer;
    public final int bytesPerFrame;
    public final int minBufferFrames;
    public final long audioFormat;
    /** The recorder's buffering delay in microseconds. */
    public final long delayUs;
    public boolean started;
    public long lastPresTimeUs;
    public long lastDurTimeUs;

    public LogCategories(String name, AudioRecord audioRecord, int minBufferSize, int bufferSize) {
        this.name = name;
        this.audioRecord = audioRecord;
        this.audioFormat = audioRecord.getAudioFormat();
        int bytesPerSample = audioRecord.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 1
                : audioRecord.getAudioFormat() == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
        this.bytesPerFrame = bytesPerSample * Math.max(1, audioRecord.getChannelCount());
        this.minBufferFrames = minBufferSize / bytesPerFrame;
        this.dataBuffer = ByteBuffer.allocateDirect(bufferSize);
        this.delayUs = (long) minBufferFrames * 1000000L / Math.max(1, audioRecord.getSampleRate());
    }
}
