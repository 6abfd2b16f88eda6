package com.obsavel.libenjoyvideoeditor.database.entity;

/**
 * A sticker on the video (image, gif, drawing, watermark or mark, by the list that holds it): its
 * file, the time range of BaseEntity, position relative to the render size, scale and rotation.
 */
public class FxStickerEntity extends BaseEntity {
    public int id;
    public String path;
    public float positionX;
    public float positionY;
    public float scale = 1.0f;
    public float rotation;
}
