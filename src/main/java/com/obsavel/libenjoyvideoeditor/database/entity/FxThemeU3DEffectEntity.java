package com.obsavel.libenjoyvideoeditor.database.entity;

import java.io.Serializable;

/**
 * One effect of a theme: its effect folder, and for a title its text file, text, colour (ARGB)
 * and width-to-height ratio; playControl, when set, makes it play for its own duration (seconds).
 */
public class FxThemeU3DEffectEntity implements Serializable {
    public String u3dEffectPath;
    public String textPath;
    public String textTitle;
    public int textColor;
    public float textWhRatio = 1.0f;
    public PlayControl playControl;

    public static class PlayControl implements Serializable {
        public float effectSelfDuration;
    }
}
