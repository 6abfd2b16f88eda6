/*
 * Handles the blemish brush's touches on a RemoveView. A single tap inside the picture plays the
 * view's ring at the tapped picture point and passes the tap to the listener; taps off the picture
 * only end the touch. Pinching pans by the focus movement and zooms around the focus, and when the
 * pinch ends restoreScale springs a zoom below 1 back to 1. The touching flag follows the gesture,
 * and the view reads it to decide whether to show its magnifier.
 */
package com.sysalor.editor.view.remove.gesture;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import app.animation2.ViewAnimationUpdater;

import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;
import com.sysalor.editor.view.remove.RemoveView;

import helper.WindowHelper;

/**
 * Gestures of the blemish brush: a tap on the picture removes the blemish under it (the listener
 * gets the touch point and the brush size, the view plays a ring there); pinch zooms and pans, and
 * a zoom below 1 springs back.
 */
public class OnBlemishRemovalGestureListener extends TouchGestureDetector.OnTouchGestureListener {

    public interface OnBlemishBrushListener {
        void onTouchBitmap(float touchX, float touchY, float brushSize);
    }

    public final RemoveView view;
    public OnBlemishBrushListener listener;

    public Float lastFocusX;
    public Float lastFocusY;
    public float focusX, focusY;
    public ValueAnimator scaleAnimator;
    public float savedTranslationX = 0, savedTranslationY = 0;

    public OnBlemishRemovalGestureListener(RemoveView view) {
        this.view = view;
    }

    public void setOnBlemishBrushListener(OnBlemishBrushListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        view.setTouching(true);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (e == null) return false;
        float x = view.toX(e.getX());
        float y = view.toY(e.getY());
        android.graphics.Bitmap bitmap = view.getBitmap();
        // The bounds are half-open and in picture pixels, so a tap that maps to x = -3 or x =
        // width is ignored.
        if (bitmap != null && x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
            view.startBlemishAnimation(x, y);
            // The listener gets the tap in screen coordinates and the brush size in screen pixels,
            // not the picture point.
            if (listener != null) listener.onTouchBitmap(e.getX(), e.getY(), view.getSize());
        }
        view.setTouching(false);
        view.refresh();
        return true;
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        view.setTouching(false);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        lastFocusX = null;
        lastFocusY = null;
        view.setTouching(true);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector) {
        if (detector == null) return false;
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();
        // Both are null right after onScaleBegin, so the first scale event only zooms, and the pan
        // does not jump from an old focus.
        if (lastFocusX != null && lastFocusY != null) {
            view.setTranslation(view.getTranslationX() + focusX - lastFocusX, view.getTranslationY() + focusY - lastFocusY);
        }
        // The pivot is read after the pan above, so it is the picture point now under the fingers,
        // which setScale keeps in place.
        view.setScale(view.getScale() * detector.getScaleFactor(), view.toX(focusX), view.toY(focusY));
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
        if (view.getScale() < 1) {
            // The animator is built once and reused; it is cancelled before getting new values so
            // an earlier spring-back does not keep running.
            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.setupAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(new ViewAnimationUpdater(this, 17));
            }
            scaleAnimator.cancel();
            // The pan as it stands when the spring-back starts.
            savedTranslationX = view.getTranslationX();
            savedTranslationY = view.getTranslationY();
            scaleAnimator.setFloatValues(view.getScale(), 1f);
            scaleAnimator.start();
        }
    }
}
