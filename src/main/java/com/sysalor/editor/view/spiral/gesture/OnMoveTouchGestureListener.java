/*
 * Turns touch gestures on a SpiralView into one-finger panning, two-finger rotate-and-scale and a
 * long-press preview, then animates the view back into place when a scroll or pinch ends. Raw
 * touch positions are kept in currentX/Y and lastX/Y. onDown and onScrollBegin set both pairs to
 * the touch point, and each onScroll then moves the view by the step between them. The pinch
 * callbacks record the focus point, and restoreBounds later uses it as the pivot for its scale
 * animation. restoreBounds builds its two animators the first time they are needed and reuses them
 * on later calls.
 */
package com.sysalor.editor.view.spiral.gesture;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import interpolation.Interpolation;
import helper.WindowHelper;

import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;
import com.sysalor.editor.view.spiral.SpiralView;

public class OnMoveTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {

    /**
     * Raw event coordinates of the newest and the previous touch. onScroll translates by their
     * difference, so both must hold the same point before the first step of a drag.
     */
    public float currentX;
    public float currentY;
    public float lastX;
    public float lastY;

    /**
     * Pinch focus in event coordinates. Each pinch step overwrites it, and the scale-back
     * animation pivots on whatever value the last pinch left.
     */
    public float focusX;
    public float focusY;

    /**
     * Scale-back animator plus the translation captured when it starts. Each frame multiplies that
     * translation by (1 - fraction), so it reaches zero as the scale reaches 1.
     */
    public ValueAnimator scaleAnimator;
    public float savedTranslationX;
    public float savedTranslationY;

    /**
     * The translate animator's own values drive only x. startY and endY carry the vertical start
     * and target, and the shared listener reads them on every frame.
     */
    public ValueAnimator translateAnimator;
    public float startY;
    public float endY;

    public final SpiralView view;

    public OnMoveTouchGestureListener(SpiralView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        currentX = e.getX();
        currentY = e.getY();

        lastX = currentX;
        lastY = currentY;

        view.setTouchX(currentX);
        view.setTouchY(currentY);

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (e == null) {
            return false;
        }
        lastX = currentX;
        lastY = currentY;

        currentX = e.getX();
        currentY = e.getY();

        view.setTouchX(currentX);
        view.setTouchY(currentY);

        view.setScrolling(false);
        view.setJustDrawOriginal(false);
        view.refresh();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.setJustDrawOriginal(true);
        view.refresh();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2 == null) {
            return false;
        }

        currentX = e2.getX();
        currentY = e2.getY();

        view.setTouchX(currentX);
        view.setTouchY(currentY);

        PointF lastPoint = new PointF(view.toX(lastX), view.toY(lastY));
        PointF currentPoint = new PointF(view.toX(currentX), view.toY(currentY));

        view.translate(lastPoint, currentPoint);

        view.refresh();

        // Advancing last to current makes the next call move by its own step only, not by the
        // total drag since the scroll began.
        lastX = currentX;
        lastY = currentY;
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        if (detector == null) {
            return false;
        }
        view.setScrolling(false);

        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector, MotionEvent event) {
        if (detector == null) {
            return false;
        }

        focusX = detector.getFocusX();
        focusY = detector.getFocusY();

        if (event == null) {
            return false;
        }
        // Reads pointers 0 and 1, so the event must carry at least two pointers. The scale factor
        // passed is this step's factor from the detector, not a running total.
        PointF point2 = new PointF(view.toX(event.getX(0)), view.toY(event.getY(0)));
        PointF point1 = new PointF(view.toX(event.getX(1)), view.toY(event.getY(1)));
        view.rotateAndScale(point2, point1, detector.getScaleFactor());
        view.refresh();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi detector) {
        restoreBounds();
    }

    @Override
    public void onScrollBegin(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return;
        }
        currentX = motionEvent.getX();
        currentY = motionEvent.getY();

        lastX = currentX;
        lastY = currentY;

        view.setTouchX(currentX);
        view.setTouchY(currentY);

        view.setScrolling(true);
    }

    @Override
    public void onScrollEnd(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return;
        }
        currentX = motionEvent.getX();
        currentY = motionEvent.getY();

        lastX = currentX;
        lastY = currentY;

        view.setTouchX(currentX);
        view.setTouchY(currentY);

        view.setScrolling(false);

        restoreBounds();
    }

    @Override
    public void onUpOrCancel(MotionEvent motionEvent) {
        view.setJustDrawOriginal(false);
        view.refresh();
    }

    /**
     * Below scale 1, the view animates back to scale 1. Otherwise only the translation animates,
     * toward targets computed from the view's bound.
     */
    public final void restoreBounds() {
        if (view.getScale() < 1f) {
            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.setupAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float s = (float)animation.getAnimatedValue();
                        float fraction = animation.getAnimatedFraction();
                        view.setScale(s, view.toX(focusX), view.toY(focusY));
                        view.setTranslation(savedTranslationX * (1f - fraction), savedTranslationY * (1f - fraction));
                    }
                });
            }

            // Cancelling first stops a running scale-back, so the translation it restarts from is
            // the view's current one.
            scaleAnimator.cancel();
            savedTranslationX = view.getTranslationX();
            savedTranslationY = view.getTranslationY();

            // For example, starting at scale 0.5 with translation (40, -20), the frame at animated
            // fraction 0.5 sets translation (20, -10).
            scaleAnimator.setFloatValues(view.getScale(), 1f);
            scaleAnimator.start();
        } else {
            float startValue = view.getTranslationX();
            float startValueY = view.getTranslationY();

            float translationX = view.getTranslationX();
            float translationY = view.getTranslationY();

            RectF bound = view.getBound();

            float cW = view.getCenterWidth();
            float cH = view.getCenterHeight();

            // If the bound fits vertically, the target comes from cH alone. For example, cH 1000
            // at scale 1.5 gives (1000 - 1500) / 2 = -250.
            if (bound.height() <= view.getHeight()) {
                translationY = (cH - cH * view.getScale()) / 2f;
            } else {
                // Otherwise a gap at one edge is closed. With height 800, top 30 and bottom 1200,
                // the view shifts up by 30. When neither edge shows a gap, translationY is left
                // unchanged.
                if (bound.top > 0 && bound.bottom >= view.getHeight()) {
                    translationY -= bound.top;
                } else if (bound.bottom < view.getHeight() && bound.top <= 0) {
                    translationY += view.getHeight() - bound.bottom;
                }
            }

            // Same rule horizontally, using cW, width, left and right.
            if (bound.width() <= view.getWidth()) {
                translationX = (cW - cW * view.getScale()) / 2f;
            } else {
                if (bound.left > 0 && bound.right >= view.getWidth()) {
                    translationX -= bound.left;
                } else if (bound.right < view.getWidth() && bound.left <= 0) {
                    translationX += view.getWidth() - bound.right;
                }
            }

            if (translateAnimator == null) {
                translateAnimator = new ValueAnimator();
                translateAnimator.setDuration(350);
                WindowHelper.setupAnimator(translateAnimator);
                translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = animation.getAnimatedFraction();
                        float tx = (float)animation.getAnimatedValue();
                        // Only x comes from the animator's values. y is computed on each frame
                        // from endY, startY and the animated fraction.
                        float ty = Interpolation.interpolate(endY, startY, fraction, startY);
                        view.setTranslation(tx, ty);
                    }
                });
            }
            translateAnimator.setFloatValues(startValue, translationX);

            // These must be set before start(), because the listener reads them from the first
            // frame on.
            startY = startValueY;
            endY = translationY;
            translateAnimator.start();
        }
    }
}
