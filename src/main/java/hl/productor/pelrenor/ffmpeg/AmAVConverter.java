/*
 * Wraps a native re-looping job behind FFmpegJob. The constructor creates the native handle, and
 * startConversion, stop and finalize drive it. If that create call throws UnsatisfiedLinkError,
 * the class keeps a Mp4Engine.Work instead, which merges the job input with the descriptor's first
 * input into outPath. Every later call checks javaJob to choose between the two paths.
 */
package hl.productor.pelrenor.ffmpeg;

import java.lang.ref.WeakReference;


public class AmAVConverter extends FFmpegJob
{
    private native long nCreateVideoRelooper(Object this_unsafe, Object jobDesc, Object jobInput);
    private native boolean nStart(long handler);
    private native void nStop(long handler);
    private native void nFinalize(long handler);

    /** The merge for Mp4Engine, the Java stand-in, where the native engine is missing; else null. */
    private Mp4Engine.Work javaJob;

    public AmAVConverter(AmJobDesc jobDesc, AmJobDesc.AmJobInput jobInput)
    {
        super();
        try {
            setNativeHandle(nCreateVideoRelooper(new WeakReference<>(this), jobDesc, jobInput));
        } catch (UnsatisfiedLinkError e) {
            // The lambda reads jobDesc.inputs.get(0) only when it runs, so an empty input list
            // fails at start rather than here.
            javaJob = () -> Mp4Engine.merge(jobInput.path, jobDesc.inputs.get(0).path, jobDesc.outPath);
        }
    }


    public final void startConversion(){
        handler.removeCallbacksAndMessages(null);
        finished = false;
        if (javaJob != null) {
            Mp4Engine.run(this, javaJob);
            return;
        }
        nStart(getNativeHandle());
    }
    @Override
    public final void stop(){
        if (javaJob == null) {
            nStop(getNativeHandle());
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void finalize() throws Throwable {
        if (javaJob == null) {
            nFinalize(getNativeHandle());
        }
        setNativeHandle(0);
        super.finalize();
    }
}
