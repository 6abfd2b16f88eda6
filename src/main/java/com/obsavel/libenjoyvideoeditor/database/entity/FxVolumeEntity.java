/*
 * Holds a main audio path, a volume that defaults to 100, and an int time span that defaults to 0
 * to 2000, plus fade-in and fade-out lengths of 2000 each. Two checks compare the span with fixed
 * thresholds to decide whether fading is allowed.
 */
package com.obsavel.libenjoyvideoeditor.database.entity;

import java.io.Serializable;

public class FxVolumeEntity implements Serializable {
    public static final long serialVersionUID = 1;
    public int uuid = 1;

    public String path = null;          // 主音频的地址
    public int volume = 100;      // 主音频的音量

    public int startTime = 0;
    public int endTime = 2000;

    //渐变量
    public static final int DEFAULT_START_GRADUAL_CHANGE_TIME = 2000;
    public static final int DEFAULT_END_GRADUAL_CHANGE_TIME = 2000;
    /**
     * Private thresholds used only by the two checks below; the full fade needs room for both 2000
     * fades back to back.
     */
    private static final int DEFAULT_ENABLE_GRADUAL_CHANGE_TIME = 2000 * 2;
    private static final int DEFAULT_ENABLE_LAST_MUSIC_GRADUAL_CHANGE_TIME = 2000;

    public int startGradualChangeTime = DEFAULT_START_GRADUAL_CHANGE_TIME;
    public int endGradualChangeTime = DEFAULT_END_GRADUAL_CHANGE_TIME;

    /**
     * The span must be at least 4000. For example, 0 to 3999 gives false and 0 to 4000 gives true,
     * while the default span of 2000 gives false, as does any end before the start.
     */
    public boolean isEnableGradualChange() {
        return endTime - startTime >= DEFAULT_ENABLE_GRADUAL_CHANGE_TIME;
    }

    /**
     * The bar is lower at 2000, so the default span 0 to 2000 already passes, since 2000 >= 2000.
     */
    public boolean isEnableLastMusicGradualChange() {
        return endTime - startTime >= DEFAULT_ENABLE_LAST_MUSIC_GRADUAL_CHANGE_TIME;
    }

    @Override
    public String toString() {
        // The path and uuid are left out of the printout.
        StringBuilder strInfoBuilder = new StringBuilder("FxVolumeEntity Object Info:\n");
        strInfoBuilder.append("volume:").append(volume).append("\n");
        strInfoBuilder.append("startTime:").append(startTime).append("\n");
        strInfoBuilder.append("endTime:").append(endTime).append("\n");
        strInfoBuilder.append("startGradualChangeTime:").append(startGradualChangeTime).append("\n");
        strInfoBuilder.append("endGradualChangeTime:").append(endGradualChangeTime).append("\n");

        return strInfoBuilder.toString();
    }
}
