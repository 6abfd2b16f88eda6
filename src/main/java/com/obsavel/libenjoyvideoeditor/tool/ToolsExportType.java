package com.obsavel.libenjoyvideoeditor.tool;

/**
 * What a tools export makes of a video: keep or cut out a selection, join several trims, compress
 * (whole or trimmed), extract the audio or make a GIF.
 */
public enum ToolsExportType {
    TRIM_SELECT,
    TRIM_DELETE_SELECT,
    MULTI_TRIM,
    COMPRESS,
    TO_AUDIO,
    TRIM_COMPRESS,
    TO_GIF
}
