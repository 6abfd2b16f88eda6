/*
 * Keeps one shared pool built with size 2 for the Glide FileCountLimit superclass, plus a static
 * flag that EditorEngine sets to run its image-cache reset only once.
 */
package app.editor.export;

import com.obsavel.libenjoyvideoeditor.tool.FilterMode;

import java.util.LinkedHashMap;

/** Shared instance; {@link #initialized} guards the one-time timeline reset. */
public final class EditorBitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.FileCountLimit {

  public static final EditorBitmapPool instance = new EditorBitmapPool(2);

  public static boolean initialized;

  static {
    FilterMode accumulated = FilterMode.CLIP_MODE;
    new LinkedHashMap<>();
  }

  public EditorBitmapPool(int poolSize) {
    super(poolSize);
  }
}
