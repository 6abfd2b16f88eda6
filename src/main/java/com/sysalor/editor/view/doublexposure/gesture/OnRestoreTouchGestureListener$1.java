/*
 * Animates the zoom-back that the restore listener's snapToBounds starts when the scale is below
 * 1. On each frame it applies the animated scale about the stored pinch focus, converted with
 * toX/toY. It also moves the translation from scaleStartTranslationX/Y toward zero as the fraction
 * runs from 0 to 1.
 */
package com.sysalor.editor.view.doublexposure.gesture;

import android.animation.ValueAnimator;

class OnRestoreTouchGestureListener$1 implements ValueAnimator.AnimatorUpdateListener {
    public final OnRestoreTouchGestureListener listener;

    public OnRestoreTouchGestureListener$1(OnRestoreTouchGestureListener onRestoreTouchGesture) {
        this.listener = onRestoreTouchGesture;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scaleAnimatorValue = ((Float) animation.getAnimatedValue()).floatValue();
        float scaleAnimatorFraction = animation.getAnimatedFraction();
        this.listener.view.setScale(scaleAnimatorValue, this.listener.view.toX(this.listener.focusX), this.listener.view.toY(this.listener.focusY));
        // This is linear in the fraction; a start Y of -80 gives -40 halfway through and 0 at the
        // end.
        this.listener.view.setTranslation(this.listener.scaleStartTranslationX * (1.0f - scaleAnimatorFraction), this.listener.scaleStartTranslationY * (1.0f - scaleAnimatorFraction));
    }
}
