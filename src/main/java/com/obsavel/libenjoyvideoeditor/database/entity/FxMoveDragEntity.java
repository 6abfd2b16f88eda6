package com.obsavel.libenjoyvideoeditor.database.entity;

import java.io.Serializable;

/**
 * One segment of an item's motion: from startTime to endTime (seconds) it sits at posX, posY.
 */
public class FxMoveDragEntity implements Serializable {
    public float startTime;
    public float endTime;
    public float posX;
    public float posY;

    public FxMoveDragEntity() {
    }

    public FxMoveDragEntity(float startTime, float endTime, float posX, float posY) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.posX = posX;
        this.posY = posY;
    }
}
