/*
 * Turns touch gestures on a RemoveView into eraser strokes, pinch zoom and edit-mode panning.
 * onDown records the start point. onScrollBegin either captures the view's translation in edit
 * mode or starts a Path and a RemoveItemEraser registered with the view. onScroll extends that
 * path or pans, and onScrollEnd finishes the eraser item and drops the reference. Pinch steps go
 * through onScaleBegin, onScale and onScaleEnd, which batch tiny focus shifts and scale factors in
 * the pending fields, and both pinch and drag end in restoreScale.
 */
package com.sysalor.editor.view.remove.gesture;

import app.animation2.ViewAnimationUpdater;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.view.MotionEvent;

import helper.WindowHelper;

import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;
import com.sysalor.editor.view.remove.RemoveItemEraser;
import com.sysalor.editor.view.remove.RemoveView;

public class OnEraserTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {

    public final RemoveView view;

    public OnEraserTouchGestureListener(RemoveView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        RemoveView v = view;
        v.setTouching(true);
        // startX/startY stay fixed for the whole gesture; edit-mode panning in onScroll measures
        // finger travel from them.
        lastX = startX = e.getX();
        lastY = startY = e.getY();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        RemoveView v = view;
        v.getLongPressLiveData().setOrPost(true);
        v.setTouching(true);
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        super.onUpOrCancel(e);
        RemoveView v = view;
        v.getLongPressLiveData().setOrPost(false);
        v.setTouching(false);
    }

    /**
     * Stroke being drawn: set in onScrollBegin, fed in onScroll, and nulled in onScrollEnd so
     * later scroll events stop updating it.
     */
    public RemoveItemEraser eraser;

    public float lastX = 0;
    public float lastY = 0;
    /**
     * Previous touch point, used as the quadratic control point when the stroke is smoothed.
     */
    public float prevX = 0;
    public float prevY = 0;
    public float startX = 0;
    public float startY = 0;
    public float startTranslationX = 0;
    public float startTranslationY = 0;

    public Path path;

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi e) {
        // A null focus marks the first onScale call of a pinch, which has no earlier focus to diff
        // against, so no pan is applied on that call.
        lastFocusX = null;
        lastFocusY = null;
        pendingScale = 1f;
        RemoveView v = view;
        v.setTouching(true);
        return true;
    }

    // 累积的缩放因子
    public float pendingScale = 1.0f;
    // 累积的偏移量
    public float pendingDx = 0f;
    public float pendingDy = 0f;

    public Float lastFocusX;
    public Float lastFocusY;

    public float focusX, focusY;

    @Override
    public boolean onScale(ScaleGestureDetectorApi e) {
        if (e == null) return false;
        RemoveView v = view;
        v.setTouching(true);
        focusX = e.getFocusX();
        focusY = e.getFocusY();

        if (lastFocusX != null && lastFocusY != null) {
            float dx = focusX - lastFocusX;
            float dy = focusY - lastFocusY;

            // Focus moves of at most 1 pixel per axis are banked instead of applied. For example,
            // moves of 0.6 and 0.7 leave pendingDx at 1.3, and a following move of 1.5 shifts
            // translation by 2.8 and empties the bank.
            if (Math.abs(dx) > 1 || Math.abs(dy) > 1) {
                // 超过阈值，立即应用
                v.setTranslationX(v.getTranslationX() + dx + pendingDx);
                v.setTranslationY(v.getTranslationY() + dy + pendingDy);
                // 重置累积
                pendingDx = pendingDy = 0;
            } else {
                pendingDx += dx;
                pendingDy += dy;
            }
        }

        // Scale changes are batched the same way until the product differs from 1 by more than
        // 0.005. A factor of 1.002 is only stored; a following 1.004 gives 1.006008, which is
        // applied around the focus point mapped through toX/toY.
        if (Math.abs(e.getScaleFactor() * pendingScale - 1) > 0.005f) {
            float scale = v.getScale();
            scale = e.getScaleFactor() * scale * pendingScale;
            v.setScale(scale, v.toX(focusX), v.toY(focusY));
            pendingScale = 1.0f;
        } else {
            pendingScale *= e.getScaleFactor();
        }

        lastFocusX = focusX;
        lastFocusY = focusY;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi e) {
        if (e == null) return;
        restoreScale();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // && binds tighter than ||, so this rejects a null event, and also rejects a one-finger
        // drag while the view allows only scaling.
        if (e2 == null || view.isEnableOnlyScale() && e2.getPointerCount() <= 1) return false;

        prevX = lastX;
        prevY = lastY;
        lastX = e2.getX();
        lastY = e2.getY();

        RemoveView v = view;
        v.setTouching(true);

        if (v.isEditMode()) {
            v.setTranslation(startTranslationX + lastX - startX, startTranslationY + lastY - startY);
        } else if (path != null) {
            // Midpoint smoothing: the previous point is the control point and the midpoint of the
            // previous and current points is the end. With prev (10,10) and last (20,30), the
            // curve bends toward (10,10) and ends at (15,20), before both are mapped through
            // toX/toY.
            float xc = (lastX + prevX) / 2;
            float yc = (lastY + prevY) / 2;
            path.quadTo(v.toX(prevX), v.toY(prevY), v.toX(xc), v.toY(yc));
            if (eraser != null) eraser.updatePath(path);
        }

        v.refreshWithBackground();
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e1) {
        if (e1 == null) return;
        lastX = prevX = e1.getX();
        lastY = prevY = e1.getY();

        RemoveView v = view;
        v.setTouching(true);
        if (v.isEditMode()) {
            startTranslationX = v.getTranslationX();
            startTranslationY = v.getTranslationY();
        } else {
            path = new Path();
            path.moveTo(v.toX(prevX), v.toY(prevY));
            eraser = RemoveItemEraser.toPath(v, path);
            // With optimized drawing the eraser is only marked on the view rather than added as an
            // item; either way the redo stack is cleared because a new stroke begins.
            if (v.isOptimizeDrawing()) {
                v.markItemToOptimizeDrawing(eraser);
            } else {
                v.addItem(eraser);
            }
            v.clearItemRedoStack();
        }
        v.refresh();
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        if (e == null) return;
        prevX = lastX;
        prevY = lastY;
        lastX = e.getX();
        lastY = e.getY();

        restoreScale();
        if (eraser != null) {
            RemoveView v = view;
            // notifyItemFinishedDrawing is called only in the optimized case, matching the
            // markItemToOptimizeDrawing call in onScrollBegin.
            if (v.isOptimizeDrawing()) v.notifyItemFinishedDrawing(eraser);
            eraser = null;
        }
        view.refresh();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (e == null) return false;
        prevX = lastX;
        prevY = lastY;
        lastX = e.getX();
        lastY = e.getY();

        RemoveView v = view;
        v.setTouching(false);
        v.refresh();
        return true;
    }

    public ValueAnimator scaleAnimator;
    public float savedTranslationX = 0, savedTranslationY = 0;

    /**
     * Only a zoom below 1 is undone, animating from the current scale to 1 over 350 ms. The
     * animator is built once and reused, and cancel stops a running restore before new values are
     * set. The translation at that moment is kept in savedTranslationX/Y.
     */
    public final void restoreScale() {
        RemoveView v = view;
        if (v.getScale() < 1) {
            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.setupAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(new ViewAnimationUpdater(this, 19));
            }
            scaleAnimator.cancel();
            savedTranslationX = v.getTranslationX();
            savedTranslationY = v.getTranslationY();
            scaleAnimator.setFloatValues(v.getScale(), 1f);
            scaleAnimator.start();
        }
    }
}
