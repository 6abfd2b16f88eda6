package hl.productor.pelrenor.ffmpeg;

import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * Keep retains this class and its members through code shrinking, so field names are not renamed.
 */
@Keep
public class AVClipItem
{
    public static final int kAudio = 0;
    public static final int kVideo = 1;

    private String path = null;         //input file path

    private int    clipType  = kAudio;      //clip type

    /**
     * All time fields are microseconds; the Ms setters multiply by 1000. The trimEnd default of
     * Long.MAX_VALUE holds until a trim setter is called.
     */
    private long   trimStart = 0;           //begin audio/video data offset from path
    private long   trimEnd   = Long.MAX_VALUE; //end audio/video data offset from path

    private long   startTime = 0;           //output audio/video current clip start time line
    private long   endTime   = 0;           //output audio/video current clip end   time line

    /**
     * Default fades are 100 * 1000 us, which is 100 ms at each end.
     */
    private long   fadeInDur = 100 * 1000; //fade in (start) time dur
    private long   fadeOutDur= 100 * 1000; //fade out (end) time dur

    private float  speed     = 1.0f;        //input audio/video playback speed change
    private float  volume    = 1.0f;        //input audio/video volume change

    private boolean loop     = false;          //input audio/video loop with input (endTime - startTime)
    private int forceframeRate = 0;             //force frame rate

    private String variantSpeed = null;

    /**
     * 构造函数
     *
     * @param sourceFilePath 视频文件路径
     * @param clipType 剪辑类型
     */
    public AVClipItem(String sourceFilePath, int clipType) {
        // removetmp is false, so a Uri with no extension comes back unchanged instead of taking
        // the removetmp branch.
        String removePath = ScopedStorageURI.resolveStoragePath(sourceFilePath, false);
        path = removePath;
        this.clipType = clipType;
    }

    public long getEndTimeUs() {
        return endTime;
    }

    public long getStartTimeUs() {
        return startTime;
    }


    public float getVolume() {
        return volume;
    }


    /**
     * 设置淡入淡出时间
     *
     * @param in 淡入时间
     * @param out 淡出时间
     * @return 返回当前AVClipItem对象
     */
    public AVClipItem setFadeInOutMs(long in, long out) {
        // Ms to us conversion, e.g. 1500 ms becomes 1,500,000 us. Inputs above Long.MAX_VALUE /
        // 1000 overflow and wrap.
        fadeInDur = in * 1000;
        fadeOutDur = out * 1000;
        return this;
    }

    /**
     * 设置淡入淡出时间（微秒）
     *
     * @param in 淡入时间
     * @param out 淡出时间
     * @return 返回当前AVClipItem对象
     */
    public AVClipItem setFadeInOutUs(long in, long out) {
        fadeInDur = in;
        fadeOutDur = out;
        return this;
    }

    /**
     * 设置强制帧率
     *
     * @param frameRate 帧率
     * @return 返回当前AVClipItem对象
     */
    public AVClipItem setForceFrameRate(int frameRate) {
        forceframeRate = frameRate;
        return this;
    }

    /**
     * 设置是否重复播放
     *
     * @param loop 是否循环播放
     * @return 返回当前AVClipItem对象
     */
    public AVClipItem setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    /**
     * 设置播放速度
     *
     * @param speed 播放速度
     * @return 返回当前AVClipItem对象
     */
    public AVClipItem setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    /**
     * 设置时间轴长度
     *
     * @param startTimeMs 开始时间
     * @param endTimeMs 结束时间
     * @return 返回当前AVClipItem对象
     */
    public AVClipItem setTimeLineMs(long startTimeMs, long endTimeMs) {
        // No ordering check is made, so startTime may exceed endTime.
        startTime = startTimeMs * 1000;
        endTime = endTimeMs * 1000;
        return this;
    }

    /**
     * 设置时间轴长度（微秒）
     *
     * @param startTimeUs 开始时间
     * @param endTimeUs 结束时间
     * @return 返回当前AVClipItem对象
     */
    public AVClipItem setTimeLineUs(long startTimeUs, long endTimeUs) {
        startTime = startTimeUs;
        endTime = endTimeUs;
        return this;
    }

    /**
     * 设置裁剪范围
     *
     * @param startTimeMs 开始时间
     * @param endTimeMs 结束时间
     * @return 返回当前AVClipItem对象
     */
    public AVClipItem setTrimMs(long startTimeMs, long endTimeMs) {
        trimStart = startTimeMs * 1000;
        // setTrimMs cannot restore the open-ended Long.MAX_VALUE end because multiplying it by
        // 1000 overflows; use setTrimUs for that.
        trimEnd = endTimeMs * 1000;
        return this;
    }

    /**
     * 设置裁剪范围（微秒）
     *
     * @param startTimeUs 开始时间
     * @param endTimeUs 结束时间
     * @return 返回当前AVClipItem对象
     */
    public AVClipItem setTrimUs(long startTimeUs, long endTimeUs) {
        trimStart = startTimeUs;
        trimEnd = endTimeUs;
        return this;
    }

    /**
     *
     * @param vSpeed 可变的播放速度
     * @return AVClipItem 对象本身用于链式调用
     */
    public AVClipItem setVariantSpeed(String vSpeed)
    {
        // An empty string is stored as null, so variantSpeed is either null or non-empty.
        if(TextUtils.isEmpty(vSpeed)) {
            variantSpeed = null;
        } else {
            variantSpeed = vSpeed;
        }
        return this;
    }

    /**
     * 设置音量
     *
     * @param volume 音量
     * @return 返回当前AVClipItem对象
     */
    public AVClipItem setVolume(float volume) {
        this.volume = volume;
        return this;
    }
}
