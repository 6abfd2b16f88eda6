/*
 * Wraps one video-export callback as a Runnable, with kind choosing among start, finish, progress
 * update and stop on EnVideoExport.
 */
package app.editor.export;

import com.obsavel.libenjoyvideoeditor.EnVideoExport;

/** Runnable that invokes one of the {@link EnVideoExport} callbacks. */
public final class VideoExportTask implements Runnable {

  /** Selects which callback {@link #run()} invokes. */
  public final int kind;

  public final EnVideoExport target;

  public VideoExportTask(EnVideoExport target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    // Kinds 0, 1 and 2 map to start, finish and progress; any other value, such as 3 or -1,
    // dispatches stop.
    switch (kind) {
      case 0:
        {
          EnVideoExport.dispatchStartExportVideo(target);
          return;
        }
      case 1:
        {
          EnVideoExport.dispatchExportFinish(target);
          return;
        }
      case 2:
        {
          EnVideoExport.dispatchExportUpdateProcess(target);
          return;
        }
      default:
        {
          EnVideoExport.dispatchExportStop(target);
          return;
        }
    }
  }
}
