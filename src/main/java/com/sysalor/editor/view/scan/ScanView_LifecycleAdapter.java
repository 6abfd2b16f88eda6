/*
 * Calls the scan view's onDestroy when its lifecycle reaches ON_DESTROY. Other events, and the
 * onAny pass, do nothing.
 */
package com.sysalor.editor.view.scan;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ScanView_LifecycleAdapter implements GeneratedAdapter {
    public final ScanView view;

    public ScanView_LifecycleAdapter(ScanView view) {
        this.view = view;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // With no logger the call always runs; with a logger it runs only if approveCall
            // accepts this method name.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                view.onDestroy();
            }
        }
    }
}
