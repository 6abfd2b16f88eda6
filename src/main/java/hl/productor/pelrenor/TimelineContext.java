/*
 * Owns a native playback and export session created in the constructor, and receives engine events
 * through the TimelineCallback methods. Those callbacks record state and move follow-up work onto
 * a main-looper Handler as ExportTask, PostedStep or RangeChangeTask runnables, with integer codes
 * choosing the action. Playback positions are stored under lock, and the updatePosted and
 * seekScheduled flags keep at most one pending update and one pending seek check. Export, stop and
 * the error path first check isRunning, which is true when the native state is 2. ExportSettings
 * gathers encoder parameters in a chained builder and is handed to nExport.
 */
package hl.productor.pelrenor;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.work.impl.utils.PostedStep;

import com.prirara.retouch.ui.fragment.gallery.GalleryFragmentHolder;

import hl.productor.pelrenor.ffmpeg.AudioEncSetting;
import hl.productor.pelrenor.ffmpeg.VideoEncSetting;

import io.reactivex.internal.operators.flowable.RangeChangeTask;

import java.lang.ref.WeakReference;

import pelrenor.timeline.ExportTask;
import pelrenor.timeline.TimelineCallback;

public class TimelineContext extends AmObject implements TimelineCallback {
  /**
   * Image cache size that stop restores; resetImageCache sets it to 0.
   */
  public static long cacheSize;
  
  public Timeline timeline;
  
  public final Handler mainHandler;
  
  /**
   * Wall-clock milliseconds recorded when an export is actually started.
   */
  public long exportStartTime;
  
  /**
   * Keeps only the first error of a run posted to the main thread; stop clears it.
   */
  public boolean errorReported;
  
  public GalleryFragmentHolder listener;
  
  /**
   * Guards playPts, playHpnTime, cachedPts, cachedHpnTime and updatePosted between the callback
   * thread and readers.
   */
  public final Object lock;
  
  public boolean seekPending;
  
  public long playPts;
  
  public long playHpnTime;
  
  /**
   * True while playUpdater is queued, so burst callbacks post it once; stop clears it.
   */
  public boolean updatePosted;
  
  public long cachedPts;
  
  public long cachedHpnTime;
  
  public final ExportTask playUpdater;
  
  public long lastSeekHpnTime;
  
  /**
   * True while a seek check is pending; stop clears it because it also removes the posted task.
   */
  public boolean seekScheduled;
  
  public final ExportTask seekTimeoutTask;
  
  public TimelineContext() {
    super(0L);
    this.timeline = null;
    this.exportStartTime = 0L;
    this.errorReported = false;
    this.listener = null;
    this.lock = new Object();
    this.seekPending = false;
    this.playPts = 0L;
    this.playHpnTime = 0L;
    this.updatePosted = false;
    this.cachedPts = 0L;
    this.cachedHpnTime = 0L;
    this.mainHandler = new Handler(Looper.getMainLooper());
    new ExportTask(this, 0);
    this.playUpdater = new ExportTask(this, 1);
    this.lastSeekHpnTime = 0L;
    this.seekScheduled = false;
    this.seekTimeoutTask = new ExportTask(this, 2);
    // The native library must be loaded before nCreate is called.
    PelreNorEnvironment.loadPelrenor();
    // The callback target is passed as a WeakReference to this object rather than a direct
    // reference.
    setHandle(nCreate(new WeakReference<TimelineContext>(this), false));
  }
  
  private native long nCreate(Object weakSelf, boolean flag);
  
  private native void nExport(long handle, ExportSettings settings);
  
  private native void nFinalize(long handle);
  
  private native long nGetLstSeekHpnTime(long handle);
  
  private native long nGetPlayPts(long handle);
  
  private native int nGetState(long handle);
  
  private native long nGetTimeline(long handle);
  
  private static native void nImageCacheSetSize(long handle, long size);
  
  private native void nRelease(long handle);
  
