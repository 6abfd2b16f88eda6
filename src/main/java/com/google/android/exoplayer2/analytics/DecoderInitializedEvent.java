/*
 * Packs an event time, a name string and two long values with a type code, and on invoke forwards
 * them with the listener, cast to AnalyticsListener, to one of two static AnalyticsCollector
 * methods chosen by that code.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class DecoderInitializedEvent implements ListenerSet.Event {
    // selects which AnalyticsCollector callback the event is forwarded to
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final long e;
    public final String c;
    public final long d;

    /**
     * firstValue is stored in d and secondValue in e, and invoke passes d before e, so the
     * caller's order is kept.
     */
    public DecoderInitializedEvent(AnalyticsListener.EventTime eventTime, String name, long firstValue, long secondValue, int type) {
        a = type;
        b = eventTime;
        c = name;
        d = firstValue;
        e = secondValue;
    }

    @Override
    public final void invoke(Object listener) {
        switch (a){
            case 0:
                AnalyticsCollector.O(b, c, d, e, (AnalyticsListener) listener);
                break;
            // Every type other than 0 goes to V.
            default:
                AnalyticsCollector.V(b, c, d, e, (AnalyticsListener) listener);
                break;
        }
    }
}
