/*
 * Drives one native reverse job through FFmpegJob. The constructor creates the native handle, and
 * startReverse clears pending handler messages and resets finished before starting. stop halts the
 * native work and then drops queued messages, and finalize releases the handle and sets it to
 * zero.
 */
package hl.productor.pelrenor.ffmpeg;

import java.lang.ref.WeakReference;


public class AmAVReverser extends FFmpegJob
{
    private native long nCreate(Object this_unsafe, Object jobDesc, Object jobInput);
    private native boolean nStartRev(long handler);
    private native void nStopRev(long handler);
    private native void nFinalize(long handler);

    public AmAVReverser(AmJobDesc jobDesc, VideoEncSetting jobInput)
    {
        super();
        setNativeHandle(nCreate(new WeakReference<>(this), jobDesc, jobInput));
    }


    public final void startReverse(){
        handler.removeCallbacksAndMessages(null);
        finished = false;
        nStartRev(getNativeHandle());
    }
    @Override
    public final void stop(){
        nStopRev(getNativeHandle());
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void finalize() throws Throwable {
        nFinalize(getNativeHandle());
        setNativeHandle(0);
        super.finalize();
    }
}
