package app.editor.export;

/**
 * Progress and completion callbacks emitted by the playback pipeline.
 */
public interface EditorPlaybackListener {
    /**
     * Reports the current playback position.
     */
    void onUpdateCurrentTime(int milliseconds, int duration);

    void onPlayStop();

    void onAllRefreshComplete();

    /**
     * Reports which kind of effect operation finished refreshing.
     */
    void onEffectRefreshComplete(com.obsavel.libenjoyvideoeditor.tool.EffectOperateType effectOperateType);
}
