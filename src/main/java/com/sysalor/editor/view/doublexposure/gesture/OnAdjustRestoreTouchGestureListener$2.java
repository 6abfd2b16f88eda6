/*
 * Frame listener for the slide-back animation, moving both axes by one animator's progress.
 */
package com.sysalor.editor.view.doublexposure.gesture;

import interpolation.Interpolation;

import android.animation.ValueAnimator;

class OnAdjustRestoreTouchGestureListener$2 implements ValueAnimator.AnimatorUpdateListener {
    public final OnAdjustRestoreTouchGestureListener listener;

    public OnAdjustRestoreTouchGestureListener$2(OnAdjustRestoreTouchGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        float fraction = animation.getAnimatedFraction();
        // X is the animated value from start to end X; Y comes from Interpolation.interpolate with
        // the stored Y endpoints and the same fraction.
        this.listener.doubleExposureView.setTranslation(value, Interpolation.interpolate(this.listener.animEndY, this.listener.animStartY, fraction, this.listener.animStartY));
    }
}
