/*
 * Turns each drawing gesture on a RemoveView into one new RemoveItemPath. onDown fixes the start
 * point. onScrollBegin creates the item as a free path or a shape, depending on the view's current
 * shape, and registers it with the view. onScroll grows the item, and onScrollEnd reports it
 * finished and drops the reference. The item, path and point fields hold state for a single
 * gesture and are overwritten by the next one. After both pinch and drag, restoreScale animates a
 * zoom below 1 back to 1.
 */
package com.sysalor.editor.view.remove.gesture;

import app.animation2.ViewAnimationUpdater;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.view.MotionEvent;

import helper.WindowHelper;

import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;
import com.sysalor.editor.view.remove.RemoveItemPath;
import com.sysalor.editor.view.remove.RemoveShape;
import com.sysalor.editor.view.remove.RemoveView;

/**
 * Drawing mode listener. HAND_WRITE drags build a smoothed path into a RemoveItemPath. Other
 * shapes create a shape item from the down point and the scroll-begin point, which then follows the
 * finger. Pinch and edit-mode panning behave as in the eraser listener.
 */
public class OnTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {

    public final RemoveView view;

    public OnTouchGestureListener(RemoveView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (e == null) return false;

        // startX/startY hold the down point, which shapes use as their fixed corner and edit-mode
        // panning uses as its origin.
        lastX = startX = e.getX();
        lastY = startY = e.getY();
        view.setTouching(true);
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

    public RemoveItemPath item;

    public float lastX = 0;
    public float lastY = 0;
    public float prevX = 0;
    public float prevY = 0;
    public float startX = 0;
    public float startY = 0;
    public float startTranslationX = 0;
    public float startTranslationY = 0;

    public Path path;

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi e) {
        if (e == null) return false;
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

        // Pan is batched: a focus shift of at most 1 pixel per axis goes into pendingDx/Dy, and
        // the first larger shift applies itself plus the bank. For example, a banked 0.8 followed
        // by a shift of 2.0 moves the translation by 2.8.
        if (lastFocusX != null && lastFocusY != null) {
            float dx = focusX - lastFocusX;
            float dy = focusY - lastFocusY;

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

        // Scale factors accumulate until their product leaves 1 by more than 0.005. Factors of
        // 0.998 and then 0.996 give about 0.994, which is then applied at the mapped focus point.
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
        // A null event is rejected, and so is a single-finger drag while only scaling is enabled.
        if (e2 == null || view.isEnableOnlyScale() && e2.getPointerCount() <= 1) return false;
        RemoveView v = view;
        v.setTouching(true);

        prevX = lastX;
        prevY = lastY;
        lastX = e2.getX();
        lastY = e2.getY();

        if (v.isEditMode()) {
            // Edit mode pans by the total travel since onDown, added to the translation saved in
            // onScrollBegin.
            v.setTranslation(startTranslationX + lastX - startX, startTranslationY + lastY - startY);
        } else if (v.getShape() == RemoveShape.HAND_WRITE && path != null) {
            // Hand-written strokes are smoothed: each segment curves through the previous point
            // and ends halfway to the current one.
            float xc = (lastX + prevX) / 2;
            float yc = (lastY + prevY) / 2;
            path.quadTo(v.toX(prevX), v.toY(prevY), v.toX(xc), v.toY(yc));
            if (item != null && path != null) {
                item.updatePath(path);
            }
        } else if (v.getShape() != RemoveShape.HAND_WRITE && item != null) {
            // A shape follows the finger, spanning from the down point to the current one.
            item.updateShape(v.toX(startX), v.toY(startY), v.toX(lastX), v.toY(lastY));
        }

        v.refresh();
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e1) {
        if (e1 == null) return;
        RemoveView v = view;
        v.setTouching(true);
        lastX = prevX = e1.getX();
        lastY = prevY = e1.getY();

        if (v.isEditMode()) {
            startTranslationX = v.getTranslationX();
            startTranslationY = v.getTranslationY();
        } else {
            path = new Path();
            // A path is started for shapes too, though only HAND_WRITE strokes go on to extend it.
            path.moveTo(v.toX(prevX), v.toY(prevY));
            if (v.getShape() == RemoveShape.HAND_WRITE) {
                item = RemoveItemPath.toPath(v, path);
            } else {
                // Here lastX/lastY still equal the scroll-begin point, so a new shape first spans
                // from the down point to where the drag began.
                item = RemoveItemPath.toShape(v, v.toX(startX), v.toY(startY), v.toX(lastX), v.toY(lastY));
            }
            if (v.isOptimizeDrawing()) {
                v.markItemToOptimizeDrawing(item);
            } else {
                v.addItem(item);
            }
            // A new item makes earlier undone items unreachable, so the redo stack is cleared.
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
        if (item != null) {
            RemoveView v = view;
            // Only items handed to markItemToOptimizeDrawing are reported finished. Clearing item
            // stops later scroll events from changing it.
            if (v.isOptimizeDrawing()) v.notifyItemFinishedDrawing(item);
            item = null;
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
     * Called from onScaleEnd and onScrollEnd. When the scale is below 1, it animates from the
     * current scale back to 1 over 350 ms, reusing one animator and cancelling any running one
     * first. It also records the translation at that moment in savedTranslationX/Y.
     */
    public final void restoreScale() {
        RemoveView v = view;
        if (v.getScale() < 1) {
            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.setupAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(new ViewAnimationUpdater(this, 21));
            }
            scaleAnimator.cancel();
            savedTranslationX = v.getTranslationX();
            savedTranslationY = v.getTranslationY();
            scaleAnimator.setFloatValues(v.getScale(), 1f);
            scaleAnimator.start();
        }
    }
}
