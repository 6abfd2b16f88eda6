/*
 * Frame listener for the scale-restore animation: the animated scale is applied around the last
 * pinch focus while the saved translation shrinks to zero.
 */
package com.sysalor.editor.view.doublexposure.gesture;

import android.animation.ValueAnimator;

class OnEraserTouchGestureListener$1 implements ValueAnimator.AnimatorUpdateListener {
    public final OnEraserTouchGestureListener listener;

    public OnEraserTouchGestureListener$1(OnEraserTouchGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        float fraction = animation.getAnimatedFraction();
        this.listener.doubleExposureView.setScale(value, this.listener.doubleExposureView.toX(this.listener.focusX), this.listener.doubleExposureView.toY(this.listener.focusY));
        // Translation scales by 1 - fraction, e.g. saved 120 at fraction 0.5 gives 60, and 0 at
        // the end.
        this.listener.doubleExposureView.setTranslation(this.listener.savedTranslationX * (1.0f - fraction), this.listener.savedTranslationY * (1.0f - fraction));
    }
}
