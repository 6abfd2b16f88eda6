/*
 * Holds a lookup table from ToolsExportType ordinals to the case numbers 1 to 7, so a switch can
 * branch on an int instead of the enum.
 */
package app.editor.export;

import com.obsavel.libenjoyvideoeditor.tool.ToolsExportType;

/** Maps each {@link ToolsExportType} ordinal to its switch case number. */
public abstract class ToolsExportSwitchMap {

  public static final int[] $SwitchMap$com$obsavel$libenjoyvideoeditor$tool$ToolsExportType;

  static {
    // Sized from values() so every ordinal has a slot; types not listed keep the default 0, which
    // differs from every assigned number.
    int[] map = new int[ToolsExportType.values().length];
    map[ToolsExportType.TRIM_SELECT.ordinal()] = 1;
    map[ToolsExportType.TRIM_DELETE_SELECT.ordinal()] = 2;
    map[ToolsExportType.MULTI_TRIM.ordinal()] = 3;
    map[ToolsExportType.COMPRESS.ordinal()] = 4;
    map[ToolsExportType.TO_AUDIO.ordinal()] = 5;
    map[ToolsExportType.TRIM_COMPRESS.ordinal()] = 6;
    map[ToolsExportType.TO_GIF.ordinal()] = 7;
    $SwitchMap$com$obsavel$libenjoyvideoeditor$tool$ToolsExportType = map;
  }
}
