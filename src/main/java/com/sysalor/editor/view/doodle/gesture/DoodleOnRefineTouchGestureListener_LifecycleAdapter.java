/*
 * Forwards lifecycle events to DoodleOnRefineTouchGestureListener: only ON_DESTROY is handled and
 * it calls detach(), while catch-all event calls are ignored.
 */
package com.sysalor.editor.view.doodle.gesture;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DoodleOnRefineTouchGestureListener_LifecycleAdapter implements GeneratedAdapter {
    public final DoodleOnRefineTouchGestureListener mReceiver;

    public DoodleOnRefineTouchGestureListener_LifecycleAdapter(DoodleOnRefineTouchGestureListener receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, detach runs only when the logger approves the call; without one it
            // always runs.
            if (!hasLogger || logger.approveCall("detach", 1)) {
                mReceiver.detach();
            }
        }
    }
}
