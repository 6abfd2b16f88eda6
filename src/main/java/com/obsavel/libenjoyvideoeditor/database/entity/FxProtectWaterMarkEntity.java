package com.obsavel.libenjoyvideoeditor.database.entity;

/**
 * The app's watermark on an exported video: its image, position relative to the render size and
 * scale, over the time range of BaseEntity.
 */
public class FxProtectWaterMarkEntity extends BaseEntity {
    public String path;
    public float positionX;
    public float positionY;
    public float scale = 1.0f;
}
