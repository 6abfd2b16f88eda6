/*
 * An RxJava worker that posts each task to a Handler. Each posted message is tagged with the
 * worker, so dispose cancels all of this worker's pending tasks in one call. The volatile flag is
 * read both before and after posting.
 */
package app.rx.scheduler;

import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

import reactive.ScheduledTask;
import io.reactivex.Scheduler;

public final class HandlerWorker extends Scheduler.Worker
{
    /**
     * When true, messages are marked asynchronous, so a looper sync barrier does not hold them
     * back.
     */
    public final boolean async;
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerWorker(final Handler handler, final boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public final Disposable schedule(final Runnable runnable, final long millis, final TimeUnit unit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // A disposed worker posts nothing and hands back the empty disposable.
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        final ScheduledTask scheduled = new ScheduledTask(this.handler, runnable);
        final Message obtain = Message.obtain(this.handler, scheduled);
        // Tag the message with this worker so dispose() can remove it
        obtain.obj = this;
        if (this.async) {
            obtain.setAsynchronous(true);
        }
        this.handler.sendMessageDelayed(obtain, unit.toMillis(millis));
        // dispose may run on another thread between the first check and the send, and its removal
        // can miss the just-posted message. This second check removes that task itself.
        if (this.disposed) {
            this.handler.removeCallbacks(scheduled);
            return EmptyDisposable.INSTANCE;
        }
        return scheduled;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        // The token matches the obj set in schedule, so only this worker's messages leave a
        // handler that may be shared.
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
