/*
 * Wraps a native timeline handle inherited from AmObject and exposes track insertion, video size,
 * clearing and duration as thin native calls. Inserted tracks come back as Java wrappers around
 * new native handles, or null when the native call returns zero. The two effect managers are built
 * lazily from native handles on first request and cached in fields, so later calls return the same
 * wrapper. finalize frees the native timeline and zeroes the handle.
 */
package hl.productor.pelrenor;

import pelrenor.timeline.EffectManager;
import pelrenor.timeline.EngineTrack;

public class Timeline extends AmObject {
  public EffectManager effectManager;
  
  public EffectManager secondaryEffectManager;
  
  public Timeline(long handle) {
    super(handle);
  }
  
  private native void nChangeVideoSize(long handle, int width, int height);
  
  private native void nClear(long handle, boolean clearTracks, boolean clearEffects);
  
  private native void nFinalize(long handle);
  
  private native long nGetDuration(long handle);
  
  private native long nGetEffectMgr(long handle, boolean typeFlag, boolean layerFlag, boolean extraFlag);
  
  private native long nInsertAtrack(long handle, int index);
  
  private native long nInsertVtrack(long handle, int type, int index);
  
  public final EngineTrack insertAudioTrack() {
    long handle = getHandle();
    // Passes Integer.MAX_VALUE as the position index; a zero handle from native code means no
    // track was created.
    long trackHandle = nInsertAtrack(handle, 2147483647);
    return (trackHandle != 0L) ? new EngineTrack(trackHandle) : null;
  }
  
  public final AimaVideoTrack insertVideoTrack() {
    long handle = getHandle();
    // Same as the audio case, with 0 as the track type argument.
    long trackHandle = nInsertVtrack(handle, 0, 2147483647);
    return (trackHandle != 0L) ? new AimaVideoTrack(trackHandle) : null;
  }
  
  @Override
  public final void finalize() throws Throwable {
    // Zeroing the handle after nFinalize leaves no live native handle on this object.
    nFinalize(getHandle());
    setHandle(0L);
    super.finalize();
  }
  
  public final void setVideoSize(int width, int height) {
    nChangeVideoSize(getHandle(), width, height);
  }
  
  public final void clear() {
    // Both flags are true, so tracks and effects are both cleared.
    nClear(getHandle(), true, true);
  }
  
  public final long getDuration() {
    return nGetDuration(getHandle());
  }
  
  public final EffectManager getEffectManager() {
    // The native lookup runs only on first access; the null check is not synchronized.
    if (this.effectManager == null)
      this.effectManager = new EffectManager(nGetEffectMgr(getHandle(), false, false, false)); 
    return this.effectManager;
  }
  
  public final EffectManager getSecondaryEffectManager() {
    if (this.secondaryEffectManager == null)
      this.secondaryEffectManager = new EffectManager(nGetEffectMgr(getHandle(), false, true, false)); 
    return this.secondaryEffectManager;
  }
}
