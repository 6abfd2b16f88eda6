/*
 * Static wrappers for stream and spliterator views over array ranges, conditional removal, per-key
 * map updates and lookups, and two Android calls.
 */
package com.google.common.primitives;

import android.app.DownloadManager;
import android.media.AudioTrack;

import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

public abstract class a_2 {
    public static IntStream m(int startInclusive, int endExclusive, int[] doubles) {
        // Covers startInclusive up to endExclusive; Arrays.stream throws
        // ArrayIndexOutOfBoundsException when the range falls outside the array.
        return Arrays.stream(doubles, startInclusive, endExclusive);
    }

    public static Spliterator.OfLong D(long[] longs, int startInclusive, int endExclusive) {
        // Extra characteristics are 0, so only the SIZED and SUBSIZED flags that array
        // spliterators always carry are reported.
        return Spliterators.spliterator(longs, startInclusive, endExclusive, 0);
    }

    public static Spliterator.OfInt C(int startInclusive, int endExclusive, int[] spliterator) {
        return Spliterators.spliterator(spliterator, startInclusive, endExclusive, 0);
    }

    public static Spliterator.OfInt k(int startInclusive, int endExclusive, int[] spliterator) {
        // Also reports ORDERED and IMMUTABLE, unlike C and D.
        return Spliterators.spliterator(spliterator, startInclusive, endExclusive, Spliterator.ORDERED | Spliterator.IMMUTABLE);
    }

    public static Spliterator.OfLong l(long[] longs, int startInclusive, int endExclusive) {
        return Spliterators.spliterator(longs, startInclusive, endExclusive, Spliterator.ORDERED | Spliterator.IMMUTABLE);
    }

    public static void r(Collection removeIf, java.util.function.Predicate filter) {
        removeIf.removeIf(filter);
    }

    public static void w(ConcurrentHashMap compute, Object key, java.util.function.BiFunction remappingFunction) {
        // compute runs the function atomically for the key; a null result removes the entry.
        compute.compute(key, remappingFunction);
    }

    public static Object h(ConcurrentHashMap countOrZero, Object key) {
        // A missing key yields 0L, boxed as Long, so callers can read absence as a zero count.
        return countOrZero.getOrDefault(key, 0L);
    }

    public static void p(DownloadManager.Request setRequiresCharging, boolean charging) {
        setRequiresCharging.setRequiresCharging(charging);
    }

    public static void q(AudioTrack underrunCount) {
        underrunCount.getUnderrunCount();
    }
}
