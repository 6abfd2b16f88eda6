/*
 * Captures microphone audio and, from Android Q on, app playback audio with AudioRecord, and hands
 * timed PCM chunks to native code through nOnReadAudioData. startAudio opens and starts each
 * enabled source into a LogCategories holder. readAudio pulls data from one source,
 * dispatchAudioData stamps it with a presentation time, and stopAudio stops and releases both
 * sources. Per-source state lives in micAudio and appAudio: the buffers, the started flag and the
 * last timestamp and duration.
 */
package hl.productor.pelrenor.ffmpeg;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.Keep;

import com.google.android.exoplayer2.source.mediaparser.a_2;

import java.nio.ByteBuffer;

import r9.ScreenCaptureCallback;
import r9.LogCategories;

public class ScreenCapture {
    @Keep
    public ScreenCapture(int screenWidth, int screenHeight, int screenDPI, boolean enableMic, boolean enableSysAudio, int audioCaptureSampleRate) {
        this.enableSysAudio = enableSysAudio;
        this.enableMic = enableMic;
        this.sampleRate = audioCaptureSampleRate;
    }

    /**
     * Screen capture is stopped first and then audio, so the AudioRecord instances are released
     * even if stopAudio was never called.
     */
    @Override
    public final void finalize() throws Throwable {
        stopScreen();
        stopAudio();
        super.finalize();
    }

    @Keep
    private void stopScreen() {
    }

    @SuppressLint("MissingPermission")
    @Keep
    private boolean startOrUpdateScreen(Surface surface,
                                        SurfaceTexture surfaceTexture,
                                        int videoRotation) {
        if (videoRotation == AVRecordSetting.kOrientation_90) {

        } else if (videoRotation == AVRecordSetting.kOrientation_270) {

        } else {

        }
        new ScreenCaptureCallback(this);
        new Handler(Looper.getMainLooper());
        throw null;
    }

    @Keep
    private void stopAudio() {
        // stop comes before release, and the holder is set to null so a second call does nothing.
        if (micAudio != null) {
            micAudio.audioRecord.stop();
            micAudio.audioRecord.release();
            micAudio = null;
        }
        if (appAudio != null) {
            appAudio.audioRecord.stop();
            appAudio.audioRecord.release();
            appAudio = null;
        }
    }

