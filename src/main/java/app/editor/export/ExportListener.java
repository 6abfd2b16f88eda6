package app.editor.export;

/**
 * Status callbacks emitted during video export.
 */
public interface ExportListener {

  /**
   * Receives the output file name once export completes.
   */
  void onExportFinish(String file_name);

  void onExportUpdateProcess(int progress);

  void onExportStop();

  void onExportUnException(String msg);
}
