/*
 * Forwards lifecycle events to the wrapped BaseAndroidViewModel: of all events, only ON_DESTROY
 * reaches it, as a call to its onDestroy.
 */
package com.sysalor.editor.viewmodel;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseAndroidViewModel_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Receiver of every forwarded call, fixed at construction.
     */
    public final BaseAndroidViewModel viewModel;

    public BaseAndroidViewModel_LifecycleAdapter(BaseAndroidViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // An onAny call returns without acting, so the ON_DESTROY check below runs only when onAny
        // is false.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, onDestroy runs only when logger.approveCall accepts the name; without one it
            // always runs.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                viewModel.onDestroy();
            }
        }
    }

}
