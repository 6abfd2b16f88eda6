package app.editor.export;

import com.obsavel.libenjoyvideoeditor.EnVideoAIFrameInfillExport;

/** Runnable that invokes one of the {@link EnVideoAIFrameInfillExport} callbacks. */
public final class AiInfillExportTask implements Runnable {

  /** Selects which callback {@link #run()} invokes. */
  public final int kind;

  public final EnVideoAIFrameInfillExport target;

  public AiInfillExportTask(EnVideoAIFrameInfillExport target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    // Kind 0 dispatches job progress. Any other value dispatches job end.
    switch (kind) {
      case 0:
        {
          EnVideoAIFrameInfillExport.dispatchJobProgress(target);
          return;
        }
      default:
        {
          EnVideoAIFrameInfillExport.dispatchJobEnd(target);
          return;
        }
    }
  }
}
