package com.obsavel.libenjoyvideoeditor.database.entity;

import java.io.Serializable;

/**
 * A text on the video: shown from startTime to endTime (seconds), at a position relative to the
 * render size (positionX/Y; -2 until derived from the pixel offsets offset_x/y), with its scale,
 * rotation (degrees) and mirroring (0 none, 1 vertical, 2 horizontal, 3 both).
 */
public class TextEntity implements Serializable {
    public int id;
    public String content;
    public float startTime;
    public float endTime;
    public float positionX = -2f;
    public float positionY = -2f;
    public float offset_x;
    public float offset_y;
    public float subtitleScale = 1.0f;
    public float textRotation;
    public int mirrorType;
}
