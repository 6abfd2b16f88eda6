/*
 * Animates the zoom-back that snapToBounds starts when the scale is below 1. On each frame it
 * applies the animated scale about the stored pinch focus, converted with toX/toY. It also shrinks
 * the translation captured at start toward zero as the fraction runs from 0 to 1.
 */
package com.sysalor.editor.view.doublexposure.gesture;

import android.animation.ValueAnimator;

class OnMoveTouchGestureListener$1 implements ValueAnimator.AnimatorUpdateListener {
    public final OnMoveTouchGestureListener listener;

    public OnMoveTouchGestureListener$1(OnMoveTouchGestureListener onMoveTouchGesture) {
        this.listener = onMoveTouchGesture;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scaleAnimatorValue = ((Float) animation.getAnimatedValue()).floatValue();
        float scaleAnimatorFraction = animation.getAnimatedFraction();
        this.listener.view.setScale(scaleAnimatorValue, this.listener.view.toX(this.listener.focusX), this.listener.view.toY(this.listener.focusY));
        // Both axes fall linearly to 0; a start X of 40 gives 30 at fraction 0.25 and 0 at the
        // end.
        this.listener.view.setTranslation(this.listener.startTranslationX * (1.0f - scaleAnimatorFraction), this.listener.startTranslationY * (1.0f - scaleAnimatorFraction));
    }
}
