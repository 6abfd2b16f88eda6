/*
 * Turns touch gestures on a DoodleView into panning, zooming or smart-erase strokes, depending on
 * edit mode and the current pen. A drag runs onScrollBegin, then onScroll for each move, then
 * onScrollEnd. Begin asks the subclass for a source bitmap through beforeSmartErase, keeps a copy
 * and adds a DoodleSmartEraserBitmap item. Each move maps the touch into drawing coordinates and
 * calls smartErase, and end finishes the item and calls afterSmartErase. Pinches adjust
 * translation and scale with tiny changes batched, center animates the scale back to 1 after a
 * pinch or an edit-mode or special-pen drag, and a single tap replays the drag sequence at one
 * point.
 */
package com.sysalor.editor.view.doodle.gesture;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import helper.WindowHelper;

import com.sysalor.common.util.BitmapUtil;
import com.sysalor.editor.view.doodle.DoodlePen;
import com.sysalor.editor.view.doodle.DoodleSmartEraserBitmap;
import com.sysalor.editor.view.doodle.DoodleView;
import com.sysalor.editor.view.doodle.core.IDoodlePen;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

import io.reactivex.disposables.CompositeDisposable;

public abstract class DoodleOnSmartEraserTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener implements LifecycleObserver {

    /**
     * Disposed in detach when the lifecycle reaches ON_DESTROY.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final DoodleView doodleView;

    /**
     * Screen point of the gesture's first down; together with startTranslation it gives the
     * absolute offset of an edit-mode drag.
     */
    public float downX;
    public float downY;

    public float touchX;
    public float touchY;

    public float focusX;
    public float focusY;

    /**
     * Boxed so that null marks no focus seen since onScaleBegin, which skips translation on the
     * first onScale of a pinch.
     */
    public Float prevFocusX;
    public Float prevFocusY;

    public float startTranslationX;
    public float startTranslationY;

    /**
     * Focus movement of at most one pixel per axis, held until a larger move applies it.
     */
    public float pendingTranslationX;
    public float pendingTranslationY;

    /**
     * Product of scale factors too close to 1 to apply yet; 1 means nothing is pending.
     */
    public float pendingScale = 1f;

    /**
     * Item erased by the current drag; set by onScrollBegin in erase mode and cleared by
     * onScrollEnd.
     */
    public DoodleSmartEraserBitmap eraserBitmap;

    /**
     * Copy of the source bitmap taken before any erasing, passed to smartErase as its first
     * argument.
     */
    public Bitmap beforeEraseBitmap;

    public ValueAnimator centerAnimator;

    /**
     * Translation captured when the center animation starts and held fixed for every frame.
     */
    public float centerStartTranslationX;
    public float centerStartTranslationY;

    public DoodleOnSmartEraserTouchGestureListener(DoodleView doodleView) {
        this.doodleView = doodleView;
    }

    // True when the current pen and the given pen are both TEXT or both BITMAP
    public final boolean isSpecialPen(IDoodlePen pen) {
        return doodleView.getPen() == DoodlePen.TEXT && pen == DoodlePen.TEXT ||
                doodleView.getPen() == DoodlePen.BITMAP && pen == DoodlePen.BITMAP;
    }

    /**
     * Called for each drag move with the pre-drag copy, the item's bitmap and a drawing-space
     * point already checked to lie inside that bitmap.
     */
    public abstract void smartErase(Bitmap bitmap, Bitmap bitmap2, float x, float y);

    /**
     * Supplies the bitmap the eraser item wraps; a copy of it is kept as beforeEraseBitmap.
     */
    public abstract Bitmap beforeSmartErase();

    /**
     * Called at the end of every drag and tap made outside edit mode, including drags with a
     * special pen where nothing was erased.
     */
    public abstract void afterSmartErase();

