/*
 * A gesture listener for the fusion view that turns touches into panning, pinch zoom, eraser
 * strokes on the mask, and a press-and-hold preview of the original. Press, scroll and tap
 * callbacks share the finger positions downX/lastX/prevX. onScrollBegin must run before onScroll,
 * because it captures the starting translation and sets up the eraser paint. Each stroke segment
 * is drawn from prev to last, and prev then moves forward. When a pinch or scroll ends,
 * animateToBounds runs. If the view is zoomed below 1 it animates the scale back to 1; otherwise
 * it animates the translation so the content fills or centres in the view.
 */
package com.sysalor.editor.view.fusion.gesture;

import app.animation2.ViewAnimationUpdater;

import android.animation.ValueAnimator;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import interpolation.Interpolation;

import helper.WindowHelper;

import com.sysalor.editor.view.fusion.FusionView;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

public class OnEraserTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    public final FusionView fusionView;

    public float prevX;
    public float prevY;

    public float lastX;
    public float lastY;

    public float downX;
    public float downY;

    /**
     * Holds focus movement from pinch steps that moved 1px or less on both axes. This amount is
     * added to the next larger step.
     */
    public float residualTranslationX;
    public float residualTranslationY;

    public ValueAnimator scaleAnimator;
    public ValueAnimator translateAnimator;

    public float savedTranslationX;
    public float savedTranslationY;

    public final Paint eraserPaint = new Paint();

    /**
     * A null value means no focus has been recorded yet in the current pinch. The first onScale
     * call then only stores the focus and does not pan.
     */
    public Float lastFocusX;
    public Float lastFocusY;

    public float startTranslationX;
    public float startTranslationY;

    /**
     * These are read by the translate animator's listener on every frame, so each run picks up the
     * Y endpoints set just before start().
     */
    public float animStartY;
    public float animEndY;

    public float focusX;
    public float focusY;

    /**
     * Holds the product of scale factors too small to apply on their own (within 0.005 of 1). It
     * is applied together with a later factor.
     */
    public float pendingScale = 1f;

    public OnEraserTouchGestureListener(FusionView fusionView) {
        this.fusionView = fusionView;
        
        eraserPaint.setDither(true);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setColor(Color.WHITE);
    }

    /**
     * Below scale 1 only the scale is animated. Otherwise a target translation is worked out per
     * axis. If the content fits, it is centred with (size - scale*size)/2; for example, size 1000
     * at scale 1.2 gives -100. If there is a gap at the top or left edge, the content shifts by
     * that gap. If there is a gap at the bottom or right edge, it shifts to close it.
     */
    public final void animateToBounds() {
        if (fusionView.getScale() < 1f) {
            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.setupAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(new ViewAnimationUpdater(this, 3));
            }

            // The running animation is cancelled before new values are set, so a second pinch end
            // does not leave two runs writing to the scale.
            scaleAnimator.cancel();

            savedTranslationX = fusionView.getTranslationX();
            savedTranslationY = fusionView.getTranslationY();

            scaleAnimator.setFloatValues(fusionView.getScale(), 1f);
            scaleAnimator.start();

        } else {
            float translationX = fusionView.getTranslationX();
            float translationY = fusionView.getTranslationY();

            float targetTranslationX = fusionView.getTranslationX();
            float targetTranslationY = fusionView.getTranslationY();

            RectF bounds = fusionView.getBound();

            float width = fusionView.getCenterWidth();
            float height = fusionView.getCenterHeight();

            if (bounds.height() <= fusionView.getHeight()) {
                targetTranslationY = (height - fusionView.getScale() * height) / 2f;
            } else if (bounds.top > 0 && (bounds.bottom >= fusionView.getHeight())) {
                // Example: with top at 30, bottom at 1500 and a view height of 1200, the target
                // moves up by 30 so the top edge meets the view.
                targetTranslationY -= bounds.top;
            } else if (bounds.bottom < fusionView.getHeight() && (bounds.top <= 0)) {
                targetTranslationY += fusionView.getHeight() - bounds.bottom;
            }

            if (bounds.width() <= fusionView.getWidth()) {
                targetTranslationX = (width - fusionView.getScale() * width) / 2f;
            } else if (bounds.left > 0 && (bounds.right >= fusionView.getWidth())) {
                targetTranslationX -= bounds.left;
            } else if (bounds.right < fusionView.getWidth() && (bounds.left <= 0)) {
                targetTranslationX += fusionView.getWidth() - bounds.right;
            }

            // The animator is created lazily once and then reused. X comes straight from the
            // animated value, and Y is interpolated from the animation fraction between the stored
            // field endpoints.
            if (translateAnimator == null) {
                translateAnimator = new ValueAnimator();
                translateAnimator.setDuration(350);
                WindowHelper.setupAnimator(translateAnimator);
                translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float transX = (Float) animation.getAnimatedValue();
                        float alpha = animation.getAnimatedFraction();
                        float startY = animStartY;

                        float transY = Interpolation.interpolate(animEndY, startY, alpha, startY);
                        fusionView.setTranslation(transX, transY);
                    }
                });
            }
            translateAnimator.setFloatValues(translationX, targetTranslationX);

            animStartY = translationY;
            animEndY = targetTranslationY;
            translateAnimator.start();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // All three positions are reset to the press point, so the first stroke segment starts
        // exactly where the finger landed.
        prevX = lastX = downX = e.getX();
        prevY = lastY = downY = e.getY();

        fusionView.setTouchX(lastX);
        fusionView.setTouchY(lastY);
        fusionView.refresh();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Shows the unedited image while held. onSingleTapUp and onUpOrCancel turn this off again.
        fusionView.setJustDrawOriginal(true);
        fusionView.refresh();
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector) {
        if (detector == null) return false;

        focusX = detector.getFocusX();
        focusY = detector.getFocusY();

        Float lastFocusX = this.lastFocusX;
        Float lastFocusY = this.lastFocusY;

        if (lastFocusX != null && lastFocusY != null) {
            float distanceX = focusX - lastFocusX;
            float distanceY = focusY - lastFocusY;

            // A step larger than 1px on either axis pans by that step plus any stored residual,
            // and the residual is cleared. Example: steps of 0.4px and 0.4px store 0.8, and a
            // following 1.5px step pans by 2.3px.
            if (Math.abs(distanceX) > 1.0f || Math.abs(distanceY) > 1.0f) {
                // 应用累积的平移
                fusionView.setTranslationX(fusionView.getTranslationX() + distanceX + residualTranslationX);
                fusionView.setTranslationY(fusionView.getTranslationY() + distanceY + residualTranslationY);

                residualTranslationX = 0f;
                residualTranslationY = 0f;
            } else {
                // 累积微小的位移
                residualTranslationX += distanceX;
                residualTranslationY += distanceY;
            }
        }

        // Example: three factors of 1.002 give 0.002 and then 0.004 (both stored), then 1.006
        // (above 0.005). At that point the scale is multiplied by about 1.006 around the current
        // focus, and the pending factor resets to 1.
        if (Math.abs(detector.getScaleFactor() * pendingScale - 1) > 0.005f) {
            float scale = fusionView.getScale();
            fusionView.setScale(scale * detector.getScaleFactor() * pendingScale, fusionView.toX(focusX), fusionView.toY(focusY));
            pendingScale = 1f;
        } else {
            pendingScale *= detector.getScaleFactor();
        }

        this.lastFocusX = focusX;
        this.lastFocusY = focusY;
        fusionView.refresh();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        if (detector == null) return false;
        // Clearing the last focus and pending scale stops movement and zoom from a previous pinch
        // leaking into this one.
        lastFocusX = null;
        lastFocusY = null;
        pendingScale = 1f;
        fusionView.setTouching(false);
        return true;
    }
    
    @Override
    public void onScaleEnd(ScaleGestureDetectorApi detector) {
        animateToBounds();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2 == null) return false;

        lastX = e2.getX();
        lastY = e2.getY();

        fusionView.setTouchX(lastX);
        fusionView.setTouchY(lastY);

        // Outside edit mode the view pans by the finger's total movement since onDown, added to
        // the translation saved at scroll start.
        if (!fusionView.isEditMode()) {
            fusionView.setTranslation(startTranslationX + lastX - downX, startTranslationY + lastY - downY);
        } else {
            Canvas maskCanvas = fusionView.getMaskCanvas();

            Matrix matrix = new Matrix();
            fusionView.getMtMatrix().invert(matrix);
            // save/restore keeps the inverse matrix from staying on the shared mask canvas after
            // this one segment.
            maskCanvas.save();
            maskCanvas.concat(matrix);

            maskCanvas.drawLine(fusionView.toX(prevX), fusionView.toY(prevY), fusionView.toX(lastX), fusionView.toY(lastY), eraserPaint);
            maskCanvas.restore();
        }
        fusionView.refresh();
        prevX = lastX;
        prevY = lastY;
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        if (e == null) return;

        prevX = lastX = e.getX();
        prevY = lastY = e.getY();

        fusionView.setTouchX(lastX);
        fusionView.setTouchY(lastY);
        fusionView.setTouching(true);
        startTranslationX = fusionView.getTranslationX();
        startTranslationY = fusionView.getTranslationY();

        // Dividing by getAllScale keeps the on-screen brush size fixed at any zoom. For example, a
        // brush size of 20 at an overall scale of 2 gives a stroke width of (20+40)/2 = 30.
        float size = fusionView.getMaskEraserBrushSize() + 40.0f;
        eraserPaint.setStrokeWidth(size / fusionView.getAllScale());
        // The float alpha is truncated to an int for Paint.
        eraserPaint.setAlpha((int) fusionView.getMaskEraserAlphaSize());
        // A feather of zero removes the blur filter, so the stroke has hard edges. Any other value
        // blurs by the feather size, also scaled by getAllScale.
        if (fusionView.getMaskEraserFeatherSize() == 0f) {
            eraserPaint.setMaskFilter(null);
        } else {
            eraserPaint.setMaskFilter(new BlurMaskFilter(fusionView.getMaskEraserFeatherSize() / fusionView.getAllScale(), BlurMaskFilter.Blur.NORMAL));
        }
        fusionView.refresh();
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        if (e == null) return;

        prevX = lastX = e.getX();
        prevY = lastY = e.getY();

        // Touching is cleared before the view springs back into bounds.
        fusionView.setTouching(false);

        animateToBounds();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (e == null) return false;

        // prev takes the previous last position, not the tap point, so the stored previous point
        // is the last known finger position.
        prevX = lastX;
        prevY = lastY;

        lastX = e.getX();
        lastY = e.getY();

        fusionView.setTouchX(lastX);
        fusionView.setTouchY(lastY);
        fusionView.setTouching(false);
        fusionView.setJustDrawOriginal(false);
        fusionView.refresh();
        return true;
    }

    @Override
    public void onUpOrCancel(MotionEvent event) {
        // Any preview of the original started by a long press ends when the finger lifts or the
        // gesture is cancelled.
        fusionView.setJustDrawOriginal(false);
        fusionView.refresh();
    }

}
