/*
 * Frame listener for the scale-restore animation: it applies the animated scale around the last
 * pinch focus and fades the saved translation toward zero.
 */
package com.sysalor.editor.view.doublexposure.gesture;

import android.animation.ValueAnimator;

class OnAdjustRestoreTouchGestureListener$1 implements ValueAnimator.AnimatorUpdateListener {
    public final OnAdjustRestoreTouchGestureListener listener;

    public OnAdjustRestoreTouchGestureListener$1(OnAdjustRestoreTouchGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        float fraction = animation.getAnimatedFraction();
        this.listener.doubleExposureView.setScale(value, this.listener.doubleExposureView.toX(this.listener.focusX), this.listener.doubleExposureView.toY(this.listener.focusY));
        // Translation falls linearly with the fraction, e.g. saved 200 at fraction 0.25 gives 150,
        // reaching 0 at the end.
        this.listener.doubleExposureView.setTranslation(this.listener.savedTranslationX * (1.0f - fraction), this.listener.savedTranslationY * (1.0f - fraction));
    }
}
