/*
 * One RxJava Consumer class serves four callbacks, chosen by the type code given at construction.
 * Code 0 passes a List to the remote-config success handler and 1 passes a Throwable to its error
 * handler. Code 2 passes a File to the VIP-config handler, and any other value goes to the
 * VIP-config error handler.
 */
package com.prirara.retouch.repositorys.splash;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public final class SplashCallback implements Consumer {
    public final int type;

    public SplashCallback(int i) {
        this.type = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        // The cast in each branch must match the type code; pairing code 2 with a Throwable, for
        // example, fails with ClassCastException.
        if (i == 0) {
            SplashRepository$updateRemoteConfigs$2.onRemoteConfigsLoaded((List) obj);
        } else if (i == 1) {
            SplashRepository$updateRemoteConfigs$2.onRemoteConfigsError((Throwable) obj);
        } else if (i == 2) {
            SplashRepository$updateVipConfigs$2.onVipConfigDownloaded((File) obj);
        } else {
            SplashRepository$updateVipConfigs$2.onVipConfigError((Throwable) obj);
        }
    }
}
