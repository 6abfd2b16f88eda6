/*
 * Turns touch gestures on a SpiralView into panning, pinch-to-scale with focus-following pan, and
 * a long-press preview, then animates the view back into place when a scroll or pinch ends. A
 * scroll sets the translation to the value saved at onScrollBegin plus the finger's offset from
 * the onDown point, and skips this while the view is in edit mode. During a pinch, focus movement
 * pans the view. Focus moves and scale factors too small to apply are held in accumulators until a
 * larger change arrives, and onScaleBegin resets those accumulators. restoreBounds either animates
 * the scale back to 1 or animates the translation so the view's bound lines up with its edges.
 */
package com.sysalor.editor.view.spiral.gesture;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.MotionEvent;

import interpolation.Interpolation;
import helper.WindowHelper;

import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;
import com.sysalor.editor.view.spiral.SpiralView;

public class OnTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    /**
     * Product of scale factors too small to apply yet. It resets to 1 when a pinch begins and
     * after each applied scale.
     */
    public float pendingScale = 1f;
    /**
     * Focus from the previous onScale call. Null marks the first call of a pinch, which has no
     * delta to pan by.
     */
    public Float lastFocusX;
    public Float lastFocusY;

    /**
     * Only onDown sets these, so onScroll measures the whole drag from the down point.
     */
    public float lastX;
    public float lastY;

    public float currentX;
    public float currentY;

    public float focusX;
    public float focusY;

    /**
     * Translation saved at onScrollBegin. onScroll adds the total drag offset to it instead of
     * adding up steps.
     */
    public float startTranslationX;
    public float startTranslationY;

    public ValueAnimator scaleAnimator;
    public float savedTranslationX;
    public float savedTranslationY;

    public ValueAnimator translateAnimator;
    public float startY;
    public float endY;

    /**
     * Focus movement of at most 1 per axis, gathered across onScale calls and added to the next
     * larger move.
     */
    public float accumulatedDeltaX = 0;
    public float accumulatedDeltaY = 0;

    public final SpiralView view;

    public OnTouchGestureListener(SpiralView view) {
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

        // For example, with start translation (10, 0), down at (100, 100) and the finger at (160,
        // 90), the translation becomes (70, -10). In edit mode only the touch point updates.
        if (!view.isEditMode()) {
            view.setTranslation(startTranslationX + currentX - lastX, startTranslationY + currentY - lastY);
        }

        view.refresh();

        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return;
        }
        currentX = motionEvent.getX();
        currentY = motionEvent.getY();

        view.setTouchX(currentX);
        view.setTouchY(currentY);

        view.setScrolling(true);

        // Saving the translation here gives onScroll a fixed base, so repeated scroll events do
        // not compound.
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
    }

    @Override
    public void onScrollEnd(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return;
        }
        currentX = motionEvent.getX();
        currentY = motionEvent.getY();

        view.setTouchX(currentX);
        view.setTouchY(currentY);

        view.setScrolling(false);

        // Snaps the view back into bounds after the drag.
        restoreBounds();
    }

    @Override
    public void onUpOrCancel(MotionEvent motionEvent) {
        view.setJustDrawOriginal(false);
        view.refresh();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        if (detector == null) {
            return false;
        }

        // Clearing these stops a new pinch from panning by the jump away from the previous pinch's
        // final focus.
        lastFocusX = null;
        lastFocusY = null;
        pendingScale = 1f;
        accumulatedDeltaX = 0;
        accumulatedDeltaY = 0;

        view.setScrolling(false);

        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector) {
        if (detector == null) {
            return false;
        }
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();

        if (lastFocusX != null && lastFocusY != null) {
            float deltaX = focusX - lastFocusX;
            float deltaY = focusY - lastFocusY;

            // A move over 1 on either axis is applied together with anything held back on both
            // axes. For example, x deltas of 0.4 and 0.5 followed by 2 add 2 + 0.9 = 2.9 on the
            // third call.
            boolean fastMove = Math.abs(deltaX) > 1 || Math.abs(deltaY) > 1;

            if (fastMove) {
                view.setTranslationX(view.getTranslationX() + deltaX + accumulatedDeltaX);
                view.setTranslationY(view.getTranslationY() + deltaY + accumulatedDeltaY);

                accumulatedDeltaY = 0;
                accumulatedDeltaX = 0;
            } else {
                accumulatedDeltaX += deltaX;
                accumulatedDeltaY += deltaY;
            }
        }

        // Scale is applied only once the combined factor differs from 1 by more than 0.005. For
        // example, factors 1.003 then 1.004: the first is held, the second gives about 1.007,
        // which is applied and pendingScale is reset.
        if (Math.abs(detector.getScaleFactor() * pendingScale - 1) > 0.005f) {
            view.setScale(view.getScale() * detector.getScaleFactor() * pendingScale, view.toX(focusX), view.toY(focusY));
            pendingScale = 1f;
        } else {
            pendingScale = pendingScale * detector.getScaleFactor();
        }

        // Stored after use, so the next call's delta covers one step only.
        lastFocusX = focusX;
        lastFocusY = focusY;

        view.refresh();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi detector) {
        // Runs the same snap-back as a scroll end once the fingers lift.
        restoreBounds();
    }

    /**
     * Below scale 1, this animates the scale back to 1 around the last focus. Otherwise it
     * animates the translation toward a target built from the view's bound, cW/cH and the view's
     * size.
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
                        float s = (float) animation.getAnimatedValue();
                        float fraction = animation.getAnimatedFraction();
                        view.setScale(s, view.toX(focusX), view.toY(focusY));
                        view.setTranslation(savedTranslationX * (1f - fraction), savedTranslationY * (1f - fraction));
                    }
                });
            }

            // Cancelling first means the translation captured next is the view's current one and
            // not a value from a half-finished run.
            scaleAnimator.cancel();
            savedTranslationX = view.getTranslationX();
            savedTranslationY = view.getTranslationY();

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

            // If the bound fits vertically, the target is (cH - cH × scale) / 2. For example, cH
            // 1000 at scale 1.2 gives -100.
            if (bound.height() <= view.getHeight()) {
                translationY = (cH - cH * view.getScale()) / 2f;
            } else {
                // Otherwise the top gap is removed or the bottom gap is filled. If neither edge
                // shows a gap, the value stays.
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
                        float tx = (float) animation.getAnimatedValue();
                        // y is computed from startY, endY and the fraction, because the animator's
                        // values only drive x.
                        float ty = Interpolation.interpolate(endY, startY, fraction, startY);
                        view.setTranslation(tx, ty);
                    }
                });
            }
            translateAnimator.setFloatValues(startValue, translationX);

            // Set before start() so the listener reads this run's vertical endpoints.
            startY = startValueY;
            endY = translationY;
            translateAnimator.start();
        }
    }
}
