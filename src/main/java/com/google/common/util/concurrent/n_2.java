package com.google.common.util.concurrent;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public abstract class n_2 {
    public static Object c(TimeLimiter limiter, Object target, Class interfaceType, Duration timeoutDuration) {
        // Durations beyond the long nanosecond range saturate to Long.MAX_VALUE or Long.MIN_VALUE
        // instead of overflowing.
        return limiter.newProxy(target, interfaceType, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
    }

    public static void e(TimeLimiter runWithTimeout, Runnable runnable, Duration timeoutDuration) {
        try {
            runWithTimeout.runWithTimeout(runnable, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
        } catch (Throwable thrown) {
            // Checked exceptions such as TimeoutException reach the caller unwrapped, though this
            // method declares none.
            throw sneakyThrow(thrown);
        }
    }

    public static void d(TimeLimiter runUninterruptiblyWithTimeout, Runnable runnable, Duration timeoutDuration) {
        try {
            // Keeps waiting through interrupts and restores the interrupt status afterwards.
            runUninterruptiblyWithTimeout.runUninterruptiblyWithTimeout(runnable, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Object b(TimeLimiter callWithTimeout, Callable callable, Duration timeoutDuration) {
        try {
            return callWithTimeout.callWithTimeout(callable, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Object a(TimeLimiter callUninterruptiblyWithTimeout, Callable callable, Duration timeoutDuration) {
        try {
            return callUninterruptiblyWithTimeout.callUninterruptiblyWithTimeout(callable, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the given throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so any Throwable is rethrown as is; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
