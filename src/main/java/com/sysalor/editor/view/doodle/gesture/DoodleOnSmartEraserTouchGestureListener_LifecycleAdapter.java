/*
 * Routes lifecycle events to the listener: on ON_DESTROY it calls detach, and it does nothing on
 * the on-any pass.
 */
package com.sysalor.editor.view.doodle.gesture;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DoodleOnSmartEraserTouchGestureListener_LifecycleAdapter implements GeneratedAdapter {
    public final DoodleOnSmartEraserTouchGestureListener owner;

    public DoodleOnSmartEraserTouchGestureListener_LifecycleAdapter(DoodleOnSmartEraserTouchGestureListener owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // When a logger is present, detach runs only if the logger approves the call.
            if (!hasLogger || logger.approveCall("detach", 1)) {
                this.owner.detach();
            }
        }
    }
}
