/*
 * Handles panning, pinch zoom and rotation, long press and tap on a DoubleExposureView. Screen
 * positions are kept in touchX/touchY and prevTouchX/prevTouchY, and onScroll turns each
 * consecutive pair into view coordinates for view.translate. When a scroll or pinch ends,
 * snapToBounds animates the view back into place. If zoomed out, it scales back up to 1. Otherwise
 * it slides the content so it fits the view or its edges meet the view's edges. The two
 * update-listener classes read this object's public fields on every frame, so those fields are
 * written before each animator is started. A long press switches the view to drawing only the
 * original, and a tap or finger-up switches it back.
 */
package com.sysalor.editor.view.doublexposure.gesture;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import helper.WindowHelper;

import com.sysalor.editor.view.doublexposure.DoubleExposureView;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

public class OnMoveTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    /**
     * Previous touch in screen coordinates; onScroll draws its segment from here and then advances
     * it to the current touch.
     */
    public float prevTouchX = 0f;
    public float prevTouchY = 0f;
    public float touchX = 0f;
    public float touchY = 0f;

    public final DoubleExposureView view;

    public OnMoveTouchGestureListener(DoubleExposureView view) {
        this.view = view;
    }

    /**
     * Created on the first zoom-out snap and then reused; its update listener reads focusX/focusY
     * and startTranslationX/Y.
     */
    public ValueAnimator scaleAnimator;
    /**
     * Last pinch focus in screen coordinates, written by onScale and used as the pivot of the
     * zoom-back animation.
     */
    public float focusX, focusY;
    public float startTranslationX;
    public float startTranslationY;

    /**
     * Created on the first edge snap and then reused; the animator carries X, while Y comes from
     * startTranslationY2 and targetTranslationY.
     */
    public ValueAnimator translationAnimator;
    public float startTranslationY2;
    public float targetTranslationY;

    public final void snapToBounds() {
        DoubleExposureView view = this.view;

        // Zooming out below 1 takes priority, and the edge alignment is not computed on this path.
        if (view.getScale() < 1f) {
            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.configureAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(new OnMoveTouchGestureListener$1(this));
            }

            // The animation is cancelled before reuse so an earlier run does not keep writing its
            // old values. The start translation is captured because the update listener scales it
            // by (1 - fraction) to reach 0.
            scaleAnimator.cancel();
            startTranslationX = view.getTranslationX();
            startTranslationY = view.getTranslationY();
            // The range runs from the current scale to 1; a scale of 0.6 animates 0.6 to 1.
            scaleAnimator.setFloatValues(view.getScale(), 1f);
            scaleAnimator.start();
        } else {
            final float startTranslationX = view.getTranslationX();
            final float startTranslationY = view.getTranslationY();
            float finalTranslationX = view.getTranslationX();
            float finalTranslationY = view.getTranslationY();

            RectF rectF = view.getBound();
            float centerWidth = view.getCenterWidth();
            float centerHeight = view.getCenterHeight();

            // Calculate finalTranslationY
            if (rectF.height() <= view.getHeight()) {
                finalTranslationY = (centerHeight - centerHeight * view.getScale()) / 2f;
            } else if (rectF.top > 0 && rectF.bottom >= view.getHeight()) {
                finalTranslationY = finalTranslationY - rectF.top;
            } else if (rectF.bottom < view.getHeight() && rectF.top <= 0) {
                finalTranslationY = finalTranslationY + (view.getHeight() - rectF.bottom);
            }

            // Calculate finalTranslationX
            if (rectF.width() <= view.getWidth()) {
                finalTranslationX = (centerWidth - centerWidth * view.getScale()) / 2f;
            } else if (rectF.left > 0 && rectF.right >= view.getWidth()) {
                finalTranslationX = finalTranslationX - rectF.left;
            } else if (rectF.right < view.getWidth() && rectF.left <= 0) {
                finalTranslationX = finalTranslationX + (view.getWidth() - rectF.right);
            }

            if (translationAnimator == null) {
                translationAnimator = new ValueAnimator();
                translationAnimator.setDuration(350);
                WindowHelper.configureAnimator(translationAnimator);
                translationAnimator.addUpdateListener(new OnMoveTouchGestureListener$2(this));
            }
            translationAnimator.setFloatValues(startTranslationX, finalTranslationX);
            // Y goes through fields because the single animator range holds only X.
            startTranslationY2 = startTranslationY;
            targetTranslationY = finalTranslationY;
            translationAnimator.start();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        DoubleExposureView view = this.view;
        touchX = e.getX();
        touchY = e.getY();
        prevTouchX = touchX;
        prevTouchY = touchY;
        view.setTouchX(touchX);
        view.setTouchY(touchY);
        view.refresh();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        DoubleExposureView view = this.view;
        // Original-only drawing stays on until onSingleTapUp or onUpOrCancel clears it.
        view.setJustDrawOriginal(true);
        view.refresh();
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        // A null event is ignored, and the scrolling flag is left unchanged.
        if (e == null) {
            return;
        }
        touchX = e.getX();
        touchY = e.getY();
        prevTouchX = touchX;
        prevTouchY = touchY;
        DoubleExposureView view = this.view;
        view.setTouchX(touchX);
        view.setTouchY(touchY);
        view.setScrolling(true);
        view.refresh();
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        if (e == null) {
            return;
        }

        touchX = e.getX();
        touchY = e.getY();
        prevTouchX = touchX;
        prevTouchY = touchY;

        view.setTouchX(touchX);
        view.setTouchY(touchY);
        view.setScrolling(false);

        // The snap starts from the translation that the last onScroll left in place.
        snapToBounds();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Returns false on a null event, and the previous point is not advanced.
        if (e2 == null) {
            return false;
        }

        touchX = e2.getX();
        touchY = e2.getY();
        DoubleExposureView view = this.view;
        view.setTouchX(touchX);
        view.setTouchY(touchY);

        // Both endpoints are converted with toX/toY, so translate receives the finger's movement
        // in view coordinates and not in screen pixels.
        view.translate(
                new PointF(view.toX(prevTouchX), view.toY(prevTouchY)),
                new PointF(view.toX(touchX), view.toY(touchY))
        );

        view.refresh();
        prevTouchX = touchX;
        prevTouchY = touchY;
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (e == null) {
            return false;
        }

        // The previous point takes the old touch before the tap position replaces it.
        prevTouchX = touchX;
        prevTouchY = touchY;
        touchX = e.getX();
        touchY = e.getY();
        DoubleExposureView view = this.view;
        view.setTouchX(touchX);
        view.setTouchY(touchY);
        view.setScrolling(false);
        view.setJustDrawOriginal(false);
        view.refresh();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        if (detector == null) {
            return false;
        }
        // Stops a running zoom-back so the new pinch does not compete with it.
        if (scaleAnimator != null) scaleAnimator.cancel();
        view.setScrolling(false);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector, MotionEvent e) {
        if (detector == null) {
            return false;
        }

        // The focus is stored before the null check on e, so the next zoom-back pivots on it even
        // if this call returns early.
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();

        if (e == null) {
            return false;
        }

        DoubleExposureView view = this.view;
        // Reads pointer indices 0 and 1, so e must carry at least two pointers.
        view.rotateAndScale(
                new PointF(view.toX(e.getX(0)), view.toY(e.getY(0))),
                new PointF(view.toX(e.getX(1)), view.toY(e.getY(1))),
                detector.getScaleFactor()
        );

        view.refresh();

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi detector) {
        // After a pinch, the view either zooms back to 1 or snaps its edges.
        snapToBounds();
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        super.onUpOrCancel(e);
        DoubleExposureView view = this.view;
        view.setJustDrawOriginal(false);
        view.refresh();
    }
}
