/*
 * Handles the clone stamp's touches on a RemoveView. A drag starts a path item at the finger in
 * picture coordinates, shows it at once and clears the redo stack. Each move extends the path and
 * moves the shared copy location of RemovePen.COPY to the finger plus its offset, and the end of
 * the drag reports the item as finished. Pinching pans and zooms around the focus, and
 * restoreScale springs a zoom below 1 back to 1 after a pinch or a drag.
 */
package com.sysalor.editor.view.remove.gesture;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.view.MotionEvent;

import app.animation2.ViewAnimationUpdater;

import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;
import com.sysalor.editor.view.remove.CopyLocation;
import com.sysalor.editor.view.remove.RemoveItemPath;
import com.sysalor.editor.view.remove.RemovePen;
import com.sysalor.editor.view.remove.RemoveView;

import helper.WindowHelper;

/**
 * Gestures of the clone stamp: a drag paints the picture copied from the source location at the
 * same offset, and the source follows the finger; pinch zooms and pans, and a zoom below 1 springs
 * back.
 */
public class OnCloneStampGestureListener extends TouchGestureDetector.OnTouchGestureListener {

    public final RemoveView view;
    public RemoveItemPath item;
    public Path path;
    public float lastX, lastY, prevX, prevY;

    public Float lastFocusX;
    public Float lastFocusY;
    public float focusX, focusY;
    public ValueAnimator scaleAnimator;
    public float savedTranslationX = 0, savedTranslationY = 0;

    public OnCloneStampGestureListener(RemoveView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        view.setTouching(true);
        lastX = prevX = e.getX();
        lastY = prevY = e.getY();
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        // In scale-only mode no stroke starts; path stays null, so onScroll returns false for the
        // whole drag.
        if (e == null || view.isEnableOnlyScale()) return;
        lastX = prevX = e.getX();
        lastY = prevY = e.getY();
        CopyLocation location = RemovePen.COPY.getCopyLocation();
        // Each new stroke resets the copy location's start to the finger.
        location.setStartPosition(view.toX(lastX), view.toY(lastY));
        path = new Path();
        path.moveTo(view.toX(lastX), view.toY(lastY));
        item = RemoveItemPath.toPath(view, path);
        // The item is shown without a notification; the listener hears of it once, when
        // onScrollEnd reports it. A new stroke makes the undone steps unreachable, so they are
        // dropped.
        view.markItemToOptimizeDrawing(item);
        view.clearItemRedoStack();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Moves with more than one finger are left to the pinch.
        if (e2 == null || path == null || e2.getPointerCount() > 1) return false;
        prevX = lastX;
        prevY = lastY;
        lastX = e2.getX();
        lastY = e2.getY();
        // Smoothing: the previous point is the control point and the curve ends halfway to the
        // current point. From (0,0) to (10,0) the curve ends at (5,0), and the next move continues
        // from there.
        path.quadTo(view.toX(prevX), view.toY(prevY), view.toX((lastX + prevX) / 2), view.toY((lastY + prevY) / 2));
        item.updatePath(path);
        CopyLocation location = RemovePen.COPY.getCopyLocation();
        // The source is kept at the finger plus the location's offset in picture units, so the
        // source and the finger move together.
        location.updateLocation(view.toX(lastX) + location.getOffsetX(), view.toY(lastY) + location.getOffsetY());
        view.refresh();
        return true;
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        // The fields are cleared so that later moves without a new scroll start add nothing.
        if (item != null) view.notifyItemFinishedDrawing(item);
        item = null;
        path = null;
        restoreScale();
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        view.setTouching(false);
        view.refresh();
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
        if (lastFocusX != null && lastFocusY != null) {
            view.setTranslation(view.getTranslationX() + focusX - lastFocusX, view.getTranslationY() + focusY - lastFocusY);
        }
        // The pivot is read after the pan above, so the picture point under the fingers stays in
        // place.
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
        // The same spring-back as after a pinch: only a zoom below 1 animates back, starting from
        // the pan as it stands now.
        if (view.getScale() < 1) {
            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.setupAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(new ViewAnimationUpdater(this, 18));
            }
            scaleAnimator.cancel();
            savedTranslationX = view.getTranslationX();
            savedTranslationY = view.getTranslationY();
            scaleAnimator.setFloatValues(view.getScale(), 1f);
            scaleAnimator.start();
        }
    }
}
