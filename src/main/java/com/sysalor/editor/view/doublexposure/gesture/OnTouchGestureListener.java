/*
 * Touch callbacks from TouchGestureDetector drive the pan, zoom and preview state of a
 * DoubleExposureView. A drag sets the translation from where the finger went down, a pinch pans by
 * the focus movement and zooms about the focus, and a long press turns on the original-only view
 * until onUpOrCancel turns it off. One lazily made animator, shared by scroll end and scale end,
 * eases a zoom below 1 back to 1 while sliding the translation to zero.
 */
package com.sysalor.editor.view.doublexposure.gesture;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.sysalor.editor.view.doublexposure.DoubleExposureView;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

import helper.WindowHelper;

/**
 * The double exposure view's default gestures: a drag pans the picture, a pinch zooms it about the
 * fingers, and a long press shows the original until the finger lifts. A zoom below 1 springs
 * back.
 */
public class OnTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    public final DoubleExposureView doubleExposureView;
    public float downX, downY;
    public float startTranslationX, startTranslationY;
    public Float lastFocusX;
    public Float lastFocusY;
    public float focusX, focusY;
    public ValueAnimator scaleAnimator;
    public float savedTranslationX, savedTranslationY;

    public OnTouchGestureListener(DoubleExposureView doubleExposureView) {
        this.doubleExposureView = doubleExposureView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        downX = e.getX();
        downY = e.getY();
        // The view is given the touch point on each down.
        doubleExposureView.setTouchX(downX);
        doubleExposureView.setTouchY(downY);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        doubleExposureView.setJustDrawOriginal(true);
        doubleExposureView.refresh();
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        if (e == null) return;
        // Stops a running spring-back so it does not fight the new drag.
        if (scaleAnimator != null) scaleAnimator.cancel();
        doubleExposureView.setScrolling(true);
        downX = e.getX();
        downY = e.getY();
        // The drag is measured from this starting translation, not added up event by event.
        startTranslationX = doubleExposureView.getTranslationX();
        startTranslationY = doubleExposureView.getTranslationY();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2 == null || e2.getPointerCount() > 1) return false;
        // Absolute offset from the down point; e.g. start translation 50, down at 100 and finger
        // now at 130 give a translation of 80.
        doubleExposureView.setTranslation(startTranslationX + e2.getX() - downX, startTranslationY + e2.getY() - downY);
        return true;
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        doubleExposureView.setScrolling(false);
        restoreScale();
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        doubleExposureView.setScrolling(false);
        // Lifting the finger always ends the long-press preview, whatever gesture came before.
        doubleExposureView.setJustDrawOriginal(false);
        doubleExposureView.refresh();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        // Cancels a spring-back in progress so the pinch starts from the current zoom.
        if (scaleAnimator != null) scaleAnimator.cancel();
        lastFocusX = null;
        lastFocusY = null;
        doubleExposureView.setScrolling(true);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector) {
        if (detector == null) return false;
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();
        if (lastFocusX != null && lastFocusY != null) {
            doubleExposureView.setTranslation(doubleExposureView.getTranslationX() + focusX - lastFocusX,
                    doubleExposureView.getTranslationY() + focusY - lastFocusY);
        }
        // Zooms about the picture point under the fingers, after the pan, so that point stays
        // under them.
        doubleExposureView.setScale(doubleExposureView.getScale() * detector.getScaleFactor(), doubleExposureView.toX(focusX), doubleExposureView.toY(focusY));
        lastFocusX = focusX;
        lastFocusY = focusY;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi detector) {
        restoreScale();
    }

    /** A zoom below 1 animates back to 1 over 350 ms. */
    public final void restoreScale() {
        if (doubleExposureView.getScale() < 1) {
            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.setupAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(animation -> {
                    // The animated fraction goes 0 to 1 and drives the slide of the translation
                    // toward zero.
                    float fraction = animation.getAnimatedFraction();
                    // The zoom is anchored at the last pinch focus, which is kept in focusX and
                    // focusY after the pinch ends.
                    doubleExposureView.setScale((float) animation.getAnimatedValue(),
                            doubleExposureView.toX(focusX), doubleExposureView.toY(focusY));
                    // The translation moves linearly to zero; e.g. a saved 40 is 20 at fraction
                    // 0.5 and 0 at the end.
                    doubleExposureView.setTranslation(savedTranslationX * (1 - fraction), savedTranslationY * (1 - fraction));
                });
            }
            scaleAnimator.cancel();
            // The start translation is captured before each run, because the update listener
            // scales it down from here.
            savedTranslationX = doubleExposureView.getTranslationX();
            savedTranslationY = doubleExposureView.getTranslationY();
            // Animates from the current zoom to 1; e.g. 0.5 rises to 1 over 350 ms.
            scaleAnimator.setFloatValues(doubleExposureView.getScale(), 1f);
            scaleAnimator.start();
        }
    }
}
