/*
 * Wraps one theme-export callback as a Runnable, with kind choosing among progress update, finish
 * and stop on EnVideoExportAETheme.
 */
package app.editor.export;

import com.obsavel.libenjoyvideoeditor.EnVideoExportAETheme;

/**
 * Runnable that invokes one of the {@link EnVideoExportAETheme} callbacks.
 */
public final class ThemeExportTask implements Runnable {

  /** Selects which callback {@link #run()} invokes. */
  public final int kind;

  public final EnVideoExportAETheme target;

  public ThemeExportTask(EnVideoExportAETheme target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    // Kind 0 reports progress, 1 reports finish, and every other value, including negatives,
    // reports stop.
    switch (kind) {
      case 0:
        {
          EnVideoExportAETheme.callOnExportUpdateProcess(target);
          return;
        }
      case 1:
        {
          EnVideoExportAETheme.callOnExportFinish(target);
          return;
        }
      default:
        {
          EnVideoExportAETheme.callOnExportStop(target);
          return;
        }
    }
  }
}
