package io.reactivex.internal.operators.flowable;

import hl.productor.pelrenor.TimelineContext;

/**
 * Main-thread step posted by a timeline context for a range change of type 2 at pts (kind 3). The
 * context's listener here is the export engine, whose callbacks (finish, progress, stop, error)
 * have none for a range position, so the step carries the values and forwards nothing.
 */
public final class RangeChangeTask implements Runnable {
    public final TimelineContext context;
    public final long pts;
    public final int kind;

    public RangeChangeTask(TimelineContext context, long pts, int kind) {
        this.context = context;
        this.pts = pts;
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
