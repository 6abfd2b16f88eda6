/*
 * Turns touch gestures on a DoodleView into panning and zooming of the doodle. In edit mode a drag
 * sets the translation to the value it had when the scroll began, plus the finger's offset from
 * the down point. Outside edit mode a drag only refreshes the view. Each pinch step pans by how
 * far the focus point moved and scales around that focus, holding back tiny steps in the pending
 * fields until they add up. When a scroll or pinch ends below scale 1, center() animates the scale
 * back to 1. onDown must run before a scroll so that downX/downY hold the right anchor.
 */
package com.sysalor.editor.view.doodle.gesture;

import app.animation2.ViewAnimationUpdater;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleObserver;

import helper.WindowHelper;

import com.sysalor.editor.view.doodle.CopyLocation;
import com.sysalor.editor.view.doodle.DoodlePen;
import com.sysalor.editor.view.doodle.DoodleView;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

public class DoodleOnSmoothTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener implements LifecycleObserver {
    public final DoodleView doodleView;
    public float touchX, touchY;
    public float downX, downY;
    public float focusX, focusY;
    public float scrollStartTranslationX, scrollStartTranslationY;
    public Float lastFocusX, lastFocusY;

    // Scale and translation deltas too small to apply yet, carried over to the next update
    public float pendingScale = 1.0f;
    public float pendingTranslationX, pendingTranslationY;

    public ValueAnimator centerAnimator;
    public float animStartTranslationX, animStartTranslationY;

    /**
     * Puts the shared copy-pen location, if there is one, at the bitmap centre; a 1000x600 bitmap
     * gives (500, 300).
     */
    public DoodleOnSmoothTouchGestureListener(DoodleView doodleView) {
        this.doodleView = doodleView;

        CopyLocation copyLocation = DoodlePen.COPY.getCopyLocation();
        if (copyLocation != null) {
            copyLocation.reset();
            copyLocation.updateLocation(doodleView.getBitmap().getWidth() / 2f, doodleView.getBitmap().getHeight() / 2f);
        }
    }

    /**
     * Acts only when zoomed out below 1; the animator is built once, on first use, and reused
     * after that.
     */
    public void center() {
        if (doodleView.getDoodleScale() < 1f) {
            if (centerAnimator == null) {
                centerAnimator = new ValueAnimator();
                centerAnimator.setDuration(350);
                WindowHelper.configureAnimator(centerAnimator);
                centerAnimator.addUpdateListener(new ViewAnimationUpdater(this, 15));
            }
            // Cancels any run in progress before reading the new start translation, so the two
            // runs do not overlap.
            centerAnimator.cancel();
            animStartTranslationX = doodleView.getDoodleTranslationX();
            animStartTranslationY = doodleView.getDoodleTranslationY();
            centerAnimator.setFloatValues(doodleView.getDoodleScale(), 1.0f);
            centerAnimator.start();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (e == null) return false;
        touchX = downX = e.getX();
        touchY = downY = e.getY();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (e == null) return false;
        touchX = e.getX();
        touchY = e.getY();
        onScrollBegin(e);
        e.offsetLocation(1f, 1f);
        onScroll(e, e, 1f, 1f);
        onScrollEnd(e);
        doodleView.refresh();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        if (e2 == null) return false;
        touchX = e2.getX();
        touchY = e2.getY();
        if (!doodleView.isEditMode()) {
            doodleView.refresh();
            return true;
        }
        // The translation is absolute from the scroll start rather than summed from dx/dy; a start
        // of 20, down at 100 and touch at 130 gives 50.
        float tx = scrollStartTranslationX + touchX - downX;
        float ty = scrollStartTranslationY + touchY - downY;
        doodleView.setDoodleTranslation(tx, ty);
        doodleView.refresh();
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        if (e == null) return;
        touchX = e.getX();
        touchY = e.getY();
        doodleView.setScrolling(true);
        if (doodleView.isEditMode()) {
            // Captured only in edit mode, the only mode where onScroll reads it.
            scrollStartTranslationX = doodleView.getDoodleTranslationX();
            scrollStartTranslationY = doodleView.getDoodleTranslationY();
        }
        doodleView.refresh();
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        if (e == null) return;
        touchX = e.getX();
        touchY = e.getY();
        doodleView.setScrolling(false);
        center();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        // Null focus means no previous point, so the first step of a pinch does not pan.
        lastFocusX = null;
        lastFocusY = null;
        pendingScale = 1f;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector) {
        if (detector == null) return false;

        focusX = detector.getFocusX();
        focusY = detector.getFocusY();


        if (lastFocusX != null && lastFocusY != null) {

            float dtx = focusX - lastFocusX;
            float dty = focusY - lastFocusY;


            // Each focus step of 1 px or less is added to the held-back amount; the next larger
            // step applies it together with the whole stored remainder.
            if (Math.abs(dtx) > 1f || Math.abs(dty) > 1f) {
                float tx = doodleView.getDoodleTranslationX() + dtx + pendingTranslationX;
                float ty = doodleView.getDoodleTranslationY() + dty + pendingTranslationY;
                doodleView.setDoodleTranslationX(tx);
                doodleView.setDoodleTranslationY(ty);
                pendingTranslationX = 0f;
                pendingTranslationY = 0f;
            } else {

                pendingTranslationX += dtx;
                pendingTranslationY += dty;
            }
        }


        // Measures how far the combined factor is from 1. Two steps of 1.003 give 0.003 (held
        // back), then 1.006009, which passes 0.005 and is applied.
        float progress = Math.abs(detector.getScaleFactor() * pendingScale - 1);
        if (progress > 0.005f) {
            float scale = doodleView.getDoodleScale() * detector.getScaleFactor() * pendingScale;
            // The focus is converted from view to doodle coordinates with toX/toY and used as the
            // pivot.
            doodleView.setDoodleScale(scale, doodleView.toX(focusX), doodleView.toY(focusY));
            pendingScale = 1f;
        } else {
            pendingScale *= detector.getScaleFactor();
        }

        // Saved for the next step's delta.
        lastFocusX = focusX;
        lastFocusY = focusY;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi detector) {
        // Ending a pinch zoomed out springs the scale back through center().
        if (detector == null) return;
        center();
    }

}
