/*
 * Forwards lifecycle events to the wrapped ReplaceBgViewModel: ON_CREATE calls its onCreate and
 * ON_DESTROY its onDestroy, each gated by the optional call logger. Other events and onAny calls
 * do nothing.
 */
package com.sysalor.editor.viewmodel.bg;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ReplaceBgViewModel_LifecycleAdapter implements GeneratedAdapter {
    public final ReplaceBgViewModel viewModel;

    public ReplaceBgViewModel_LifecycleAdapter(ReplaceBgViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // onAny calls are ignored, so each event is handled only in its own non-onAny pass.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With no logger the call always runs; otherwise logger.approveCall must accept the name.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                viewModel.onCreate();
            }
            // Returning here keeps an ON_CREATE event from falling through to the ON_DESTROY
            // check.
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Same logger gate as for onCreate, checked against the name onDestroy.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                viewModel.onDestroy();
            }
        }
    }

}
