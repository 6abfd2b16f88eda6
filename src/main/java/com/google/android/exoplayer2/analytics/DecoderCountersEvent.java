/*
 * Carries an event time, a type code and a DecoderCounters object; when the listener set invokes
 * it, it casts the listener to AnalyticsListener and hands all three to one of four static
 * AnalyticsCollector methods picked by the code.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DecoderCountersEvent implements ListenerSet.Event {
    // selects which AnalyticsCollector callback the event is forwarded to
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final DecoderCounters c;

    /**
     * Type is the last argument but is stored first; the arguments are kept as given, with no null
     * checks.
     */
    public DecoderCountersEvent(AnalyticsListener.EventTime eventTime, int type, DecoderCounters counters) {
        a = type;
        b = eventTime;
        c = counters;
    }

    @Override
    public final void invoke(Object listener) {
        switch (a){
            case 0:
                AnalyticsCollector.d(b, c, (AnalyticsListener) listener);
                break;
            case 1:
                AnalyticsCollector.T(b, c, (AnalyticsListener) listener);
                break;
            case 2:
                AnalyticsCollector.y(b, c, (AnalyticsListener) listener);
                break;
            // Any type other than 0, 1 or 2, negative values included, falls through to c0 rather
            // than being rejected.
            default:
                AnalyticsCollector.c0(b, c, (AnalyticsListener) listener);
                break;
        }
    }
}
