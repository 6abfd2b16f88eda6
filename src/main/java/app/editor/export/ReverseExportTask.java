package app.editor.export;

import com.obsavel.libenjoyvideoeditor.EnVideoReverseExport;

/** Runnable that invokes one of the {@link EnVideoReverseExport} callbacks. */
public final class ReverseExportTask implements Runnable {

  /** Selects which callback {@link #run()} invokes. */
  public final int kind;

  public final EnVideoReverseExport target;

  public ReverseExportTask(EnVideoReverseExport target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    // Kind 0 reports job progress. Every other value reports job end.
    switch (kind) {
      case 0:
        {
          EnVideoReverseExport.callOnJobProgress(target);
          return;
        }
      default:
        {
          EnVideoReverseExport.callOnJobEnd(target);
          return;
        }
    }
  }
}