  private native int nSeekWhenLstCompl(long pts, int mode);
  
  private native int nSeekWhenTimeOut(long pts, long timeout);
  
  private native void nStop(long handle);
  
  public static void resetImageCache() {
    // Loads the library itself because this static method can run before any instance exists.
    PelreNorEnvironment.loadPelrenor();
    cacheSize = 0L;
    nImageCacheSetSize(0L, 0L);
  }
  
  public static void scheduleSeekCheck(TimelineContext context) {
    // Repeated calls within the 300 ms window return here, so two seeks 100 ms apart post one
    // check.
    if (context.seekScheduled)
      return; 
    context.seekScheduled = true;
    context.lastSeekHpnTime = context.nGetLstSeekHpnTime(context.getHandle());
    Handler handler = context.mainHandler;
    ExportTask exportTask = context.seekTimeoutTask;
    handler.postDelayed(exportTask, 300L);
  }
  
  public static int seekOnLastCompleted(TimelineContext context, long pts, int mode) {
    return context.nSeekWhenLstCompl(pts, mode);
  }
  
  public static int seekOnTimeout(TimelineContext context, long pts, long timeout) {
    return context.nSeekWhenTimeOut(pts, timeout);
  }
  
  public final void exportVideo(ExportSettings settings) {
    // The native cache size is set to 0 even when an export is already running and the call does
    // nothing else.
    nImageCacheSetSize(0L, 0L);
    if (!isRunning()) {
      this.exportStartTime = System.currentTimeMillis();
      nExport(getHandle(), settings);
    } 
  }
  
  public final long getPlayPts() {
    return nGetPlayPts(getHandle());
  }
  
  /**
   * Synchronized so concurrent first calls create a single wrapper; a zero native handle leaves
   * the field null, and the next call retries.
   */
  public final synchronized Timeline getTimeline() {
    if (this.timeline == null) {
      long timelineHandle = nGetTimeline(getHandle());
      if (timelineHandle != 0L) {
        Timeline created = new Timeline(timelineHandle);
        created.effectManager = null;
        created.secondaryEffectManager = null;
        this.timeline = created;
      }
    }
    return this.timeline;
  }
  
