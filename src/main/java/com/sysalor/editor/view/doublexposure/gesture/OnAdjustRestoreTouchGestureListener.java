/*
 * Drives a DoubleExposureView from touch gestures. Outside edit mode a one-finger drag pans the
 * view, and in edit mode it draws red round-capped segments onto the view's mask canvas. Pinches
 * pan by how far the focus moves and zoom around the focus, holding back tiny changes in the
 * pending fields until they grow large enough. When a pinch or drag ends, restoreView animates the
 * view back to scale 1 or back inside its bounds, using two reused ValueAnimators whose listeners
 * read this object's fields.
 */
package com.sysalor.editor.view.doublexposure.gesture;

import android.animation.ValueAnimator;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import helper.WindowHelper;

import com.sysalor.editor.view.doublexposure.DoubleExposureView;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

public class OnAdjustRestoreTouchGestureListener
        extends TouchGestureDetector.OnTouchGestureListener {
    /**
     * Translation captured in onScrollBegin; onScroll adds the finger's offset from the down point
     * to it.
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
     * Latest pinch focus in view coordinates, also the pivot used by the scale-restore animation.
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
     * Focus of the previous onScale, null until one has run in the current pinch, so the first
     * event only records a focus.
     */
    public Float lastFocusX;
    public Float lastFocusY;

    /**
     * 记录移动距离出现抖动时 移动出现偏差的偏移量
     */
    public float pendingDx;
    public float pendingDy;


    /**
     * Fixes the paint's style, cap and color here; stroke width and mask filter are set per drag
     * in onScrollBegin.
     */
    public OnAdjustRestoreTouchGestureListener(DoubleExposureView doubleExposureView) {
        this.doubleExposureView = doubleExposureView;
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.RED);
    }

    public ValueAnimator scaleAnimator;
    public float savedTranslationX;
    public float savedTranslationY;
    public ValueAnimator translateAnimator;
    /**
     * Y endpoints of the slide, read by the translate listener on every frame.
     */
    public float animStartY;
    public float animEndY;

    /**
     * Animates the view back to scale 1 when zoomed out, otherwise slides it back inside the view bounds.
     */
    public final void restoreView() {
        // Zoomed out: grow back to 1 while easing translation to 0, without checking bounds.
        if (doubleExposureView.getScale() < 1.0F) {
            if (this.scaleAnimator == null) {
                this.scaleAnimator = new ValueAnimator();
                this.scaleAnimator.setDuration(350L);

                WindowHelper.configureAnimator(this.scaleAnimator);

                this.scaleAnimator.addUpdateListener(new OnAdjustRestoreTouchGestureListener$1(this));
            }

            this.scaleAnimator.cancel();
            this.savedTranslationX = doubleExposureView.getTranslationX();
            this.savedTranslationY = doubleExposureView.getTranslationY();
            this.scaleAnimator.setFloatValues(new float[]{doubleExposureView.getScale(), 1.0F});
            this.scaleAnimator.start();
        } else {
            float endX;
            float endY;
            float startX = doubleExposureView.getTranslationX();
            float startY = doubleExposureView.getTranslationY();
            float currentX = doubleExposureView.getTranslationX();
            float currentY = doubleExposureView.getTranslationY();
            // Bound rect from the view, compared edge by edge with the view's width and height.
            RectF rect = doubleExposureView.getBound();
            float doubleExposureViewCenterWidth = doubleExposureView.getCenterWidth();
            float doubleExposureViewCenterHeight = doubleExposureView.getCenterHeight();
            // Not taller than the view: use the centred offset, e.g. center height 800 at scale
            // 1.5 gives (800 - 1200) / 2 = -200.
            if (rect.height() <= doubleExposureView.getHeight()) {
                endY = (doubleExposureViewCenterHeight - doubleExposureViewCenterHeight * doubleExposureView.getScale()) / 2.0F;
            } else if (rect.top > 0.0F && rect.bottom >= doubleExposureView.getHeight()) {
                // Gap above the top: move up by rect.top so the top meets 0, e.g. top 50 gives
                // currentY - 50.
                endY = currentY - rect.top;
            } else if (rect.bottom < doubleExposureView.getHeight() && rect.top <= 0.0F) {
                // Gap below the bottom: move down by it, e.g. height 1000 and bottom 900 give
                // currentY + 100.
                endY = currentY + (doubleExposureView.getHeight() - rect.bottom);
            } else {
                endY = currentY;
            }

            // Same four cases horizontally, with width, left and right.
            if (rect.width() <= doubleExposureView.getWidth()) {
                endX = (doubleExposureViewCenterWidth - doubleExposureViewCenterWidth * doubleExposureView.getScale()) / 2.0F;
            } else if (rect.left > 0.0F && rect.right >= doubleExposureView.getWidth()) {
                endX = currentX - rect.left;
            } else if (rect.right < doubleExposureView.getWidth() && rect.left <= 0.0F) {
                endX = currentX + (doubleExposureView.getWidth() - rect.right);
            } else {
                endX = currentX;
            }

            // The update listener is attached only when the animator is created, so repeated
            // restores never stack listeners.
            if (this.translateAnimator == null) {
                this.translateAnimator = new ValueAnimator();
                this.translateAnimator.setDuration(350L);

                WindowHelper.configureAnimator(translateAnimator);

                this.translateAnimator.addUpdateListener(new OnAdjustRestoreTouchGestureListener$2(this));
            }

            // X travels through the animated values and Y through the fields, which are set before
            // start() so every frame sees this restore's endpoints.
            this.translateAnimator.setFloatValues(new float[]{startX, endX});
            this.animStartY = startY;
            this.animEndY = endY;
            this.translateAnimator.start();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Seeds current, down and previous point together, so the first stroke segment and the pan
        // offset both start at the touch point.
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
        // Forgets the focus of an earlier pinch, so the first onScale here does not pan by the
        // jump between the two pinches.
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


        // Pans only when the focus moved over 1 px on an axis; smaller moves add up in
        // pendingDx/Dy and join the next larger move, e.g. 0.4 and 0.5 then 2.0 shift x by 2.9.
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

        // Scale is applied only when the step, with what is held, moves over 0.005 from 1; otherwise
        // the factor is multiplied into pendingScale, e.g. 1.002 and 1.003 held back then 1.01
        // applied multiply the scale by about 1.0151.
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
        // Pans by the total offset from the down point, e.g. start 10, down 100, touch 140 gives
        // 50.
        if (!doubleExposureView.isEditMode()) {
            doubleExposureView.setTranslation(startTranslationX + touchX - downX, startTranslationY + touchY - downY);
        } else {
            // Each event draws one segment from the previous to the current point, both mapped
            // with toX/toY.
            Canvas canvas = doubleExposureView.getMaskCanvas();
            canvas.drawLine(doubleExposureView.toX(prevTouchX)
                    , doubleExposureView.toY(prevTouchY)
                    , doubleExposureView.toX(touchX), doubleExposureView.toY(touchY), paint);
        }

        doubleExposureView.refresh();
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
        // Width is divided by getAllScale, e.g. brush 40 at all-scale 2 gives 20, so the stroke
        // width follows the zoom.
        paint.setStrokeWidth(width / doubleExposureView.getAllScale());

        float maskBlur = doubleExposureView.getFeatherSize();
        // A zero feather clears the filter instead of building a blur of radius 0.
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
        // Any release or cancel ends the original-only view set by a long press.
        doubleExposureView.setJustDrawOriginal(false);
        doubleExposureView.refresh();
    }
}
