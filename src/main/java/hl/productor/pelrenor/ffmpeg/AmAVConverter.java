package hl.productor.pelrenor.ffmpeg;

import java.lang.ref.WeakReference;


public class AmAVConverter extends FFmpegJob
{
    private native long nCreateVideoRelooper(Object this_unsafe, Object jobDesc, Object jobInput);
    private native boolean nStart(long handler);
    private native void nStop(long handler);
    private native void nFinalize(long handler);

    public AmAVConverter(AmJobDesc jobDesc, AmJobDesc.AmJobInput jobInput)
    {
        super();
        // Native code gets only a WeakReference, so it does not keep this job reachable and
        // finalize can still run.
        setNativeHandle(nCreateVideoRelooper(new WeakReference<>(this), jobDesc, jobInput));
    }


    public final void startConversion(){
        // Clears messages left from an earlier run before finished is reset and the native job
        // starts.
        handler.removeCallbacksAndMessages(null);
        finished = false;
        nStart(getNativeHandle());
    }
    @Override
    public final void stop(){
        nStop(getNativeHandle());
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void finalize() throws Throwable {
        nFinalize(getNativeHandle());
        // The handle is zeroed after freeing so it is not used again.
        setNativeHandle(0);
        super.finalize();
    }
}
