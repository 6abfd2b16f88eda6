package com.sysalor.editor.view.fusion.gesture;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import app.animation2.ViewAnimationUpdater;

import com.sysalor.editor.view.fusion.FusionView;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

import helper.WindowHelper;

/**
 * The fusion view's default gestures: a drag pans the picture, a pinch zooms it about the
 * fingers, and a long press shows the original until the finger lifts. A zoom below 1 springs
 * back.
 */
public class OnTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    public final FusionView fusionView;
    public float downX, downY;
    public float startTranslationX, startTranslationY;
    public Float lastFocusX;
    public Float lastFocusY;
    public float focusX, focusY;
    public ValueAnimator scaleAnimator;
    public float savedTranslationX, savedTranslationY;

    public OnTouchGestureListener(FusionView fusionView) {
        this.fusionView = fusionView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        downX = e.getX();
        downY = e.getY();
        fusionView.setTouchX(downX);
        fusionView.setTouchY(downY);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        fusionView.setJustDrawOriginal(true);
        fusionView.refresh();
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        if (e == null) return;
        fusionView.setTouching(true);
        downX = e.getX();
        downY = e.getY();
        startTranslationX = fusionView.getTranslationX();
        startTranslationY = fusionView.getTranslationY();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2 == null || e2.getPointerCount() > 1) return false;
        fusionView.setTranslation(startTranslationX + e2.getX() - downX, startTranslationY + e2.getY() - downY);
        return true;
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        fusionView.setTouching(false);
        restoreScale();
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        fusionView.setTouching(false);
        fusionView.setJustDrawOriginal(false);
        fusionView.refresh();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        lastFocusX = null;
        lastFocusY = null;
        fusionView.setTouching(true);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector) {
        if (detector == null) return false;
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();
        if (lastFocusX != null && lastFocusY != null) {
            fusionView.setTranslation(fusionView.getTranslationX() + focusX - lastFocusX,
                    fusionView.getTranslationY() + focusY - lastFocusY);
        }
        fusionView.setScale(fusionView.getScale() * detector.getScaleFactor(), fusionView.toX(focusX), fusionView.toY(focusY));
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
        if (fusionView.getScale() < 1) {
            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.setupAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(new ViewAnimationUpdater(this, 4));
            }
            scaleAnimator.cancel();
            savedTranslationX = fusionView.getTranslationX();
            savedTranslationY = fusionView.getTranslationY();
            scaleAnimator.setFloatValues(fusionView.getScale(), 1f);
            scaleAnimator.start();
        }
    }
}
