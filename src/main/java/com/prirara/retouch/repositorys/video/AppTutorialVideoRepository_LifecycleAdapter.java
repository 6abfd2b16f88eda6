package com.prirara.retouch.repositorys.video;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.r0_2;

/**
 * Forwards only ON_DESTROY to the repository.
 */
public class AppTutorialVideoRepository_LifecycleAdapter implements p_2 {
    public final AppTutorialVideoRepository mReceiver;

    public AppTutorialVideoRepository_LifecycleAdapter(AppTutorialVideoRepository receiver) {
        this.mReceiver = receiver;
    }

    @Override // androidx.lifecycle.p_2
    public final void callMethods(e0_2 owner, Lifecycle$Event event, boolean onAny, r0_2 logger) {
        boolean hasLogger = logger != null;
        // Calls made for the any-event pass trigger nothing.
        if (!onAny) {
            if (event == Lifecycle$Event.ON_DESTROY) {
                // With a logger, onDestroy runs only if logger.a("onDestroy") returns true.
                // Without one it always runs.
                if (!hasLogger || logger.a("onDestroy")) {
                    this.mReceiver.onDestroy();
                }
            }
        }
    }
}
