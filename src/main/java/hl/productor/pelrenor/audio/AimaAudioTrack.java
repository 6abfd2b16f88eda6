/*
 * Plays 16-bit PCM through an Android AudioTrack that is created only when first needed. The
 * constructor sizes the track buffer and allocates a direct buffer, then passes that buffer and
 * receiver to the native method. writeBuffer copies a byte range of that buffer into the track,
 * calling open first so the track is created and started on demand. stop, and flush on older
 * platforms, drop the track through releaseAudioTrack, so the next open builds a new one. The
 * volume is kept in a field and applied again whenever playback starts.
 */
package hl.productor.pelrenor.audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.work.d0_2;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

class AimaAudioTrack {
    public int sampleRate = 44100;
    public int channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
    public int bufferSize = 0;
    public int frameSize = 0;
    public float volume = 1f;
    public AudioTrack audioTrack;
    public final ByteBuffer directBuffer;

    private native void nCacheDirectBufferAddress(long receiver, ByteBuffer buffer);

    @Keep
    public AimaAudioTrack(long receiver, int sampleRate, int channelsCount, int sampleCount) {
        Thread thread = Thread.currentThread();

        // The values 4 and 12 match AudioFormat.CHANNEL_OUT_MONO and CHANNEL_OUT_STEREO, and every
        // count other than 1 selects the stereo mask.
        int channel = channelsCount == 1 ? 4 : 12;
        int afChannelMask = channel;
        // The track buffer is four times the platform minimum for 16-bit PCM, so a minimum of 3528
        // bytes gives a bufferSize of 14112.
        bufferSize = (int) (AudioTrack.getMinBufferSize(sampleRate, afChannelMask, AudioFormat.ENCODING_PCM_16BIT) * 4d);
        this.sampleRate = sampleRate;
        channelConfig = afChannelMask;
        // Bytes per frame are 2 per 16-bit sample times the channel count, so stereo gives 4.
        frameSize = channelsCount * 2;
        // The direct buffer holds sampleCount frames, so 1024 stereo samples need 4096 bytes.
        directBuffer = ByteBuffer.allocateDirect(sampleCount * frameSize);
        nCacheDirectBufferAddress(receiver, directBuffer);
        int capacity = directBuffer.capacity();
    }

    @Keep
    public boolean flush() {
        // Below API 25, flushing falls back to stop, which releases the track; the next open then
        // creates a new, empty one.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N_MR1) {
            return (stop());
        }
        if (audioTrack != null) {
            // The track is paused first because AudioTrack.flush only discards queued data while
            // the track is paused or stopped.
            audioTrack.pause();
            audioTrack.flush();
        }
        return true;
    }


    /**
     * Hands the current track to a background thread for release and waits for it.
     */
    public final void releaseAudioTrack() {
        AudioTrack oldTrack = audioTrack;
        if (oldTrack != null) {
            // The field is cleared before the release starts, so other methods see no track and
            // open builds a new one.
            audioTrack = null;
            CountDownLatch latch = new CountDownLatch(1);
            AudioReleaseThread audioReleaseThread = new AudioReleaseThread(oldTrack, latch);
            audioReleaseThread.start();
            d0_2.awaitLatch(latch, 2000L);
        }
    }

    @Keep
    public long getAudioTrackBufferSizeInUs() {
        if (audioTrack != null) {
            // Converts frames to microseconds, with the long literal keeping the product from
            // overflowing an int. For example, 3528 frames at 44100 Hz give 80000.
            return audioTrack.getBufferSizeInFrames() * 1000000L / sampleRate;
        }
        // When no track exists, the size is estimated from the requested bytes: 14112 / 4 = 3528
        // frames, which is 80000 µs at 44100 Hz.
        return (bufferSize / frameSize) * 1000000L / sampleRate;
    }

    @Keep
    public boolean open() {
        if (audioTrack == null) {
            try {
                if (audioTrack == null) {
                    int nativeOutputSampleRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC);
                    // The stream-mode track uses bufferSize bytes and a newly generated session
                    // id.
                    audioTrack = new AudioTrack(
                            new AudioAttributes
                                    .Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                                    .build(),
                            new AudioFormat
                                    .Builder()
                                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                    .setSampleRate(sampleRate)
                                    .setChannelMask(channelConfig)
                                    .build(),
                            bufferSize,
                            AudioTrack.MODE_STREAM,
                            AudioManager.AUDIO_SESSION_ID_GENERATE);

                }
            } catch (IllegalArgumentException e) {
                e.getMessage();
                e.getMessage();
                releaseAudioTrack();
                return false;
            }
            // Construction can succeed but still leave the track uninitialized, so that case is
            // released like a thrown error.
            if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                releaseAudioTrack();
                return false;
            }
        }
        // An existing but paused or stopped track is restarted here, so writeBuffer can resume
        // after pause or flush.
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            try {
                if (audioTrack != null && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.play();
                }
                // The stored volume is applied again because a newly created track starts at its
                // default gain.
                setStreamVolume(volume);
            } catch (IllegalStateException e) {
                e.getMessage();
                e.getMessage();
                // stop releases the track, so a failed start leaves no half-working track behind.
                stop();
                return false;
            }
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.getPlayState();
                stop();
                return false;
            }
        }
        return true;
    }

    @Keep
    public boolean pause() {
        // Without a track this does nothing and still reports success.
        if (audioTrack != null) {
            audioTrack.pause();
        }
        return true;
    }

    @Keep
    public boolean setStreamVolume(float value) {
        if (this.volume != value) {
            this.volume = value;
        }
        if (audioTrack != null) {
            // The same gain goes to both channels, and it is applied only when a track exists;
            // open applies it later otherwise.
            audioTrack.setStereoVolume(volume, volume);
        }
        return true;
    }

    @Keep
    public boolean stop() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            if (audioTrack != null) {
                com.google.common.primitives.a_2.q(this.audioTrack);
            }
        }
        // This releases the track on the background thread and always returns true, even when no
        // track existed.
        releaseAudioTrack();
        return true;
    }


    @Keep
    public int writeBuffer(int samplesOffset, int samplesLength) {
        // The track is opened and started on every write; if that fails, 0 is reported as written.
        if (!open()) return 0;
        // rewind discards any mark, and position then sets the start offset, which must not exceed
        // the buffer's capacity.
        directBuffer.rewind();
        directBuffer.position(samplesOffset);
        // samplesOffset and samplesLength are used as a byte position and a byte count here. In
        // non-blocking mode the track may accept fewer bytes than asked.
        int samplesWritten = audioTrack.write(directBuffer, samplesLength, AudioTrack.WRITE_NON_BLOCKING);
        // Clamps the result to the range 0 to samplesLength, so a negative error code such as -3
        // is reported as 0 written.
        samplesWritten = Math.max(0, Math.min(samplesLength, samplesWritten));
        long millis = SystemClock.elapsedRealtime();
        return samplesWritten;
    }
}