    /**
     * Animates the scale up to 1 over 350 ms only when it is below 1; the animator is built once
     * and reused.
     */
    public void center() {
        if (doodleView.getDoodleScale() < 1f) {
            if (centerAnimator == null) {
                centerAnimator = new ValueAnimator();
                centerAnimator.setDuration(350);
                WindowHelper.prepareAnimator(centerAnimator);
                centerAnimator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    doodleView.setDoodleScale(value,
                            centerStartTranslationX,
                            centerStartTranslationY);
                });
            }
            // Cancel any running animation before reading new start values so the restart begins
            // from the current scale, e.g. 0.6 animating to 1.
            centerAnimator.cancel();
            centerStartTranslationX = doodleView.getDoodleTranslationX();
            centerStartTranslationY = doodleView.getDoodleTranslationY();
            centerAnimator.setFloatValues(doodleView.getDoodleScale(), 1f);
            centerAnimator.start();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        if (event == null) {
            return false;
        }
        doodleView.setScrolling(true);
        touchX = downX = event.getX();
        touchY = downY = event.getY();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi scaleDetector) {
        if (scaleDetector == null) {
            return false;
        }
        doodleView.setScrolling(true);

        focusX = scaleDetector.getFocusX();
        focusY = scaleDetector.getFocusY();

        // The first onScale after onScaleBegin only records the focus, because there is no earlier
        // focus to diff against.
        if (prevFocusX != null && prevFocusY != null) {
            float dx = focusX - prevFocusX;
            float dy = focusY - prevFocusY;
            // Small focus moves are accumulated and applied with the next larger one
            if (Math.abs(dx) > 1f || Math.abs(dy) > 1f) {
                // E.g. moves of 0.5 and 0.4 pile up to 0.9 pending; a next move of 2 shifts by 2.9
                // and clears the pending value.
                doodleView.setDoodleTranslationX(doodleView.getDoodleTranslationX() + dx + pendingTranslationX);
                doodleView.setDoodleTranslationY(doodleView.getDoodleTranslationY() + dy + pendingTranslationY);
                pendingTranslationY = 0f;
                pendingTranslationX = 0f;
            } else {
                pendingTranslationX += dx;
                pendingTranslationY += dy;
            }
        }

        // Scale is applied only once the combined factor differs from 1 by more than 0.5%,
        // pivoting on the focus in drawing coordinates; e.g. factors 1.003 then 1.003 give 1.006,
        // which is applied, and pending resets to 1.
        if (Math.abs(scaleDetector.getScaleFactor() * pendingScale - 1) > 0.005f) {
            doodleView.setDoodleScale(
                    doodleView.getDoodleScale() * scaleDetector.getScaleFactor() * pendingScale,
                    doodleView.toX(focusX),
                    doodleView.toY(focusY)
            );
            pendingScale = 1f;
        } else {
            pendingScale = pendingScale * scaleDetector.getScaleFactor();
        }

        prevFocusX = focusX;
        prevFocusY = focusY;

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi scaleDetector) {
        // Clear the state left by an earlier pinch so it cannot leak into this one.
        prevFocusX = null;
        prevFocusY = null;
        pendingScale = 1f;
        doodleView.setScrolling(true);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi scaleDetector) {
        if (scaleDetector == null) {
            return;
        }
        doodleView.setScrolling(false);
        center();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2 == null) {
            return false;
        }

        doodleView.setScrolling(true);

        touchX = e2.getX();
        touchY = e2.getY();

        // Edit mode or a matching text or bitmap pen never erases; of these, only edit mode pans.
        if (doodleView.isEditMode() || isSpecialPen(doodleView.getPen())) {
            if (doodleView.isEditMode()) {
                // Absolute position from the start translation plus the total finger offset, so
                // distanceX and distanceY are not accumulated.
                doodleView.setDoodleTranslation(
                        startTranslationX + touchX - downX,
                        startTranslationY + touchY - downY);
            }
        } else {
            if (eraserBitmap != null && eraserBitmap.getBitmap() != null) {
                Bitmap bitmap = eraserBitmap.getBitmap();
                float drawingX = doodleView.toX(touchX);
                float drawingY = doodleView.toY(touchY);
                // A point outside the bitmap returns false without erasing.
                if (drawingX < 0 || drawingX >= bitmap.getWidth() ||
                        drawingY < 0 || drawingY >= bitmap.getHeight()) {
                    return false;
                } else {
                    if (eraserBitmap != null) {
                        smartErase(beforeEraseBitmap, bitmap, drawingX, drawingY);

                        doodleView.refresh();
                    }
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent event) {
        if (event == null) {
            return;
        }

        doodleView.setScrolling(true);

        touchX = event.getX();
        touchY = event.getY();

        if (doodleView.isEditMode() || isSpecialPen(doodleView.getPen())) {
            if (doodleView.isEditMode()) {
                startTranslationX = doodleView.getDoodleTranslationX();
                startTranslationY = doodleView.getDoodleTranslationY();
            }
        } else {
            Bitmap src = beforeSmartErase();
            // The copy is taken before the item wraps src, so it keeps the pre-drag pixels.
            beforeEraseBitmap = BitmapUtil.copy(src);
            eraserBitmap = new DoodleSmartEraserBitmap(doodleView, src);
            // The item is registered either for optimized drawing or as a plain item, and the redo
            // stack is cleared because a new stroke begins.
            if (doodleView.isOptimizeDrawing()) {
                doodleView.markItemToOptimizeDrawing(eraserBitmap);
            } else {
                doodleView.addItem(eraserBitmap);
            }
            doodleView.clearItemRedoStack();
        }
        doodleView.refresh();
    }

    @Override
    public void onScrollEnd(MotionEvent event) {
        if (event == null) {
            return;
        }
        doodleView.setScrolling(false);

        touchX = event.getX();
        touchY = event.getY();

        if (doodleView.isEditMode() || isSpecialPen(doodleView.getPen())) {
            center();
        }
        // Clearing the item makes any later onScroll without a new begin return false.
        if (eraserBitmap != null) {
            if (doodleView.isOptimizeDrawing()) {
                doodleView.notifyItemFinishedDrawing(eraserBitmap);
            }
            eraserBitmap = null;
        }
        if (!doodleView.isEditMode()) {
            afterSmartErase();
        }

        doodleView.refresh();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (event == null) {
            return false;
        }

        touchX = event.getX();
        touchY = event.getY();

        // The tap replays begin, one move and end. The event is shifted one pixel on each axis
        // first, so the erase point sits one pixel right of and below the tap, and onScrollEnd
        // gets the shifted event.
        onScrollBegin(event);
        event.offsetLocation(1, 1);
        onScroll(event, event, 1f, 1f);
        onScrollEnd(event);

        doodleView.refresh();
        return true;
    }

    @Override
    public void onUpOrCancel(MotionEvent event) {
        super.onUpOrCancel(event);
        // Clears the scrolling flag on any up or cancel, even when no scroll or scale end ran.
        doodleView.setScrolling(false);
        doodleView.refresh();
    }
}
