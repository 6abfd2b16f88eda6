/*
 * Prepares timeline state for a new editing or export session and tears down the engine stored in
 * MediaHelpers.exportingEngine. The constructor clears that static slot, releases engine filters,
 * marks the old engine released and empties the draft cache. It then releases the old
 * TimelineContext on a separate thread, builds a fresh context, takes its Timeline and sets up
 * filters again.
 */
package app.editor.export;

import com.obsavel.libenjoyvideoeditor.database.MediaDatabase;

import hl.productor.pelrenor.AimaVideoTrack;
import hl.productor.pelrenor.Timeline;
import hl.productor.pelrenor.TimelineContext;
import hl.productor.pelrenor.effect.EngineFilter;

import app.effect.ExtendImageBinding;
import app.text.effect.DraftCache;
import app.text.effect.TextEffectUtils;

import pelrenor.timeline.EngineTrack;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Holds the timeline state for one editing session. Creating an engine releases the previously
 * registered one if it has not been released yet.
 */
public final class EditorEngine {

  /** Set once this engine has been released by a newer one. */
  public volatile boolean released = false;

  public final ExtendImageBinding effectCache;

  public int exportState = 0;

  public int exportMode = 0;

  public final TimelineContext timelineContext;

  public final Timeline timeline;

  public ExportListener listener;

  public long startTime = 0;

  public EngineTrack overlayA;

  public EngineTrack overlayB;

  public EngineTrack overlayC;

  public MediaDatabase mediaDatabase = null;

  public AimaVideoTrack track;

  public EditorEngine(int exportState, int exportMode, ExportListener listener) {
    EditorEngine previous = com.bumptech.glide.MediaHelpers.exportingEngine;
    // The released flag makes this teardown run at most once per old engine; an empty slot or an
    // already released engine skips it entirely.
    if (previous != null && !previous.released) {
      com.bumptech.glide.MediaHelpers.exportingEngine = null;
      EngineFilter.releaseFilters();
      previous.released = true;
      ArrayList drafts = DraftCache.drafts;
      new JSONArray();
      DraftCache.drafts = new ArrayList<>();
      DraftCache.current = null;
      int state = TextEffectUtils.state;
      if (previous.timelineContext != null) {
        // The old context is released off the calling thread while the new one is created just
        // below, so both contexts can exist at the same time.
        new Thread(new TimelineReleaseTask(previous)).start();
      }
    }
    // A null listener leaves the field at its default null.
    if (listener != null) {
      this.listener = listener;
    }
    this.exportState = exportState;
    this.exportMode = exportMode;
    timelineContext = new TimelineContext();
    EditorBitmapPool.instance.getClass();
    // One-time reset, done only for the first engine.
    if (!EditorBitmapPool.initialized) {
      EditorBitmapPool.initialized = true;
      TimelineContext.resetImageCache();
    }
    timeline = timelineContext.getTimeline();
    effectCache = new ExtendImageBinding();
    // Filters were released above for the old engine, so this call has to come after that teardown
    // in the same constructor.
    EngineFilter.initFilters();
  }
}
