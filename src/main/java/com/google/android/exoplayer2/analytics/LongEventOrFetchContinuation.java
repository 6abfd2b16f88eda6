/*
 * Serves two roles through one shared pair of fields. As a listener-set event it treats b as an
 * event time and forwards it, with the long c, to an AnalyticsCollector method chosen by a. As a
 * Play services task continuation it treats b as a ConfigFetchHandler and passes it with c and the
 * finished task.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class LongEventOrFetchContinuation implements ListenerSet.Event, Continuation {
    // selects which AnalyticsCollector callback the event is forwarded to
    public final int a;
    /**
     * Typed Object so the same holder fits both roles; each path casts it, so a target of the
     * wrong kind throws ClassCastException only when that path runs.
     */
    public final Object b;
    public final long c;

    public LongEventOrFetchContinuation(Object target, long value, int type) {
        a = type;
        b = target;
        c = value;
    }

    @Override
    public void invoke(Object listener) {
        switch (a){
            case 0:
                AnalyticsCollector.b0((AnalyticsListener.EventTime) b, c, (AnalyticsListener) listener);
                break;
            case 1:
                AnalyticsCollector.L((AnalyticsListener.EventTime) b, c, (AnalyticsListener) listener);
                break;
            default:
                AnalyticsCollector.d0((AnalyticsListener.EventTime) b, c, (AnalyticsListener) listener);
                break;
        }
    }

    /**
     * Ignores a, so the type code matters only for invoke.
     */
    @Override
    public Object then(Task task) {
        return ConfigFetchHandler.d((ConfigFetchHandler) b, c, task);
    }
}
