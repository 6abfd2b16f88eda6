/*
 * Exposes the main-thread scheduler through a static getter. The class's static initializer checks
 * once that the scheduler is not null.
 */
package app.rx.scheduler;

import io.reactivex.exceptions.Exceptions;

public abstract class MainSchedulerProvider
{
    public static final HandlerScheduler mainScheduler;

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainSchedulers.MAIN;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        }
        catch (Throwable e) {
            // Exceptions.propagate rethrows unchecked errors as they are and wraps checked ones,
            // so a null scheduler makes class loading fail.
            throw Exceptions.propagate(e);
        }
        mainScheduler = scheduler;
    }

    public static HandlerScheduler getMainScheduler() {
        final HandlerScheduler mainScheduler = MainSchedulerProvider.mainScheduler;
        if (mainScheduler != null) {
            return mainScheduler;
        }
        throw new NullPointerException("scheduler == null");
    }
}
