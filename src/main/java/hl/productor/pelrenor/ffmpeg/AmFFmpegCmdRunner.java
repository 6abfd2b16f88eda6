/*
 * Runs one media job at a time through FFmpegJob's handle and handler: compress, audio trim, video
 * trim, combined trim or mux. Each start* method only prepares a job. It frees any previous native
 * job and stores a new handle, or, when the constructor found the natives unlinked, stores a
 * Mp4Engine.Work. startJob then runs it. The nested descriptor classes carry the settings for a
 * job, such as encoder settings and voice tone factors.
 */
package hl.productor.pelrenor.ffmpeg;

import androidx.annotation.Keep;

import hl.productor.pelrenor.PelreNorEnvironment;
import hl.productor.pelrenor.MediaSourceInfo;

import java.lang.ref.WeakReference;

import r9.VoiceToneParameter;

public class AmFFmpegCmdRunner extends FFmpegJob
{
    private native long nCreateCompress(Object this_unsafe, Object jobDesc, boolean appQuality);
    private native long nCreateAVMuxer(Object this_unsafe, Object jobDesc);
    private native long nCreateTrimmer(Object this_unsafe, Object jobDesc, boolean enVideo, boolean enAudio, Object videoEncSetting);
    private native boolean nStartJob(long handler);
    private native void nStopJob(long handler);
    private native void nFinalize(long handler);

    /** The job for Mp4Engine, the Java stand-in, where the native engine is missing (javaEngine). */
    private Mp4Engine.Work javaJob;
    /**
     * Set once in the constructor, and every later method branches on it, so one runner never
     * mixes the native and Mp4Engine paths.
     */
    private boolean javaEngine;

    public AmFFmpegCmdRunner()
    {
        try {
            PelreNorEnvironment.loadPelrenor();
            // What each first start does (no job held yet); throws where the natives are not linked.
            nFinalize(0);
        } catch (UnsatisfiedLinkError e) {
            javaEngine = true;
        }
    }
    public final void startCompress(AmCompressDesc compressDesc, boolean appQuality)
    {
        if (javaEngine) {
            // Mp4Engine encodes nothing, so the job ends with a failed event.
            javaJob = () -> { throw new UnsupportedOperationException("no video encoder without the native engine"); };
            return;
        }
        // Frees the job left by an earlier start* call before its handle is overwritten, so
        // calling several start* methods in a row keeps only the last job.
        nFinalize(getNativeHandle());
        setNativeHandle(nCreateCompress(new WeakReference<>(this), compressDesc, appQuality));
    }
    public final void startAudioTrim(AmJobDesc jobDesc)
    {
        if (javaEngine) {
            javaJob = () -> Mp4Engine.trim(jobDesc, false, true);
            return;
        }
        nFinalize(getNativeHandle());
        // The audio is trimmed away (demuxer takes the picture from this trim): enVideo false,
        // enAudio true name the stream trimmed; no video encoder settings.
        setNativeHandle(nCreateTrimmer(new WeakReference<>(this), jobDesc, false, true, null));
    }
    public final void startVideoTrim(AmJobDesc jobDesc)
    {
        if (javaEngine) {
            javaJob = () -> Mp4Engine.trim(jobDesc, true, false);
            return;
        }
        nFinalize(getNativeHandle());
        setNativeHandle(nCreateTrimmer(new WeakReference<>(this), jobDesc, true, false, null));
    }
    /**
     * Both streams are trimmed here with videoEncSetting, so this path has no Mp4Engine
     * counterpart and its Java job throws when started.
     */
    public final void startAudioVideoTrim(AmJobDesc jobDesc, VideoEncSetting videoEncSetting)
    {
        if (javaEngine) {
            javaJob = () -> { throw new UnsupportedOperationException("no video encoder without the native engine"); };
            return;
        }
        nFinalize(getNativeHandle());
        setNativeHandle(nCreateTrimmer(new WeakReference<>(this), jobDesc, true, true, videoEncSetting));
    }


    public final void startMux(AVMuxTaskDescriptor muxTaskDescriptor)
    {
        if (javaEngine) {
            javaJob = () -> Mp4Engine.mux(muxTaskDescriptor);
            return;
        }
        nFinalize(getNativeHandle());
        setNativeHandle(nCreateAVMuxer(new WeakReference<>(this), muxTaskDescriptor));
    }

