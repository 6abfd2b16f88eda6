package hl.productor.pelrenor.ffmpeg;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

/**
 * Base of the jobs run by the native ffmpeg library: holds the native handle and hands the native
 * side's progress, events and end to the listener on the main thread.
 */
public abstract class FFmpegJob {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected volatile boolean finished;
    protected volatile boolean cancelled;
    private long nativeHandle;
    private JobListener jobListener;

    public final long getNativeHandle() {
        return nativeHandle;
    }

    public final void setNativeHandle(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public final JobListener getJobListener() {
        return jobListener;
    }

    public final void setJobListener(JobListener jobListener) {
        this.jobListener = jobListener;
    }

    public final boolean isFinished() {
        return finished;
    }

    public abstract void stop();

    /** Called from native code with the work done and the total. */
    @Keep
    protected void onNativeProgress(long done, long total) {
        handler.post(() -> {
            if (jobListener != null && !finished) {
                jobListener.onJobProgress(this, done, total);
            }
        });
    }

    /** Called from native code with an event; a failed event ends the job. */
    @Keep
    protected void onNativeEvent(boolean failed, String message) {
        if (failed) {
            finished = true;
        }
        handler.post(() -> {
            if (jobListener != null) {
                jobListener.onJobEvent(this, failed, message);
            }
        });
    }

    /** Called from native code when the job is done. */
    @Keep
    protected void onNativeEnd() {
        finished = true;
        handler.post(() -> {
            if (jobListener != null) {
                jobListener.onJobEnd(this);
            }
        });
    }
}
