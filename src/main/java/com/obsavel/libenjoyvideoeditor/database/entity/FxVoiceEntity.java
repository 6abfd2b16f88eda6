/*
 * Describes one recorded voice-over: the recording path, its original duration, a trim range, its
 * span on the whole-video timeline, its own volume and the volume of the video's original sound.
 */
package com.obsavel.libenjoyvideoeditor.database.entity;

import java.io.Serializable;

public class FxVoiceEntity implements Serializable {
    public static final long serialVersionUID = 1;
    public int uuid = 1;
    public String srcPath;                           // 录音路径

    public float voiceDuration;                      // 录音原长
    public float trimStartTime;                            // 剪辑开始
    public float trimEndTime;
    public float gVideoStartTime;
    public float gVideoEndTime;

    public int volume;                               // 音量
    public int videoVolume;                          // 视频原声音量

    @Override
    public String toString() {
        // Prints under the music entity's header and leaves out the trim times, videoVolume and
        // uuid.
        StringBuilder strInfoBuilder = new StringBuilder("FxMusicEntity Object Info:\n");
        strInfoBuilder.append("srcPath:").append(srcPath).append("\n");
        strInfoBuilder.append("voiceDuration:").append(voiceDuration).append("\n");
        strInfoBuilder.append("gVideoStartTime:").append(gVideoStartTime).append("\n");
        strInfoBuilder.append("gVideoEndTime:").append(gVideoEndTime).append("\n");
        strInfoBuilder.append("volume:").append(volume).append("\n");
        return strInfoBuilder.toString();
    }
}
