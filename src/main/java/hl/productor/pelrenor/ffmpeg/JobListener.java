package hl.productor.pelrenor.ffmpeg;

/**
 * Hears an FFmpegJob: its progress (bytes or time done of the total), an event (failed or not, with
 * a message) and its end. Calls arrive on the main thread.
 */
public interface JobListener {
    void onJobProgress(FFmpegJob job, long done, long total);

    void onJobEvent(FFmpegJob job, boolean failed, String message);

    void onJobEnd(FFmpegJob job);
}
