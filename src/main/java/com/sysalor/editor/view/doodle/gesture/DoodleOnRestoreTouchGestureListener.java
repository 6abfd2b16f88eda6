/*
 * Touch callbacks from TouchGestureDetector turn into either a restore stroke or a change of the
 * view's pan and zoom. A stroke runs onScrollBegin, then onScroll, then onScrollEnd. The begin
 * step starts a Path in picture coordinates and wraps it in a DoodleEraserPath registered with the
 * view, each move extends the path and pushes it to that item, and the end step hands the item
 * back to the view and drops both references. Pinch callbacks move and zoom the DoodleView
 * directly, and both stroke end and pinch end call restoreScale.
 */
package com.sysalor.editor.view.doodle.gesture;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import app.animation2.ViewAnimationUpdater;

import com.sysalor.editor.view.doodle.DoodleEraserPath;
import com.sysalor.editor.view.doodle.DoodleView;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

import helper.WindowHelper;

/**
 * The restore brush: a drag paints the source picture back into the cutout along the stroke, at the
 * restore alpha. Pinch zooms and pans; a zoom below 1 springs back.
 */
public class DoodleOnRestoreTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    private static final int KIND = 13;
    public final DoodleView doodleView;
    public DoodleOnEraserTouchGestureListener.ISelectionListener selectionListener;
    public float touchX, touchY, lastTouchX, lastTouchY;
    public Float lastFocusX;
    public Float lastFocusY;
    public float focusX, focusY;
    public ValueAnimator scaleAnimator;
    public float savedTranslationX, savedTranslationY;
    public Path path;
    public DoodleEraserPath restoreItem;

    public DoodleOnRestoreTouchGestureListener(DoodleView doodleView,
                                               DoodleOnEraserTouchGestureListener.ISelectionListener selectionListener) {
        this.doodleView = doodleView;
        this.selectionListener = selectionListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Seeds both the current and previous touch, so the first smoothing segment starts exactly
        // at the finger.
        lastTouchX = touchX = e.getX();
        lastTouchY = touchY = e.getY();
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        if (e == null) return;
        doodleView.setScrolling(true);
        lastTouchX = touchX = e.getX();
        lastTouchY = touchY = e.getY();
        // A new path per stroke; the start point goes through toX/toY so the path is in picture
        // pixels, not screen pixels.
        path = new Path();
        path.moveTo(doodleView.toX(touchX), doodleView.toY(touchY));
        restoreItem = DoodleEraserPath.toPath(doodleView, path);
        doodleView.markItemToOptimizeDrawing(restoreItem);
        // Starting a new stroke empties the redo stack, so steps undone before it can no longer be
        // redone.
        doodleView.clearItemRedoStack();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A null path means no stroke was begun (onScrollBegin got a null event); more than one
        // pointer means a pinch, which must not paint.
        if (e2 == null || path == null || e2.getPointerCount() > 1) return false;
        lastTouchX = touchX;
        lastTouchY = touchY;
        touchX = e2.getX();
        touchY = e2.getY();
        // Smooths the stroke: the control point is the previous touch and the end is the midpoint
        // to the new touch; e.g. previous (100,100) and new (120,110) give control (100,100) and
        // end (110,105), both converted to picture coordinates.
        path.quadTo(doodleView.toX(lastTouchX), doodleView.toY(lastTouchY),
                doodleView.toX((touchX + lastTouchX) / 2), doodleView.toY((touchY + lastTouchY) / 2));
        restoreItem.updatePath(path);
        return true;
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        doodleView.setScrolling(false);
        // The item is handed back only if a stroke was begun; clearing both fields afterwards
        // keeps a stray onScroll from extending a finished stroke.
        if (restoreItem != null) doodleView.notifyItemFinishedDrawing(restoreItem);
        restoreItem = null;
        path = null;
        restoreScale();
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        doodleView.setScrolling(false);
        doodleView.refresh();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        // Cleared so the first onScale of this pinch zooms without panning, as there is no earlier
        // focus to measure from.
        lastFocusX = null;
        lastFocusY = null;
        doodleView.setScrolling(false);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector) {
        if (detector == null) return false;
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();
        if (lastFocusX != null && lastFocusY != null) {
            // Pans by how far the fingers' midpoint moved since the last event; e.g. a focus going
            // from 200 to 210 shifts the translation by +10.
            doodleView.setDoodleTranslation(doodleView.getDoodleTranslationX() + focusX - lastFocusX,
                    doodleView.getDoodleTranslationY() + focusY - lastFocusY);
        }
        // Zooms after the pan, about the picture point now under the focus, so the content under
        // the fingers stays put.
        doodleView.setDoodleScale(doodleView.getDoodleScale() * detector.getScaleFactor(),
                doodleView.toX(focusX), doodleView.toY(focusY));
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
        if (doodleView.getDoodleScale() < 1) {
            // The animator and its update listener are made once and reused, so the listener is
            // never added twice.
            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.setupAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(new ViewAnimationUpdater(this, KIND));
            }
            // Cancelling first stops a spring-back that is still running before it is restarted
            // from the current state.
            scaleAnimator.cancel();
            savedTranslationX = doodleView.getDoodleTranslationX();
            savedTranslationY = doodleView.getDoodleTranslationY();
            // Runs from the current zoom to 1; e.g. at 0.6 it animates 0.6 to 1, and at 1 or above
            // nothing starts.
            scaleAnimator.setFloatValues(doodleView.getDoodleScale(), 1f);
            scaleAnimator.start();
        }
    }
}
