/*
 * Holds rolling caption settings: speed, direction, looping, whether motion adapts to the
 * duration, and an offset. The defaults are speed 0.25, direction 0, looping on, no adaptive
 * motion and offset 0.
 */
package com.obsavel.libenjoyvideoeditor.database.entity;

import java.io.Serializable;

public class FxDynalTextEntity implements Serializable {
    public static final long serialVersionUID = 1;
    public int uuid = 1;
    public float move_speed = 0.25f;                // 滚动字幕速度
    public int move_direction = 0;                // 滚动字幕方向
    public boolean is_loop = true;                            // 字幕是否循环滚动

    public boolean isDurAdaptiveMove = false;
    public float movePosition = 0.0f;            // 字幕的偏移

    @Override
    public String toString() {
        // Only speed, direction and loop are printed; uuid, isDurAdaptiveMove and movePosition are
        // left out.
        StringBuilder strInfoBuilder = new StringBuilder("FxDynalTextEntity Object Info:\n");
        strInfoBuilder.append("move_speed:").append(move_speed).append("\n");
        strInfoBuilder.append("move_direction:").append(move_direction).append("\n");
        strInfoBuilder.append("is_loop:").append(is_loop).append("\n");
        return strInfoBuilder.toString();
    }
}
