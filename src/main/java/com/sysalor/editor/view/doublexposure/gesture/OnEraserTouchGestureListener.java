/*
 * Drives a DoubleExposureView from touch gestures. Outside edit mode a one-finger drag pans the
 * view, and in edit mode it draws translucent white round strokes onto the material mask canvas,
 * mapped through the inverse of the material matrix. Pinches pan by focus movement and zoom around
 * the focus, holding tiny changes in the pending fields until they pass a threshold. When a pinch
 * or drag ends, restoreView animates back to scale 1 or inside the bounds, using two reused
 * ValueAnimators whose listeners read this object's fields.
 */
package com.sysalor.editor.view.doublexposure.gesture;

import android.animation.ValueAnimator;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import helper.WindowHelper;

import com.sysalor.editor.view.doublexposure.DoubleExposureView;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

public class OnEraserTouchGestureListener
        extends TouchGestureDetector.OnTouchGestureListener {
    /**
     * Translation captured in onScrollBegin, the base that onScroll adds the finger's offset to.
     */
    public float startTranslationX;
    public float startTranslationY;
    public float touchX;
    public float touchY;
    public float prevTouchX;
    public float prevTouchY;
    public float downX;
    public float downY;
    /**
     * Latest pinch focus, reused as the pivot of the scale-restore animation.
     */
    public float focusX;
    public float focusY;
    public final Paint paint = new Paint();
    public final DoubleExposureView doubleExposureView;
    /**
     * 记录缩放比例出现抖动时 缩放比例实际变化值
     */
    public float pendingScale = 1.0f;
    /**
     * Previous pinch focus; null marks the first onScale of a pinch, which records a focus but
     * pans nothing.
     */
    public Float lastFocusX;
    public Float lastFocusY;

    /**
     * 记录移动距离出现抖动时 移动出现偏差的偏移量
     */
    public float pendingDx;
    public float pendingDy;


    /**
     * Style, cap, color and alpha are fixed here; stroke width and blur are set per drag in
     * onScrollBegin.
     */
    public OnEraserTouchGestureListener(DoubleExposureView doubleExposureView) {
        this.doubleExposureView = doubleExposureView;
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // Alpha is 0.3 × 255 = 76.5, cast down to 76.
        paint.setAlpha((int) (0.3f * 255));
    }

    public ValueAnimator scaleAnimator;
    public float savedTranslationX;
    public float savedTranslationY;
    public ValueAnimator translateAnimator;
    /**
     * Y endpoints for the slide, read on every frame by the translate listener.
     */
    public float animStartY;
    public float animEndY;

    /**
     * Animates the view back to scale 1 when zoomed out, otherwise slides it back inside the view bounds.
     */
    public final void restoreView() {
        // When zoomed out, scale back to 1 and fade translation to 0 instead of checking bounds.
        if (doubleExposureView.getScale() < 1.0F) {
            if (this.scaleAnimator == null) {
                this.scaleAnimator = new ValueAnimator();
                this.scaleAnimator.setDuration(350L);

                WindowHelper.configureAnimator(this.scaleAnimator);

                this.scaleAnimator.addUpdateListener(new OnEraserTouchGestureListener$1(this));
            }

            this.scaleAnimator.cancel();
            this.savedTranslationX = doubleExposureView.getTranslationX();
            this.savedTranslationY = doubleExposureView.getTranslationY();
            // Animates from the current scale to 1, e.g. 0.6 up to 1 over 350 ms.
            this.scaleAnimator.setFloatValues(new float[]{doubleExposureView.getScale(), 1.0F});
            this.scaleAnimator.start();
        } else {
            float endX;
            float endY;
            float startX = doubleExposureView.getTranslationX();
            float startY = doubleExposureView.getTranslationY();
            float currentX = doubleExposureView.getTranslationX();
            float currentY = doubleExposureView.getTranslationY();
            RectF rect = doubleExposureView.getBound();
            float doubleExposureViewCenterWidth = doubleExposureView.getCenterWidth();
            float doubleExposureViewCenterHeight = doubleExposureView.getCenterHeight();
            // Fits vertically: use the centred offset, e.g. center height 800 at scale 1.25 gives
            // (800 - 1000) / 2 = -100.
            if (rect.height() <= doubleExposureView.getHeight()) {
                endY = (doubleExposureViewCenterHeight - doubleExposureViewCenterHeight * doubleExposureView.getScale()) / 2.0F;
            } else if (rect.top > 0.0F && rect.bottom >= doubleExposureView.getHeight()) {
                // Top edge sits inside the view: lift the content by rect.top, e.g. top 30 gives
                // currentY - 30.
                endY = currentY - rect.top;
            } else if (rect.bottom < doubleExposureView.getHeight() && rect.top <= 0.0F) {
                // Bottom edge sits inside the view: lower by the gap, e.g. height 1000 and bottom
                // 950 give currentY + 50.
                endY = currentY + (doubleExposureView.getHeight() - rect.bottom);
            } else {
                endY = currentY;
            }

            // The same cases on the horizontal axis.
            if (rect.width() <= doubleExposureView.getWidth()) {
                endX = (doubleExposureViewCenterWidth - doubleExposureViewCenterWidth * doubleExposureView.getScale()) / 2.0F;
            } else if (rect.left > 0.0F && rect.right >= doubleExposureView.getWidth()) {
                endX = currentX - rect.left;
            } else if (rect.right < doubleExposureView.getWidth() && rect.left <= 0.0F) {
                endX = currentX + (doubleExposureView.getWidth() - rect.right);
            } else {
                endX = currentX;
            }

            // Created once with its listener, so later restores reuse it without adding listeners.
            if (this.translateAnimator == null) {
                this.translateAnimator = new ValueAnimator();
                this.translateAnimator.setDuration(350L);

                WindowHelper.configureAnimator(translateAnimator);

                this.translateAnimator.addUpdateListener(new OnEraserTouchGestureListener$2(this));
            }

            // Y endpoints are stored before start() so the first frame already reads them.
            this.translateAnimator.setFloatValues(new float[]{startX, endX});
            this.animStartY = startY;
            this.animEndY = endY;
            this.translateAnimator.start();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // All three points start at the touch, so pan offsets and the first stroke segment begin
        // here.
        touchX = downX = prevTouchX = e.getX();
        touchY = downY = prevTouchY = e.getY();
        doubleExposureView.setTouchX(touchX);
        doubleExposureView.setTouchY(touchY);
        doubleExposureView.refresh();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        doubleExposureView.setJustDrawOriginal(true);
        doubleExposureView.refresh();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        if (detector == null) {
            return false;
        }
        if (scaleAnimator != null) scaleAnimator.cancel();
        // Drops the focus of any earlier pinch so this pinch does not pan by the gap between them.
        lastFocusX = null;
        lastFocusY = null;
        pendingScale = 1f;
        doubleExposureView.setScrolling(false);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector) {
        if (detector == null) {
            return false;
        }
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();


        // A focus move over 1 px on either axis pans, adding any stored remainder; smaller moves
        // are only stored, e.g. 0.3, 0.6, then 1.5 shift by 2.4.
        if (lastFocusX != null && lastFocusY != null) {
            float exactDx = focusX - lastFocusX;
            float exactDy = focusY - lastFocusY;
            if (Math.abs(exactDx) > 1 || Math.abs(exactDy) > 1) {
                float preTranslationX = doubleExposureView.getTranslationX();
                float preTranslationY = doubleExposureView.getTranslationY();
                doubleExposureView.setTranslationX(preTranslationX + exactDx
                        + pendingDx);
                doubleExposureView.setTranslationY(preTranslationY + exactDy
                        + pendingDy);
                pendingDx = 0;
                pendingDy = 0;
            } else {
                pendingDx += exactDx;
                pendingDy += exactDy;
            }
        }

        // Scale changes only when the step, with what is held, moves over 0.005 from 1; below it factors
        // multiply into pendingScale and are applied together on the next change that passes.
        float exactScale = Math.abs(detector.getScaleFactor() * pendingScale - 1);
        if (exactScale > 0.005f) {
            float preScale = doubleExposureView.getScale();
            doubleExposureView.setScale(preScale * detector.getScaleFactor()
                            * pendingScale
                    , doubleExposureView.toX(focusX), doubleExposureView.toY(focusY));
            pendingScale = 1f;
        } else {
            pendingScale *= detector.getScaleFactor();
        }


        lastFocusX = focusX;
        lastFocusY = focusY;
        doubleExposureView.refresh();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi detector) {
        restoreView();
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2 == null) {
            return false;
        }
        touchX = e2.getX();
        touchY = e2.getY();
        doubleExposureView.setTouchX(touchX);
        doubleExposureView.setTouchY(touchY);
        // Pans by the total offset from the down point, e.g. start 0, down 50, touch 20 gives -30.
        if (!doubleExposureView.isEditMode()) {
            doubleExposureView.setTranslation(startTranslationX + touchX - downX, startTranslationY + touchY - downY);
        } else {
            // Points from toX/toY are drawn through the inverse of the material matrix so the
            // stroke lands on the material mask; if the matrix cannot be inverted, invert returns
            // false and m stays the identity from new Matrix().
            Canvas canvas = doubleExposureView.getMaterialMaskCanvas();
            Matrix m = new Matrix();
            Matrix materialMatrix = doubleExposureView.getMaterialMatrix();
            materialMatrix.invert(m);
            // save/restore keep the concat to this one line, so the canvas matrix does not build
            // up across events.
            canvas.save();
            canvas.concat(m);
            canvas.drawLine(doubleExposureView.toX(prevTouchX)
                    , doubleExposureView.toY(prevTouchY)
                    , doubleExposureView.toX(touchX), doubleExposureView.toY(touchY), paint);
            canvas.restore();
        }

        doubleExposureView.refresh();
        // Updated after drawing so the next segment starts where this one ended.
        prevTouchX = touchX;
        prevTouchY = touchY;
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        if (e == null) {
            return;
        }
        touchX = prevTouchX = e.getX();
        touchY = prevTouchY = e.getY();
        doubleExposureView.setTouchX(touchX);
        doubleExposureView.setTouchY(touchY);
        doubleExposureView.setScrolling(true);
        startTranslationX = doubleExposureView.getTranslationX();
        startTranslationY = doubleExposureView.getTranslationY();
        float width = doubleExposureView.getBrushSize();
        // Dividing by getAllScale makes the stroke width follow the zoom, e.g. brush 30 at
        // all-scale 3 gives 10.
        paint.setStrokeWidth(width / doubleExposureView.getAllScale());

        float maskBlur = doubleExposureView.getFeatherSize();
        // A zero feather removes the filter rather than creating a zero-radius blur.
        if (maskBlur == 0) {
            paint.setMaskFilter(null);
        } else {
            paint.setMaskFilter(new BlurMaskFilter(maskBlur / doubleExposureView.getAllScale(), BlurMaskFilter.Blur.NORMAL));
        }

        doubleExposureView.refresh();
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        if (e == null) {
            return;
        }
        touchX = prevTouchX = e.getX();
        touchY = prevTouchY = e.getY();
        doubleExposureView.setScrolling(false);
        restoreView();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (e == null) {
            return false;
        }

        // The old current point becomes the previous one before the tap point is stored.
        prevTouchX = touchX;
        prevTouchY = touchY;
        touchX = e.getX();
        touchY = e.getY();
        doubleExposureView.setTouchX(touchX);
        doubleExposureView.setTouchY(touchY);
        doubleExposureView.setScrolling(false);
        doubleExposureView.setJustDrawOriginal(false);
        doubleExposureView.refresh();
        return true;
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        // Release or cancel always clears the long-press original-only flag.
        doubleExposureView.setJustDrawOriginal(false);
        doubleExposureView.refresh();
    }
}
