/*
 * BiFunction that holds an AtomicBoolean and a long; each call passes both, with the key and the
 * old value, to AtomicLongMap.g.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;

public final class g implements BiFunction {
    public final AtomicBoolean a;
    public final long b;

    public g(AtomicBoolean atomicBoolean, long value) {
        this.a = atomicBoolean;
        this.b = value;
    }

    @Override
    public final Object apply(Object key, Object oldValue) {
        // An old value that is not a Long throws ClassCastException, while null passes the cast.
        return AtomicLongMap.g(this.a, this.b, key, (Long) oldValue);
    }
}
