package hl.productor.pelrenor.ffmpeg;

import androidx.annotation.Keep;

/**
 * Keep retains this class and its field names through code shrinking.
 */
@Keep
public class AVMuxTaskDescriptor
{
    /**
     * @param tmpFileDir 临时文件目录
     * @param muxFile mux 输出文件
     * @param muxDuration mux 时长
     */
    public AVMuxTaskDescriptor(String tmpFileDir, String muxFile, long muxDuration)
    {
        //建立 muxFile 文件的路径
        String muxFileRemovePath = ScopedStorageURI.resolveStoragePath(muxFile, true);
        // The output path is resolved with removetmp true. tmpFileDir is stored exactly as given.
        this.muxFile = muxFileRemovePath;

        this.muxDuration = muxDuration;

        this.tmpFileDir = tmpFileDir;
    }

    /**
     * 重新设置 mux 输出文件
     *
     * @param newMuxFile 新的 mux 输出文件
     */
    public void resetMuxFile(String newMuxFile){
        //建立 newMuxFile 文件的路径
        String muxFileRemovePath = ScopedStorageURI.resolveStoragePath(newMuxFile, true);
        // Resolved the same way as in the constructor, so a reset path matches an initial one.
        this.muxFile = muxFileRemovePath;
    }

    /**
     * 设置音频项
     *
     * @param audioItem 音频项
     * @return 当前AVMuxTaskDescriptor对象
     */
    public AVMuxTaskDescriptor setAudioItem(Object audioItem)
    {
        // Typed as Object, so any item is accepted here without checks.
        this.audioItem = audioItem;
        return this;
    }

    /**
     * 设置自定义元数据
     *
     * @param cmd 自定义元数据
     * @return 当前AVMuxTaskDescriptor对象
     */
    public  AVMuxTaskDescriptor setCustomMetaData(String cmd)
    {
        this.customMetadata = cmd;
        return this;
    }

    /**
     * 设置编码器参数
     *
     * @param videoEncSetting 视频编码器参数
     * @return 当前AVMuxTaskDescriptor对象
     */
    public AVMuxTaskDescriptor setEncoderParameters(VideoEncSetting videoEncSetting)
    {
        this.videoEncSetting = videoEncSetting;
        return this;
    }

    /**
     * 设置视频项
     *
     * @param videoItem 视频项对象
     * @return 当前AVMuxTaskDescriptor对象
     */
    public AVMuxTaskDescriptor setVideoItem(Object videoItem)
    {
        this.videoItem = videoItem;
        return this;
    }

    private String muxFile = null;              //mux 输出文件路径
    private long   muxDuration  = 0;            //mux 时长(us)
    private String tmpFileDir  = null;          //临时文件目录
    private String customMetadata   = null;          //自定义元数据

    private Object audioItem = null;     //音频项对象
    private Object videoItem = null;     //视频项对象
    /**
     * Starts as a default instance, so this field is never null unless setEncoderParameters(null)
     * is called.
     */
    private VideoEncSetting videoEncSetting = new VideoEncSetting();   //视频编码设置
}
