/*
 * Forwards lifecycle events to the wrapped IconClickListener, reacting only to the destroy event
 * and ignoring every other event.
 */
package com.prirara.retouch.viewmodels;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import listeners.IconClickListener;

public class LifecycleAndroidViewModel_LifecycleAdapter implements GeneratedAdapter {

    public final IconClickListener mReceiver;

    public LifecycleAndroidViewModel_LifecycleAdapter(IconClickListener receiver) {
        mReceiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle$Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged as on-any are skipped, so the receiver gets no call for them.
        if (onAny) {
            return;
        }
        if (event == Lifecycle$Event.ON_DESTROY) {
            // Without a logger onDestroy always runs; with one, it runs only when logger.a returns
            // true for that method name.
            if (!hasLogger || logger.a("onDestroy")) {
                mReceiver.onDestroy();
            }
        }
    }
}
