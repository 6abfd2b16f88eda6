/*
 * Forwards SurfaceTexture frame-available events to native code identified by a long handle. Every
 * listener registers on one shared holder, whose payload is used as the Handler for callbacks and
 * whose target is treated as a HandlerThread. A class-level reference count decides when that
 * holder is created and when its thread is quit. Call detachListener before dropping an instance;
 * finalize also calls it, then frees the native side.
 */
package hl.productor.pelrenor;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;

import app.image.decode.MultiTypeHolder;

public class SurfaceTextureListener implements SurfaceTexture.OnFrameAvailableListener {
  // Handler thread shared by all listeners, released when the last one detaches
  public static MultiTypeHolder sharedHolder;
  
  /**
   * Number of instances still holding the shared holder; it is read and changed only inside the
   * class lock.
   */
  public static volatile int refCount;
  
  public final SurfaceTexture surfaceTexture;
  
  /**
   * Native peer handle; zero means there is no native object, and finalize then skips the release
   * call.
   */
  public final long nativeHandle;
  
  /**
   * Non-null while this instance holds a counted reference, so a second detach does not decrement
   * the count again.
   */
  public MultiTypeHolder sharedRef;
  
  @Keep
  public SurfaceTextureListener(SurfaceTexture surfaceTexture, long nativeHandle) {
    this.surfaceTexture = surfaceTexture;
    this.nativeHandle = nativeHandle;
    MultiTypeHolder shared;
    synchronized (SurfaceTextureListener.class) {
      if (sharedHolder == null)
        sharedHolder = new MultiTypeHolder(0); 
      refCount++;
      shared = sharedHolder;
    } 
    this.sharedRef = shared;
    // Frame callbacks are delivered on the shared handler, so onFrameAvailable runs on that thread
    // rather than the caller's.
    surfaceTexture.setOnFrameAvailableListener(this, (Handler)shared.payload);
  }
  
  @Keep
  public void detachListener() {
    // Unregistering first stops new frame callbacks before the shared thread may be quit below.
    this.surfaceTexture.setOnFrameAvailableListener(null);
    if (this.sharedRef != null) {
      synchronized (SurfaceTextureListener.class) {
        refCount--;
        // With two listeners the count goes 2 to 1 on the first detach and 1 to 0 on the second;
        // only then is the thread quit and the holder cleared, so the next constructor builds a
        // new one.
        if (refCount == 0 && sharedHolder != null) {
          HandlerThread handlerThread = (HandlerThread)sharedHolder.target;
          if (handlerThread != null && handlerThread.isAlive())
            ((HandlerThread)sharedHolder.target).quit();
          sharedHolder = null;
        } 
      }  
      this.sharedRef = null;
    }
  }
  
  @Override
  public final void finalize() throws Throwable {
    // Detaching before the native release means no further frame callback can reach a freed
    // handle.
    detachListener();
    if (this.nativeHandle != 0L)
      nativeRelease(this.nativeHandle); 
    super.finalize();
  }
  
  @Override
  public final void onFrameAvailable(SurfaceTexture texture) {
    nativeOnFrameAvailable(this.nativeHandle);
  }
  
  private native void nativeOnFrameAvailable(long handle);
  
  private native void nativeRelease(long handle);
}
