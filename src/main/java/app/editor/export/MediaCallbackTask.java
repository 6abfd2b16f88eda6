/*
 * Wraps one media callback as a Runnable, so any executor or handler can run it; kind selects
 * which static dispatcher on EditorMediaCallBack receives the target.
 */
package app.editor.export;

import com.obsavel.libenjoyvideoeditor.EditorMediaCallBack;

/** Runnable that invokes one of the {@link EditorMediaCallBack} callbacks. */
public final class MediaCallbackTask implements Runnable {

  /** Selects which callback {@link #run()} invokes. */
  public final int kind;

  public final com.obsavel.libenjoyvideoeditor.EditorMediaCallBack target;

  public MediaCallbackTask(com.obsavel.libenjoyvideoeditor.EditorMediaCallBack target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    // Kind 0 stops playback; any other value, not only 1, dispatches the all-refresh-complete
    // callback.
    switch (kind) {
      case 0:
        {
          com.obsavel.libenjoyvideoeditor.EditorMediaCallBack.dispatchPlayStop(target);
          return;
        }
      default:
        {
          com.obsavel.libenjoyvideoeditor.EditorMediaCallBack.dispatchAllRefreshComplete(
              target);
          return;
        }
    }
  }
}
