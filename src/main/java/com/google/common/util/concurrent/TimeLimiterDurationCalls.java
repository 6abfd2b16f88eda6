/*
 * Adapts Duration timeouts to TimeLimiter's long-plus-TimeUnit methods by converting each Duration
 * to nanoseconds. The run and call helpers catch whatever the limiter throws and rethrow it
 * unchanged through sneakyThrow, so checked exceptions such as TimeoutException or
 * ExecutionException reach the caller without being declared.
 */
package com.google.common.util.concurrent;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public abstract class TimeLimiterDurationCalls {
    public static Object newProxy(TimeLimiter limiter, Object target, Class interfaceType, Duration timeoutDuration) {
        // Returns a proxy of interfaceType whose calls on target are bounded by the timeout; a
        // Duration too large for a long count of nanoseconds is clamped instead of overflowing.
        return limiter.newProxy(target, interfaceType, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
    }

    public static void runWithTimeout(TimeLimiter limiter, Runnable runnable, Duration timeoutDuration) {
        try {
            limiter.runWithTimeout(runnable, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw never runs; it only tells the compiler the
            // method ends here.
            throw sneakyThrow(thrown);
        }
    }

    public static void runUninterruptiblyWithTimeout(TimeLimiter limiter, Runnable runnable, Duration timeoutDuration) {
        try {
            limiter.runUninterruptiblyWithTimeout(runnable, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Object callWithTimeout(TimeLimiter limiter, Callable callable, Duration timeoutDuration) {
        try {
            return limiter.callWithTimeout(callable, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Object callUninterruptiblyWithTimeout(TimeLimiter limiter, Callable callable, Duration timeoutDuration) {
        try {
            return limiter.callUninterruptiblyWithTimeout(callable, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the given throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the unchecked cast never fails
        // at run time and the original exception type is kept.
        throw (T) thrown;
    }
}
