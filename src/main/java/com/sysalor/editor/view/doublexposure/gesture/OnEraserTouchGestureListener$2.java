/*
 * Frame listener for the slide back inside the bounds, driving both axes from one animator.
 */
package com.sysalor.editor.view.doublexposure.gesture;

import interpolation.Interpolation;

import android.animation.ValueAnimator;

class OnEraserTouchGestureListener$2 implements ValueAnimator.AnimatorUpdateListener {
    public final OnEraserTouchGestureListener listener;

    public OnEraserTouchGestureListener$2(OnEraserTouchGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        float fraction = animation.getAnimatedFraction();
        // X is the animated value; Y comes from Interpolation.interpolate with the stored Y
        // endpoints and the same fraction.
        this.listener.doubleExposureView.setTranslation(value, Interpolation.interpolate(this.listener.animEndY, this.listener.animStartY, fraction, this.listener.animStartY));
    }
}
