package com.obsavel.libenjoyvideoeditor.tool;

/**
 * Where a filter applies: to one clip, or to the whole video.
 */
public enum FilterMode {
    CLIP_MODE,
    ALL_MODE
}
