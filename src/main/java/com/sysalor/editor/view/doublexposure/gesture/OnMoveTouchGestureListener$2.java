/*
 * Runs the edge-snapping slide that snapToBounds starts when the scale is at least 1. X is the
 * animator's own value, running from the start X to the final X. A ValueAnimator carries one float
 * range, so Y is computed on each frame by Interpolation.lerp from the stored target and start Y
 * and the animated fraction.
 */
package com.sysalor.editor.view.doublexposure.gesture;

import interpolation.Interpolation;

import android.animation.ValueAnimator;

class OnMoveTouchGestureListener$2 implements ValueAnimator.AnimatorUpdateListener {
    public final OnMoveTouchGestureListener listener;

    public OnMoveTouchGestureListener$2(OnMoveTouchGestureListener onMoveTouchGesture) {
        this.listener = onMoveTouchGesture;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float translationAnimatorValue = ((Float) animation.getAnimatedValue()).floatValue();
        float translationAnimatorFraction = animation.getAnimatedFraction();
        this.listener.view.setTranslation(translationAnimatorValue, Interpolation.lerp(this.listener.targetTranslationY, this.listener.startTranslationY2, translationAnimatorFraction, this.listener.startTranslationY2));
    }
}
