/*
 * Sends each callback value to one of two handlers, picked by the kind fixed at construction.
 */
package com.prirara.retouch.viewmodels.home;

import functional.Callback;

import java.util.List;

public final class UpdateConfigsConsumer implements Callback {
    public final int callbackKind;

    public UpdateConfigsConsumer(int kind) {
        this.callbackKind = kind;
    }

    @Override // functional.Callback
    public final void accept(Object obj) {
        switch (this.callbackKind) {
            case 0:
                HomeViewModel$updateConfigs$1.handleConfigs((List) obj);
                return;
            // Any kind other than 0, for example 1, treats the value as a Throwable and reports it
            // as an error.
            default:
                HomeViewModel$updateConfigs$1.handleError((Throwable) obj);
                return;
        }
    }
}
