package com.obsavel.libenjoyvideoeditor.database.entity;

import java.io.Serializable;

/**
 * A sound of a 3D effect: its file, volume (0..100) and the effect's time range in milliseconds.
 */
public class FxU3DSoundEntity implements Serializable {
    public String path;
    public int volume = 100;
    public long gVideoStartTime;
    public long gVideoEndTime;
}
