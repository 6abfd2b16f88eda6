/*
 * Maps a StatsAccumulator to its snapshot; any other input throws ClassCastException.
 */
package com.google.common.math;

import java.util.function.Function;

public final class StatsSnapshotFunction implements Function {
    @Override
    public final Object apply(Object accumulator) {
        return ((StatsAccumulator) accumulator).snapshot();
    }
}
