/*
 * A lasso drag draws straight segments directly onto the view's trace canvas, with no item or undo
 * step of its own. onScrollBegin sets the paint's colour and width from the view, each onScroll
 * draws one segment from the previous to the current touch and refreshes the trace, and
 * onScrollEnd redraws the view. Pinch callbacks pan and zoom the DoodleView, and stroke end and
 * pinch end both call restoreScale to spring a zoom below 1 back.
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
 * The lasso: a drag draws a free-hand trace on the cutout canvas's trace layer (in the doodle
 * colour, as wide as the brush), which the cutout then follows. Pinch zooms and pans; a zoom below
 * 1 springs back.
 */
public class DoodleOnTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    private static final int KIND = 16;
    public final DoodleView doodleView;
    public DoodleOnEraserTouchGestureListener.ISelectionListener selectionListener;
    public float touchX, touchY, lastTouchX, lastTouchY;
    public Float lastFocusX;
    public Float lastFocusY;
    public float focusX, focusY;
    public ValueAnimator scaleAnimator;
    public float savedTranslationX, savedTranslationY;
    /**
     * Shared by every segment; round caps and joins hide the seams where the straight segments of
     * one drag meet.
     */
    public final Paint tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoodleOnTouchGestureListener(DoodleView doodleView,
                                        DoodleOnEraserTouchGestureListener.ISelectionListener selectionListener) {
        this.doodleView = doodleView;
        this.selectionListener = selectionListener;
        tracePaint.setStyle(Paint.Style.STROKE);
        tracePaint.setStrokeCap(Paint.Cap.ROUND);
        tracePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Both touches start equal, so the first segment begins exactly at the finger.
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
        tracePaint.setColor(doodleView.getColor().getColor());
        // The brush size is in screen pixels but the trace canvas is in picture pixels, so it is
        // divided by the total scale; e.g. size 40 at scale 2 gives a 20-pixel line.
        tracePaint.setStrokeWidth(doodleView.getSize() / doodleView.getAllScale());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A second pointer means a pinch, so nothing is drawn.
        if (e2 == null || e2.getPointerCount() > 1) return false;
        lastTouchX = touchX;
        lastTouchY = touchY;
        touchX = e2.getX();
        touchY = e2.getY();
        // Each move adds one straight segment between consecutive touches, converted to picture
        // coordinates.
        doodleView.getTraceCanvas().drawLine(doodleView.toX(lastTouchX), doodleView.toY(lastTouchY),
                doodleView.toX(touchX), doodleView.toY(touchY), tracePaint);
        doodleView.refreshTrace();
        return true;
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        doodleView.setScrolling(false);
        restoreScale();
        // Redraws after the drag, and restoreScale before it may start an animation back to zoom
        // 1.
        doodleView.refresh();
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        doodleView.setScrolling(false);
        doodleView.refresh();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        // Cleared so the first onScale of a pinch only zooms, with no pan from a stale focus.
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
        // Pans by the focus movement since the last event; e.g. a focus going from 300 to 290
        // shifts the translation by −10.
        if (lastFocusX != null && lastFocusY != null) {
            doodleView.setDoodleTranslation(doodleView.getDoodleTranslationX() + focusX - lastFocusX,
                    doodleView.getDoodleTranslationY() + focusY - lastFocusY);
        }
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
            // Created once so its update listener is attached only once.
            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.setupAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(new ViewAnimationUpdater(this, KIND));
            }
            scaleAnimator.cancel();
            savedTranslationX = doodleView.getDoodleTranslationX();
            savedTranslationY = doodleView.getDoodleTranslationY();
            // Runs from the current zoom back to 1; zooms of 1 or more are left alone.
            scaleAnimator.setFloatValues(doodleView.getDoodleScale(), 1f);
            scaleAnimator.start();
        }
    }
}
