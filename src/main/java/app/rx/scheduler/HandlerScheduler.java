/*
 * An RxJava Scheduler that runs tasks on the looper thread of a given Android Handler. Each task
 * is wrapped in a ScheduledTask and posted as a delayed message callback. Workers created here
 * never mark their messages asynchronous.
 */
package app.rx.scheduler;

import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import reactive.ScheduledTask;
import io.reactivex.Scheduler;


public final class HandlerScheduler extends Scheduler
{
    public final Handler handler;

    public HandlerScheduler(final Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Worker createWorker() {
        return new HandlerWorker(this.handler, false);
    }

    @Override
    public final Disposable scheduleDirect(final Runnable runnable, final long millis, final TimeUnit unit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        final ScheduledTask scheduled = new ScheduledTask(this.handler, runnable);
        // Making the task the message callback means the handler runs it directly. unit.toMillis
        // turns, for example, 2 SECONDS into a 2000 ms delay. The task itself is returned as the
        // Disposable.
        this.handler.sendMessageDelayed(Message.obtain(this.handler, scheduled), unit.toMillis(millis));
        return scheduled;
    }
}
