/*
 * Describes one background music track: a source path and a converted save path, the original
 * duration, a trim range inside the track, its place on the whole-video timeline, a loop flag with
 * a loop count, and a volume.
 */
package com.obsavel.libenjoyvideoeditor.database.entity;

import java.io.Serializable;

public class FxMusicEntity implements Serializable {
    public static final long serialVersionUID = 1;
    public int uuid = 1;
    public int musicId;
    public String srcPath;                          // 原始路径
    public String dstPath;                           // 转换到的保存路径
    public float musicDuration;                      // 音乐原长
    public float trimStartTime;                            // 剪辑开始
    public float trimEndTime;
    /**
     * The timeline start and end are separate from the trim range, which is measured inside the
     * track.
     */
    public float gVideoStartTime;
    public float gVideoEndTime;
    public boolean loop;                              // 是否循环音频
    public int loopTimes;
    public int volume;                               // 音量

    @Override
    public String toString() {
        // Every field except uuid and musicId is printed, one name and value per line.
        StringBuilder strInfoBuilder = new StringBuilder("FxMusicEntity Object Info:\n");
        strInfoBuilder.append("srcPath:").append(srcPath).append("\n");
        strInfoBuilder.append("dstPath:").append(dstPath).append("\n");
        strInfoBuilder.append("musicDuration:").append(musicDuration).append("\n");
        strInfoBuilder.append("trimStartTime:").append(trimStartTime).append("\n");
        strInfoBuilder.append("trimEndTime:").append(trimEndTime).append("\n");
        strInfoBuilder.append("gVideoStartTime:").append(gVideoStartTime).append("\n");
        strInfoBuilder.append("gVideoEndTime:").append(gVideoEndTime).append("\n");
        strInfoBuilder.append("loop:").append(loop).append("\n");
        strInfoBuilder.append("loopTimes:").append(loopTimes).append("\n");
        strInfoBuilder.append("volume:").append(volume).append("\n");
        return strInfoBuilder.toString();
    }
}
