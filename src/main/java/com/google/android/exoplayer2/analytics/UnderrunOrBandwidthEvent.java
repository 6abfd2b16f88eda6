package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class UnderrunOrBandwidthEvent implements ListenerSet.Event {
    // selects which AnalyticsCollector callback the event is forwarded to
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final int c;
    public final long e;
    public final long d;

    /**
     * As in DecoderInitializedEvent, d holds firstValue and e holds secondValue, and they are forwarded in that order.
     */
    public UnderrunOrBandwidthEvent(AnalyticsListener.EventTime eventTime, int intValue, long firstValue, long secondValue, int type) {
        a = type;
        b = eventTime;
        c = intValue;
        d = firstValue;
        e = secondValue;
    }

    @Override
    public final void invoke(Object listener) {
        switch (a){
            case 0:
                AnalyticsCollector.i0(b, c, d, e, (AnalyticsListener) listener);
                break;
            // Every type other than 0 goes to M.
            default:
                AnalyticsCollector.M(b, c, d, e, (AnalyticsListener) listener);
                break;
        }
    }
}
