/*
 * Static callbacks that pass events on to a TimelineCallback held through a WeakReference, which
 * arrives as the context object. The methods are private, so outside callers can reach them only
 * through JNI or reflection; @Keep stops shrinking from removing them.
 */
package hl.productor.pelrenor;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;

import pelrenor.timeline.TimelineCallback;

public class AmEventReporter {
    @Keep
    private static void postEvent(Object context, String s0, String s1) {
        // The context must be a WeakReference, or ClassCastException is thrown. Once the callback
        // has been collected, get() returns null and the event is dropped.
        WeakReference<TimelineCallback> timelines = (WeakReference<TimelineCallback>) context;
        TimelineCallback timeline = timelines.get();
        if (timeline != null) {
            timeline.onParamChanged(s0, s1);
        }

    }

    @Keep
    private static void postTwoArgEvent(Object context, int eventType, long arg1, long arg2) {
        WeakReference<TimelineCallback> timelines = (WeakReference<TimelineCallback>) context;
        TimelineCallback timeline = timelines.get();
        if (timeline != null) {
            timeline.onRangeChanged(eventType, arg1, arg2);
        }
    }
}
