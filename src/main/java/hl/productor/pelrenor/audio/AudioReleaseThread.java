/*
 * Runs one of two jobs on its own thread, chosen by which constructor built it. Mode 0 flushes and
 * releases an AudioTrack, then opens the CountDownLatch its creator waits on. Mode 1 raises the
 * thread's priority and keeps passing the results of the view's b.take() to FrameHandler.handle
 * until the thread is interrupted. The target field holds the latch or the view, and payload holds
 * the track or a StatelessFunctions instance.
 */
package hl.productor.pelrenor.audio;

import android.graphics.Rect;
import android.media.AudioTrack;
import android.util.Log;

import com.apng.ApngSurfaceView;

import frames.FrameHandler;

import io.reactivex.internal.util.StatelessFunctions;

import java.util.concurrent.CountDownLatch;

/**
 * Worker thread that either releases an {@link AudioTrack} asynchronously or
 * takes queued frames of an {@link ApngSurfaceView}.
 */
public final class AudioReleaseThread extends Thread {

    /**
     * 0 selects the release job; any other value, including the 1 set for views, runs the view
     * loop.
     */
    public final int mode;

    public Object payload;

    public final Object target;

    public AudioReleaseThread(ApngSurfaceView view) {
        super();
        this.mode = 1;
        this.target = view;
    }

    public AudioReleaseThread(AudioTrack track, CountDownLatch latch) {
        super("AudioTrackReleaseThread");
        this.mode = 0;
        // The track is taken over here; its creator has already dropped its own reference.
        this.payload = track;
        this.target = latch;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                CountDownLatch latch = (CountDownLatch) target;
                AudioTrack track = (AudioTrack) this.payload;
                try {
                    track.flush();
                    track.release();
                } finally {
                    // Counting down in finally wakes the waiting thread even when flush or release
                    // throws.
                    latch.countDown();
                }
                return;
            }
            default: {
                // -4 equals THREAD_PRIORITY_DISPLAY, a higher scheduling priority than the
                // default.
                android.os.Process.setThreadPriority(-4);
                int surfaceState = ApngSurfaceView.c;
                StatelessFunctions tracker = new StatelessFunctions();
                new Rect();
                new Rect();
                this.payload = tracker;
                // An interrupt between items ends the loop here; an interrupt while blocked in
                // take() is handled by the catch below.
                while (!isInterrupted()) {
                    try {
                        FrameHandler.handle(((ApngSurfaceView) target).b.take());
                    } catch (InterruptedException e) {
                        int stateOnInterrupt = ApngSurfaceView.c;
                        Log.getStackTraceString(e);
                        return;
                    }
                }
                return;
            }
        }
    }
}
