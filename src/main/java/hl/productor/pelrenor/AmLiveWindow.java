/*
 * SurfaceView that drives a native render window. The constructor loads the native libraries,
 * creates the native object with the static flags and registers itself as the holder callback.
 * Surface events are forwarded with the handle kept in amndk: surfaceChanged attaches the surface
 * and its size, surfaceDestroyed detaches it, and finalize frees the native object.
 */
package hl.productor.pelrenor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.Keep;

public class AmLiveWindow extends SurfaceView implements SurfaceHolder.Callback {
    
    /**
     * Read once per constructor, so a change through setLiveWindowFlags affects only windows
     * created afterwards.
     */
    public static int liveWindowFlags = 1;
    
    @Keep
    private long amndk = 0;
    
    private native long nCreate(int flags);
    private native void nSurfaceCreated(long handle, Surface surf);
    private native void nSurfaceDestroyed(long handle);
    private native void nSizeChanged(long handle, int width, int height);
    private native void nFinalize(long handle);

    @Override
    public final void finalize() throws Throwable {
        // The finally block makes super.finalize run even if the native release throws.
        try {
            nFinalize(getNdk());
            setNdk(0);
        } finally {
            super.finalize();
        }
    }

    public AmLiveWindow(Context context)
    {
        super(context);
        getHolder().addCallback(this);

        // The libraries must be loaded before nCreate, the first native call.
        PelreNorEnvironment.loadPelrenor();
        setNdk(nCreate(liveWindowFlags));
    }

    public AmLiveWindow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        getHolder().addCallback(this);

        PelreNorEnvironment.loadPelrenor();
        setNdk(nCreate(liveWindowFlags));
     }

    public static void setLiveWindowFlags(int flags) {
        liveWindowFlags = flags;
    }

    public final void surfaceCreated(SurfaceHolder holder)
    {
        // The surface is attached in surfaceChanged.
    }

    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        // Runs on every format or size change, so the surface is handed to native code again each
        // time, not just once.
        nSurfaceCreated(getNdk(), holder.getSurface());
        nSizeChanged(getNdk(), width, height);
        
        //debug info
        String.format("surfaceChanged format=%d, width=%d, height=%d\n", format, width, height);
   
    }
    public final void surfaceDestroyed(SurfaceHolder holder)
    {
        nSurfaceDestroyed(getNdk());
    }

    public long getNdk() {
        return amndk;
    }

    public void setNdk(long amndk) {
        this.amndk = amndk;
    }

}
