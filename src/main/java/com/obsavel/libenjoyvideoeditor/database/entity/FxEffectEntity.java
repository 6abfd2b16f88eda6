/*
 * Describes one effect placed in the edit: its id, type and mode, a float start and end time, a
 * resource path, up to two source clips, settings for built-in head and tail text, and settings
 * for a video collage with a list of per-item properties, plus an audio flag. All fields are
 * public and mutable.
 */
package com.obsavel.libenjoyvideoeditor.database.entity;

import com.obsavel.libenjoyvideoeditor.database.MediaClip;

import java.io.Serializable;
import java.util.ArrayList;

public class FxEffectEntity implements Serializable {
    public static final long serialVersionUID = 1;
    public int uuid = 1;
    public int effectID;        // 特效对应的ID
    public int effectType;        // 特效类型
    public float startTime;        // 特效的开始时间
    public float endTime;        // 特效的结束时间
    /**
     * Starts null, as do both clips, the collage path and the collage list; only the head path and
     * head text start as empty strings.
     */
    public String effectPath = null;                        // 特效路径
    public MediaClip clipEntity0 = null;                    // 第一个视频素材
    public MediaClip clipEntity1 = null;                    // 第二个视频素材
    public boolean isNewEngineHeadTailText = false;                    //是否使用新的内置头尾和字幕
    public String newEngineHeadEffectPath = "";            //特效路径
    public String newEngineHeadEffectText = "";            //字幕
    public boolean isVideoCollageClip = false;
    public String videoCollageEffectPath = null;
    public boolean isAudioValid = false;
    public int effectMode;
    /**
     * Null until assigned, so readers must check it before iterating.
     */
    public ArrayList<FxVideoCollageProperty> videoCollageProperties = null;

    @Override
    public String toString() {
        // Only the id, the two times and the type are printed.
        StringBuilder strInfoBuilder = new StringBuilder("EffectEntity Object Info:\n");
        strInfoBuilder.append("effectID:").append(effectID).append("\n");
        strInfoBuilder.append("startTime:").append(startTime).append("\n");
        strInfoBuilder.append("endTime:").append(endTime).append("\n");
        strInfoBuilder.append("effectType:").append(effectType).append("\n");
        return strInfoBuilder.toString();
    }
}
