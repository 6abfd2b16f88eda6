package app.editor.export;

import com.obsavel.libenjoyvideoeditor.EnVideoToolsExport;

/** Runnable that invokes one of the {@link EnVideoToolsExport} callbacks. */
public final class ToolsExportTask implements Runnable {

  /** Selects which callback {@link #run()} invokes. */
  public final int kind;

  public final EnVideoToolsExport target;

  public ToolsExportTask(EnVideoToolsExport target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    // Here kind 0 means job end and other values mean progress, the reverse of the other export
    // tasks.
    switch (kind) {
      case 0:
        {
          EnVideoToolsExport.notifyJobEnd(target);
          return;
        }
      default:
        {
          EnVideoToolsExport.notifyJobProgress(target);
          return;
        }
    }
  }
}
