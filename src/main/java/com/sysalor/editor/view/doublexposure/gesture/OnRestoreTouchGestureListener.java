/*
 * Handles gestures on a DoubleExposureView for a mode that can either pan the view or paint onto
 * its material mask. Outside edit mode, a one-finger drag moves the view by the total offset from
 * the press point. In edit mode, each drag segment is drawn onto the mask canvas with a DST_OUT
 * paint, which removes mask coverage along the stroke. Pinches pan with the focus movement and
 * zoom about the focus, and both pan and scale hold back very small steps until they add up. After
 * a scroll or pinch, snapToBounds animates the view back, using the fields that the two
 * update-listener classes read on each frame.
 */
package com.sysalor.editor.view.doublexposure.gesture;

import android.animation.ValueAnimator;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;

import helper.WindowHelper;

import com.sysalor.editor.view.doublexposure.DoubleExposureView;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

public class OnRestoreTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    public final DoubleExposureView view;
    public float prevTouchX, prevTouchY;
    public float touchX, touchY;
    public ValueAnimator scaleAnimator, translationAnimator;
    public float focusX, focusY;
    public float scaleStartTranslationX;
    public float scaleStartTranslationY;
    public float startTranslationY;
    public float targetTranslationY;
    /**
     * Null means this pinch has no earlier focus yet, so the first onScale only records the focus
     * and does not pan.
     */
    public Float lastFocusX = null;
    public Float lastFocusY = null;
    /**
     * Focus movement of 1 pixel or less per event, held back until a larger jump applies it.
     */
    public float accumulatedDx = 0f;
    public float accumulatedDy = 0f;

    /**
     * Product of scale factors that were too small to apply; 1 means nothing is pending.
     */
    public float scaleRemainder = 1f;

    /**
     * Press point in screen coordinates, set in onDown; together with scrollStartTranslationX/Y it
     * turns a drag into an absolute pan.
     */
    public float scrollStartX = 0f;
    public float scrollStartY = 0f;
    public float scrollStartTranslationX;
    public float scrollStartTranslationY;

    /**
     * Configured once here; the stroke width and blur are set again at the start of each scroll.
     */
    public final Paint brushPaint = new Paint();

    public OnRestoreTouchGestureListener(DoubleExposureView view) {
        this.view = view;

        brushPaint.setDither(true);
        brushPaint.setAntiAlias(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        // DST_OUT keeps the destination only where the source is transparent, so each stroke
        // clears mask pixels instead of adding to them.
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Uses the same decision as the move listener: zoom back up to 1 when the scale is below 1,
     * otherwise fit the content or align its edges.
     */
    public final void snapToBounds() {
        DoubleExposureView view = this.view;

        if (view.getScale() < 1f) {
            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.configureAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(new OnRestoreTouchGestureListener$1(this));
            }

            // Cancelled before reuse, and the start translation is captured for the listener's (1
            // - fraction) fade to 0.
            scaleAnimator.cancel();
            scaleStartTranslationX = view.getTranslationX();
            scaleStartTranslationY = view.getTranslationY();
            scaleAnimator.setFloatValues(view.getScale(), 1f);
            scaleAnimator.start();
        } else {
            final float startTranslationX = view.getTranslationX();
            final float startTranslationY = view.getTranslationY();
            float finalTranslationX = view.getTranslationX();
            float finalTranslationY = view.getTranslationY();

            RectF rectF = view.getBound();
            float centerWidth = view.getCenterWidth();
            float centerHeight = view.getCenterHeight();

            // Calculate finalTranslationY
            if (rectF.height() <= view.getHeight()) {
                finalTranslationY = (centerHeight - centerHeight * view.getScale()) / 2f;
            } else if (rectF.top > 0 && rectF.bottom >= view.getHeight()) {
                finalTranslationY = finalTranslationY - rectF.top;
            } else if (rectF.bottom < view.getHeight() && rectF.top <= 0) {
                finalTranslationY = finalTranslationY + (view.getHeight() - rectF.bottom);
            }

            // Calculate finalTranslationX
            if (rectF.width() <= view.getWidth()) {
                finalTranslationX = (centerWidth - centerWidth * view.getScale()) / 2f;
            } else if (rectF.left > 0 && rectF.right >= view.getWidth()) {
                finalTranslationX = finalTranslationX - rectF.left;
            } else if (rectF.right < view.getWidth() && rectF.left <= 0) {
                finalTranslationX = finalTranslationX + (view.getWidth() - rectF.right);
            }

            if (translationAnimator == null) {
                translationAnimator = new ValueAnimator();
                translationAnimator.setDuration(350);
                WindowHelper.configureAnimator(translationAnimator);
                translationAnimator.addUpdateListener(new OnRestoreTouchGestureListener$2(this));
            }
            translationAnimator.setFloatValues(startTranslationX, finalTranslationX);
            // The class qualifier is needed because the local startTranslationY hides the field
            // that the update listener reads.
            OnRestoreTouchGestureListener.this.startTranslationY = startTranslationY;
            targetTranslationY = finalTranslationY;
            translationAnimator.start();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        DoubleExposureView view = this.view;
        touchX = e.getX();
        touchY = e.getY();
        // The press point is saved here, so a pan measures its offset from where the finger first
        // went down.
        scrollStartX = touchX;
        scrollStartY = touchY;
        prevTouchX = touchX;
        prevTouchY = touchY;
        view.setTouchX(touchX);
        view.setTouchY(touchY);
        view.refresh();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        DoubleExposureView view = this.view;
        view.setJustDrawOriginal(true);
        view.refresh();
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        if (e == null) {
            return;
        }
        touchX = e.getX();
        touchY = e.getY();
        prevTouchX = touchX;
        prevTouchY = touchY;
        DoubleExposureView view = this.view;
        view.setTouchX(touchX);
        view.setTouchY(touchY);
        view.setScrolling(true);

        // The translation at scroll start serves as the pan base. With a base of 100, a press at x
        // = 200 and a finger now at x = 250, onScroll sets the translation to 150.
        scrollStartTranslationX = view.getTranslationX();
        scrollStartTranslationY = view.getTranslationY();
        // The brush size is divided by the view's total scale, so a brush of 40 at a total scale
        // of 2 gives a stroke width of 20.
        brushPaint.setStrokeWidth(view.getBrushSize() / view.getAllScale());

        float feather = view.getFeatherSize();
        // A feather of zero removes the blur and gives a hard-edged stroke; any other value
        // becomes a blur radius, also divided by the total scale.
        if (feather == 0f) {
            brushPaint.setMaskFilter(null);
        } else {
            brushPaint.setMaskFilter(
                    new BlurMaskFilter(feather / view.getAllScale(), BlurMaskFilter.Blur.NORMAL)
            );
        }
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        if (e == null) {
            return;
        }
        touchX = e.getX();
        touchY = e.getY();
        prevTouchX = touchX;
        prevTouchY = touchY;
        DoubleExposureView view = this.view;
        view.setTouchX(touchX);
        view.setTouchY(touchY);
        view.setScrolling(false);
        // Also ends original-only drawing before the snap starts.
        view.setJustDrawOriginal(false);

        snapToBounds();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2 == null) {
            return false;
        }
        touchX = e2.getX();
        touchY = e2.getY();
        DoubleExposureView view = this.view;
        view.setTouchX(touchX);
        view.setTouchY(touchY);

        if (!view.isEditMode()) {
            // Uses absolute offsets rather than summed deltas, so rounding in single steps does
            // not add up during a long drag.
            view.setTranslation(scrollStartTranslationX + touchX - scrollStartX, scrollStartTranslationY + touchY - scrollStartY);
        } else {
            Canvas canvas = view.getMaterialMaskCanvas();

            Matrix inverse = new Matrix();
            // Concatenating the inverse of the material matrix maps the view-space points from
            // toX/toY into the mask's own coordinates. save and restore keep that transform from
            // affecting later draws.
            view.getMaterialMatrix().invert(inverse);
            canvas.save();
            canvas.concat(inverse);

            float xPre = view.toX(prevTouchX);
            float yPre = view.toY(prevTouchY);
            float xAfter = view.toX(touchX);
            float yAfter = view.toY(touchY);

            // Each event draws only the segment from the previous point, and the round caps join
            // consecutive segments into one continuous stroke.
            canvas.drawLine(xPre, yPre, xAfter, yAfter, brushPaint);
            canvas.restore();
        }

        view.refresh();
        // Advanced after drawing, so the next segment starts where this one ended.
        prevTouchX = touchX;
        prevTouchY = touchY;
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (e == null) {
            return false;
        }
        // The previous point takes the old touch before the tap position replaces it.
        prevTouchX = touchX;
        prevTouchY = touchY;
        touchX = e.getX();
        touchY = e.getY();
        DoubleExposureView view = this.view;
        view.setTouchX(touchX);
        view.setTouchY(touchY);
        view.setScrolling(false);
        view.refresh();
        view.setJustDrawOriginal(false);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi detector) {
        if (detector == null) {
            return false;
        }
        // Stops a running zoom-back so it does not fight the pinch.
        if (scaleAnimator != null) scaleAnimator.cancel();

        // Clearing the focus and the remainder keeps a previous pinch from leaking into this one.
        lastFocusX = null;
        lastFocusY = null;
        scaleRemainder = 1f;
        view.setScrolling(false);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi detector) {
        snapToBounds();
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector) {
        if (detector == null) {
            return false;
        }

        focusX = detector.getFocusX();
        focusY = detector.getFocusY();

        Float lastX = lastFocusX;
        Float lastY = lastFocusY;

        DoubleExposureView view = this.view;

        // Small focus moves are saved up and applied with the next jump larger than 1 pixel. For
        // example, three moves of 0.4 leave 1.2 pending, and a following move of 1.5 pans by 2.7
        // and resets the accumulator.
        if (lastX != null && lastY != null) {
            float dx = focusX - lastX;
            float dy = focusY - lastY;

            boolean largeJump = Math.abs(dx) > 1f || Math.abs(dy) > 1f;

            if (largeJump) {
                view.setTranslationX(view.getTranslationX() + dx + accumulatedDx);
                view.setTranslationY(view.getTranslationY() + dy + accumulatedDy);

                accumulatedDx = 0f;
                accumulatedDy = 0f;
            } else {
                accumulatedDx += dx;
                accumulatedDy += dy;
            }
        }

        // Scaling is deferred until the combined change exceeds 0.5%. For factors of 1.002 each,
        // the remainder becomes 1.002, then about 1.004. On the third step 1.002 × 1.004 ≈ 1.006
        // passes the threshold, so the scale is multiplied by it and the remainder resets to 1.
        float scaleDelta = Math.abs(detector.getScaleFactor() * scaleRemainder - 1);
        if (scaleDelta > 0.005f) {
            float cumulativeScaleFactor = detector.getScaleFactor() * view.getScale() * scaleRemainder;
            // Scales about the current focus converted to view coordinates, so the point under the
            // fingers stays put.
            view.setScale(cumulativeScaleFactor, view.toX(focusX), view.toY(focusY));
            scaleRemainder = 1f;
        } else {
            // The step is too small, so the factor is multiplied into the remainder
            // and not yet applied.
            scaleRemainder *= detector.getScaleFactor();
        }

        // Saved for the next onScale, which measures the focus movement from here.
        lastFocusX = focusX;
        lastFocusY = focusY;

        view.refresh();
        return true;
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        // Ends the original-only drawing started by a long press when the finger lifts or the
        // gesture is cancelled.
        DoubleExposureView view = this.view;
        view.setJustDrawOriginal(false);
        view.refresh();
    }
}
