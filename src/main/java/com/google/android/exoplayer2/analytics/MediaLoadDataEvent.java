/*
 * Holds an event time and a MediaLoadData with a type code; invoke casts the listener to
 * AnalyticsListener and passes all of them to one of two static AnalyticsCollector methods chosen
 * by that code.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaLoadDataEvent implements ListenerSet.Event {
    // selects which AnalyticsCollector callback the event is forwarded to
    public final int a;
    public final AnalyticsListener.EventTime b;
    public final MediaLoadData c;

    /**
     * Type comes last in the argument list but is stored first; the values are kept without null
     * checks.
     */
    public MediaLoadDataEvent(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int type) {
        a = type;
        b = eventTime;
        c = mediaLoadData;
    }

    @Override
    public final void invoke(Object listener) {
        switch (a){
            case 0:
                AnalyticsCollector.m0(b, c, (AnalyticsListener) listener);
                break;
            // Any type other than 0, not only 1, routes to A.
            default:
                AnalyticsCollector.A(b, c, (AnalyticsListener) listener);
                break;
        }
    }
}