    /**
     * Runs whatever the most recent start* call prepared, so one of them must come first;
     * otherwise javaJob is still null on the Mp4Engine path.
     */
    public final void startJob()
    {
        // Drops callbacks still queued from an earlier run and clears finished, so events from a
        // previous run are not delivered after this start.
        handler.removeCallbacksAndMessages(null);
        finished = false;
        if (javaEngine) {
            Mp4Engine.run(this, javaJob);
            return;
        }
        nStartJob(getNativeHandle());
    }

    @Override
    public final void stop()
    {
        // Native work is stopped first and the handler is cleared afterwards, so messages posted
        // before nStopJob returns are dropped as well.
        if (!javaEngine) {
            nStopJob(getNativeHandle());
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void finalize() throws Throwable
    {
        if (!javaEngine) {
            nFinalize(getNativeHandle());
        }
        setNativeHandle(0);
        super.finalize();
    }

    @Keep
    public static class AmCompressDesc extends AmJobDesc //don't modify tag "@keep"
    {
        public AmCompressDesc(String inPath, String outPath)
        {
            super(inPath, outPath);
        }

        public AmCompressDesc(android.content.Context context, String outPath)
        {
            super(context, outPath);
        }


        /**
         * High-quality encoding is chosen only when the source reports "hevc". The preset uses one
         * reference frame, at most one B-frame, an 8-second GOP, and the source's compress bitrate
         * as the software bitrate.
         */
        public AmCompressDesc setLosslessCompress(MediaSourceInfo mediaSourceInfo)
        {

            videoEncSetting.setHighQualityEnc("hevc".equals(mediaSourceInfo.getCodecName()));
            videoEncSetting.refs = 1;
            videoEncSetting.maxbframes = 1;
            videoEncSetting.gopsec = 8.0f;
            videoEncSetting.swbitrate = mediaSourceInfo.getCompressBitrate();
            return this;
        }

        /**
         * Unlike the lossless preset, this one allows no B-frames, sets gopsec to 0 and leaves
         * swbitrate at its current value.
         */
        public AmCompressDesc setDefaultCompress(MediaSourceInfo mediaSourceInfo)
        {
            videoEncSetting.setHighQualityEnc("hevc".equals(mediaSourceInfo.getCodecName()));
            videoEncSetting.refs = 1;
            videoEncSetting.maxbframes = 0;
            videoEncSetting.gopsec = 0.0f;
            return this;
        }

        public AudioEncSetting audioEncSetting = new AudioEncSetting();
        public VideoEncSetting videoEncSetting = new VideoEncSetting();
    }

    @Keep
    public static class AmAudioCvtDesc extends AmJobDesc //don't modify tag "@keep"
    {
        public AmAudioCvtDesc(String inPath, String outPath)
        {
            super(inPath, outPath);
        }

        public AudioEncSetting audioEncSetting = new AudioEncSetting();
    }
    @Keep
    public static class AmToneCvtDesc extends AmAudioCvtDesc //don't modify tag "@keep"
    {
        public AmToneCvtDesc(String inPath, String outPath)
        {
            super(inPath, outPath);

        }

        /**
         * Selects plain frequency mode; a later setVoiceToneParameter call turns useFreq off
         * again, so the last call wins.
         */
        public AmToneCvtDesc setFreq(float freq)
        {
            this.useFreq = true;
            this.freq = freq;
            return this;
        }

        public AmToneCvtDesc setVoiceToneParameter(VoiceToneParameter vTP)
        {
            // Pitch is clamped to -12..12 semitones, so the factor spans 0.5 to 2.0; for example,
            // 7 semitones gives about 1.498.
            this.useFreq = false;
            // 半音数换算为音高倍率: 2^(semitones / 12)
            this.pitch = Math.exp(Math.min(Math.max(vTP.pitch, -12.0), 12.0) * 0.69314718056 / 12.0);
            // Tempo and rate are percentages clamped to -50..100 and turned into factors from 0.5
            // to 2.0; for example, 25 gives 1.25 and -80 clamps to 0.5.
            this.tempo = 1.0 + 0.01 * (Math.min(Math.max(vTP.tempo, -50.0), 100.0));
            this.rate = 1.0 + 0.01 * (Math.min(Math.max(vTP.rate, -50.0), 100.0));
            return this;
        }

        private boolean useFreq = false;
        private double freq = 1.0;
        private double pitch = 1.0;
        private double tempo = 1.0;
        private double rate = 1.0;
    }

    @Keep
    public static class AmMultiSpeedDesc extends AmCompressDesc
    {
        public AmMultiSpeedDesc(String inPath, String outPath)
        {
            super(inPath, outPath);
        }
        public  double speed = 1.0;
    }

}
