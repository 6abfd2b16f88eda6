/*
 * Describes one sound effect: its source path, original duration, trim range inside the sound,
 * span on the whole-video timeline, a loop flag and a volume.
 */
package com.obsavel.libenjoyvideoeditor.database.entity;

import java.io.Serializable;

public class FxSoundEntity implements Serializable {
    public static final long serialVersionUID = 1;
    public int uuid = 1;
    public String srcPath;                          // 原始路径
    public float soundDuration;                      // 音效原长
    public float trimStartTime;                            // 剪辑开始
    public float trimEndTime;
    public float gVideoStartTime;
    public float gVideoEndTime;
    public boolean loop;                              // 是否循环音效
    public int volume;                               // 音量

    @Override
    public String toString() {
        // Prints the path, duration, timeline span and volume under the same header the music
        // entity uses; the trim times, loop and uuid are left out.
        StringBuilder strInfoBuilder = new StringBuilder("FxMusicEntity Object Info:\n");
        strInfoBuilder.append("srcPath:").append(srcPath).append("\n");
        strInfoBuilder.append("soundDuration:").append(soundDuration).append("\n");
        strInfoBuilder.append("gVideoStartTime:").append(gVideoStartTime).append("\n");
        strInfoBuilder.append("gVideoEndTime:").append(gVideoEndTime).append("\n");
        strInfoBuilder.append("volume:").append(volume).append("\n");
        return strInfoBuilder.toString();
    }
}