    @SuppressLint("MissingPermission")
    @Keep
    private boolean startAudio() {
        if (enableMic) {
            int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
            int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
            // The buffer is four times the platform minimum for 16-bit stereo at sampleRate; both
            // sizes are passed on to the holder.
            int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            int bufferSize = minBufferSize * 4;
            AudioRecord audioRecord = null;
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        (int) sampleRate, channelConfig, audioFormat, bufferSize);
                // A record that failed to initialize becomes an exception, so the catch below
                // releases it and micAudio stays null.
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new RuntimeException("MicRecord state is not INITIALIZED");
                }
                audioRecord.startRecording();
                micAudio = new LogCategories("mic", audioRecord, minBufferSize, bufferSize);
            } catch (Throwable e) {
                // Failures are only logged: the other source is still tried, and startAudio
                // returns true either way.
                e.printStackTrace();
                if (audioRecord != null) {
                    audioRecord.release();
                }
            }
        }

        // AudioPlaybackCaptureConfiguration exists only from API 29 (Q), so older devices record
        // the microphone alone.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            if (enableSysAudio) {
                int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
                int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                int bufferSize = minBufferSize * 4;

                AudioRecord audioRecord = null;
                try {
                    a_2.l();
                    AudioPlaybackCaptureConfiguration.Builder builder = a_2.d();
                    a_2.n(builder);
                    a_2.w(builder);
                    a_2.y(builder);

                    audioRecord = new AudioRecord.Builder()
                            .setAudioPlaybackCaptureConfig(builder.build())
                            .setBufferSizeInBytes(bufferSize)
                            .setAudioFormat(new AudioFormat.Builder()
                                    .setChannelMask(channelConfig)
                                    .setEncoding(audioFormat)
                                    .setSampleRate(sampleRate).build())
                            .build();
                    if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                        throw new RuntimeException("MicRecord state is not INITIALIZED");
                    }
                    audioRecord.startRecording();
                    appAudio = new LogCategories("app", audioRecord, minBufferSize, bufferSize);
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (audioRecord != null) {
                        audioRecord.release();
                    }
                }
            }
        }
        return true;
    }

    @Keep
    private long readAudio(long startTimeUs, boolean app) {
        // Picks the holder for the app or mic source. When it is missing or not recording, nothing
        // is read and 25,000 us is returned.
        LogCategories logCategory = app ? appAudio : micAudio;
        if (logCategory != null && logCategory.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            ByteBuffer dstAudioBuffer = logCategory.dataBuffer;
            dstAudioBuffer.rewind();
            int readLen = 0;
            // Once a first chunk has been dispatched, each call does a single non-blocking read of
            // up to the data buffer's capacity.
            if (logCategory.started) {
                logCategory.readBuffer = null;
                readLen = logCategory.audioRecord.read(dstAudioBuffer, dstAudioBuffer.capacity(), AudioRecord.READ_NON_BLOCKING);
                dispatchAudioData(startTimeUs, app, logCategory, readLen);
            } else {
                // 首次读取：按最小缓冲块循环读取，直到读取变慢或目标缓冲区将满
                int minBuffSize = logCategory.minBufferFrames;
                int bytesPerFrame = logCategory.bytesPerFrame;
                int minBuffBytesLen = minBuffSize * bytesPerFrame;
                // The loop keeps reading while the source looks backlogged. That means a full
                // chunk of minBufferFrames frames came back in at most a quarter of its play time,
                // and the data buffer still has room for another chunk. Example at 48,000 Hz: 960
                // frames last 20,000 us, so a read taking up to 5,000 us continues the loop.
                while (true) {
                    ByteBuffer audioBuffer = logCategory.readBuffer;
                    // The scratch buffer is reallocated only when its size differs from one chunk.
                    if (audioBuffer == null || audioBuffer.capacity() != minBuffBytesLen) {
                        logCategory.readBuffer = ByteBuffer.allocateDirect(minBuffBytesLen);
                    }
                    logCategory.readBuffer.rewind();
                    long readBegTimeNs = System.nanoTime();
                    int bytes = logCategory.audioRecord.read(logCategory.readBuffer, minBuffBytesLen);
                    long readDurTimeUs = (System.nanoTime() - readBegTimeNs) / 1000;
                    // A negative read result ends the loop and dispatches the bytes gathered so
                    // far.
                    if (bytes >= 0) {
                        logCategory.readBuffer.rewind();
                        logCategory.readBuffer.limit(bytes);
                        readLen += bytes;
                        dstAudioBuffer.put(logCategory.readBuffer);
                        bytes /= bytesPerFrame;
                        long currDurTimeUs = (bytes * 1000000L) / sampleRate;
                        if (readDurTimeUs * 4 <= currDurTimeUs &&
                                dstAudioBuffer.capacity() - readLen >= minBuffBytesLen
                                && bytes >= minBuffSize) {
                            continue;
                        }
                    }
                    dispatchAudioData(startTimeUs, app, logCategory, readLen);
                    break;
                }
            }
            // readAudio and dispatchAudioData never change delayUs; this returns whatever the
            // holder carries.
            return logCategory.delayUs;        //返回延迟时间
        } else {
            return 25000L;
        }
    }

    public final void dispatchAudioData(long startTimeUs, boolean app, LogCategories logCategory, int readLen) {
        // A zero or negative length dispatches nothing and leaves started false, so the next
        // readAudio call repeats the first-read loop.
        if (readLen > 0) {
            if (!logCategory.started) {
                logCategory.started = true;
            }
            // Frames are counted with integer division before scaling. For example, 4,096 bytes at
            // 4 bytes per frame and 48,000 Hz give 1,024 frames, or 21,333 us.
            long currDurTimeUs = (readLen / logCategory.bytesPerFrame * 1000000L) / sampleRate;
            long endTimeUs = System.nanoTime() / 1000;
            long begTimeUs = endTimeUs - currDurTimeUs;
            // The timestamp is the chunk's estimated capture start, but never earlier than the
            // previous timestamp plus two thirds of the previous chunk's length. Example: a
            // previous stamp of 1,000,000 us lasting 30,000 us sets a floor of 1,020,000 us, so a
            // begin time of 1,015,000 us is raised to that floor.
            long lastPresTimeUs = logCategory.lastPresTimeUs + logCategory.lastDurTimeUs * 2 / 3;
            long prestimeUs = logCategory.lastPresTimeUs = Math.max(lastPresTimeUs, begTimeUs);

            logCategory.lastDurTimeUs = currDurTimeUs;
            AudioRecord audioRecord = logCategory.audioRecord;
            // The native side receives the record's actual sample rate and channel count, the
            // holder's format code, the timestamp, and the filled dataBuffer with its byte length.
            nOnReadAudioData(startTimeUs, app, audioRecord.getSampleRate(), audioRecord.getChannelCount(), (int) logCategory.audioFormat, prestimeUs, logCategory.dataBuffer, readLen);
        }
    }

    private native void nOnReadAudioData(long startTimeUs,
                                         boolean app,
                                         int sampleRate,
                                         int channel,
                                         int audioFormat,
                                         long presTimeUs,
                                         ByteBuffer audioData,
                                         int readLen);

    /**
     * Capture rate in Hz, set once in the constructor and used for buffer sizing, the AudioFormat
     * and all duration math.
     */
    public final int sampleRate;
    public final boolean enableSysAudio;


    public final boolean enableMic;
    /**
     * Each holder is null until startAudio succeeds for that source, and null again after
     * stopAudio.
     */
    public LogCategories micAudio = null;
    public LogCategories appAudio = null;
}
