/*
 * Forwards lifecycle events from a LifecycleOwner to an AppTutorialVideoRepository. The only event
 * it reacts to is ON_DESTROY, which calls the repository's onDestroy, so the repository can
 * release its resources when its owner is destroyed.
 */
package com.prirara.retouch.repositorys.video;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppTutorialVideoRepository_LifecycleAdapter implements GeneratedAdapter {
    public final AppTutorialVideoRepository mReceiver;

    public AppTutorialVideoRepository_LifecycleAdapter(AppTutorialVideoRepository receiver) {
        this.mReceiver = receiver;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Dispatch passes with onAny set do nothing here; only the pass for a specific event can
        // reach onDestroy.
        if (!onAny) {
            // Every other event, such as ON_START or ON_STOP, is ignored.
            if (event == Lifecycle.Event.ON_DESTROY) {
                // With a logger, onDestroy runs only if the logger approves the no-argument call (type 1).
                // Without one it always runs.
                if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                    this.mReceiver.onDestroy();
                }
            }
        }
    }
}