  public final boolean isRunning() {
    boolean bool;
    if (nGetState(getHandle()) == 2) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  @Override
  public final void onParamChanged(String event, String message) {
    if (TextUtils.equals("captureFrame", event)) {
      // The message must parse as an int, otherwise NumberFormatException is thrown.
      Integer.parseInt(message);
      int[] viewport = FrameCapturer.viewport;
      // 2978 is GL_VIEWPORT
      GLES20.glGetIntegerv(2978, viewport, 0);
      FrameCapturer.captureGpuRegion(viewport[0], viewport[1], viewport[2], viewport[3]);
      return;
    } 
    // Outside a running session every event except captureFrame is ignored.
    if (isRunning()) {
      // This branch covers non-error events and repeat errors; a notify whose message contains
      // AVMuxerEnd posts task code 4, anything else is dropped.
      if (!TextUtils.equals("error", event) || this.errorReported) {
        if (TextUtils.equals("notify", event) && message.contains("AVMuxerEnd"))
          this.mainHandler.post(new ExportTask(this, 4)); 
        return;
      } 
      // A first error with hwVencodeError posts task code 3, other messages go to PostedStep with
      // the text, and errorReported then blocks later errors.
      if (message.contains("hwVencodeError")) {
        this.mainHandler.post(new ExportTask(this, 3)); 
      } else {
        this.mainHandler.post(new PostedStep(this, 19, message, false));
      }
      this.errorReported = true;
    } 
  }
  
  @Override
  public final void onRangeChanged(int type, long pts, long hpnTime) {
    // Type 2 is posted immediately with its pts, outside the lock, and does not touch the stored
    // positions.
    if (type == 2)
      this.mainHandler.post(new RangeChangeTask(this, pts, 3)); 
    synchronized (this.lock) {
      if (type == 0) {
        this.playPts = pts;
        this.playHpnTime = hpnTime;
      } else if (type == 1) {
        this.cachedPts = pts;
        this.cachedHpnTime = hpnTime;
        // Ten type 1 callbacks before the main thread runs post playUpdater once, and only when a
        // listener is set.
        if (!this.updatePosted && this.listener != null) {
          this.updatePosted = true;
          this.mainHandler.post(this.playUpdater);
        } 
      } 
    } 
  }
  
  public final void release() {
    nRelease(getHandle());
  }
  
  public final void stop() {
    // Removing every pending runnable first makes it valid to clear the flags below, which would
    // otherwise stay set with nothing queued.
    this.mainHandler.removeCallbacksAndMessages(null);
    synchronized (this.lock) {
      this.updatePosted = false;
    }
    this.seekScheduled = false;
    this.errorReported = false;
    if (isRunning())
      nStop(getHandle()); 
    // Restores the native image cache to the saved size once the session is stopped.
    nImageCacheSetSize(0L, cacheSize);
  }
  
  @Override
  public final void finalize() throws Throwable {
    nFinalize(getHandle());
    setHandle(0L);
    super.finalize();
  }
  
  @Keep
  public static class ExportSettings {
    /**
     * 0 by default; setGIFMode(true) sets 1.
     */
    public int exportType = 0;
    
    public String path;
    
    public AudioEncSetting audioEncSetting;
    
    public VideoEncSetting videoEncSetting = new VideoEncSetting();
    
    /**
     * Audio settings start from defaults, and the video profile defaults to high until
     * setProfileLevel changes it.
     */
    public ExportSettings(int width, int height, int framerate) {
      this.audioEncSetting = new AudioEncSetting();
      this.videoEncSetting.width = width;
      this.videoEncSetting.height = height;
      this.videoEncSetting.framerate = framerate;
      this.videoEncSetting.profile = "high";
    }
    
    /**
     * Each setter writes into the nested settings objects and returns this, so calls can be
     * chained before export.
     */
    public ExportSettings setAudioBitrate(long bitrate) {
      this.audioEncSetting.bitrate = bitrate;
      return this;
    }
    
    public ExportSettings setAudioParameter(int samplerate, int channels) {
      this.audioEncSetting.samplerate = samplerate;
      this.audioEncSetting.channels = channels;
      return this;
    }
    
    public ExportSettings setGIFMode(boolean gifMode) {
      byte b;
      if (gifMode) {
        b = 1;
      } else {
        b = 0;
      } 
      this.exportType = b;
      return this;
    }
    
    public ExportSettings setGopSec(float gopsec) {
      this.videoEncSetting.gopsec = gopsec;
      return this;
    }
    
    public ExportSettings setHwEncoder(boolean hwencoder) {
      this.videoEncSetting.hwencoder = hwencoder;
      return this;
    }
    
    public ExportSettings setPath(String path) {
      this.path = path;
      return this;
    }
    
    public ExportSettings setProfileLevel(String profile, String preset, String level) {
      this.videoEncSetting.profile = profile;
      this.videoEncSetting.preset = preset;
      return this;
    }
    
    public ExportSettings setRefs(int maxbframes, int refs) {
      this.videoEncSetting.maxbframes = maxbframes;
      this.videoEncSetting.refs = refs;
      return this;
    }
    
    public ExportSettings setVideoBitrate(boolean hardware, long bitrate) {
      // Only the bitrate for the chosen encoder kind is written; the other keeps its previous
      // value.
      if (hardware) {
        this.videoEncSetting.hwbitrate = bitrate;
      } else {
        this.videoEncSetting.swbitrate = bitrate;
      } 
      return this;
    }
    
    public ExportSettings setVideoParameter(int width, int height, int framerate) {
      this.videoEncSetting.width = width;
      this.videoEncSetting.height = height;
      this.videoEncSetting.framerate = framerate;
      return this;
    }
  }
}
