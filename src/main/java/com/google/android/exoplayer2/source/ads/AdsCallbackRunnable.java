/*
 * Bundles a kind, a target and an argument so that one static callback can be posted as a
 * Runnable; run casts both objects to the types its kind expects.
 */
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.source.MediaSource;

// Runs one of three deferred ad callbacks, chosen by the kind passed in.
public final class AdsCallbackRunnable implements Runnable {
    /**
     * 0 and 1 pick the first two cases; every other value, negatives included, takes the default
     * case.
     */
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * target and argument must match the kind, or run throws ClassCastException.
     */
    public AdsCallbackRunnable(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                AdsMediaSource.AdPrepareListener.a((AdsMediaSource.AdPrepareListener) b, (MediaSource.MediaPeriodId) c);
                return;
            case 1:
                AdsMediaSource.ComponentListener.a((AdsMediaSource.ComponentListener) b, (AdPlaybackState) c);
                return;
            default:
                ServerSideInsertedAdsMediaSource.a((ServerSideInsertedAdsMediaSource) b, (AdPlaybackState) c);
                return;
        }
    }
}
