/*
 * Handles touch gestures for a FusionView during mask restoring. In edit mode a one-finger drag
 * erases along its path on the view's mask canvas; otherwise the drag pans the content, and a
 * pinch pans and zooms about its focus. onScrollBegin sets the eraser paint's width, alpha and
 * blur for the current zoom before the drag's onScroll calls draw with it. Small pinch changes are
 * held back until they pass thresholds, and onScaleBegin resets that state. After a drag or pinch,
 * resetPosition animates the content back to scale 1 or into a filled or centred position.
 */
package com.sysalor.editor.view.fusion.gesture;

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
import interpolation.Interpolation;

import com.sysalor.editor.view.fusion.FusionView;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

public class OnRestoreTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    public final FusionView fusionView;
    /**
     * Screen position of the down event. A non-edit drag pans by the distance from this point.
     */
    public float downTouchX;
    public float downTouchY;

    public OnRestoreTouchGestureListener(FusionView fusionView) {
        this.fusionView = fusionView;
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // DST_OUT makes each stroke remove destination alpha where it is drawn, so lines drawn on
        // the mask erase it. The round cap keeps the joins between segments smooth.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public float touchX;
    public float touchY;
    public float lastTouchX;
    public float lastTouchY;

    public float focusX;
    public float focusY;

    public float startTranslationX;
    public float startTranslationY;
    public ValueAnimator scaleAnimator;

    public float startTranslationYAnim;
    public float endTranslationY;
    public ValueAnimator translateAnimator;

    /**
     * Focus movement not yet applied because it stayed within one pixel. It is added to the next
     * larger movement.
     */
    public float residualX;
    public float residualY;
    /**
     * Boxed so that null can mean no previous focus exists yet in this pinch. onScaleBegin clears
     * them.
     */
    public Float lastFocusX;
    public Float lastFocusY;

    /**
     * Product of scale factors that are still too close to 1 to apply. It is multiplied into the
     * next applied step.
     */
    public float pendingScale = 1.0f;

    /**
     * Translation at the start of the current drag. Non-edit panning in onScroll uses it as the
     * base.
     */
    public float scrollStartTranslationX;
    public float scrollStartTranslationY;

    /**
     * Shared eraser paint. Its width, alpha and blur are set again at the start of each drag.
     */
    public final Paint paint = new Paint();

    @Override
    public void onLongPress(MotionEvent event) {
        fusionView.setJustDrawOriginal(true);
        fusionView.refresh();
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // The down point also becomes the current and last point, so nothing is drawn or panned
        // until the finger moves.
        downTouchX = event.getX();
        touchX = downTouchX;
        lastTouchX = downTouchX;
        downTouchY = event.getY();
        touchY = downTouchY;
        lastTouchY = downTouchY;
        fusionView.setTouchX(touchX);
        fusionView.setTouchY(touchY);
        fusionView.refresh();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (event == null) {
            return false;
        }

        lastTouchX = touchX;
        lastTouchY = touchY;
        touchX = event.getX();
        touchY = event.getY();
        fusionView.setTouchX(touchX);
        fusionView.setTouchY(touchY);
        fusionView.setTouching(false);
        fusionView.refresh();

        fusionView.setJustDrawOriginal(false);

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent downEvent,
                            MotionEvent myEvent,
                            float distanceX,
                            float distanceY
    ) {
        if (myEvent == null) {
            return false;
        }

        touchX = myEvent.getX();
        touchY = myEvent.getY();
        fusionView.setTouchX(touchX);
        fusionView.setTouchY(touchY);

        if (fusionView.isEditMode()) {
            // The segment, given in toX/toY coordinates, is drawn through the inverse of
            // getMtMatrix. Save and restore keep that inverse from affecting later draws on the
            // mask canvas.
            Canvas canvas = fusionView.getMaskCanvas();
            Matrix inverse = new Matrix();

            fusionView.getMtMatrix().invert(inverse);

            canvas.save();
            canvas.concat(inverse);
            canvas.drawLine(fusionView.toX(lastTouchX), fusionView.toY(lastTouchY),
                    fusionView.toX(touchX), fusionView.toY(touchY),
                    paint);
            canvas.restore();
        } else {
            // Pans by the total distance from the down point, not per step. With a start
            // translation of 10, a down at x 100 and the finger now at 160, translationX becomes
            // 70.
            fusionView.setTranslation(
                    scrollStartTranslationX + touchX - downTouchX,
                    scrollStartTranslationY + touchY - downTouchY
            );
        }

        fusionView.refresh();

        // Updated after drawing so the next segment starts where this one ended and the eraser
        // line stays continuous.
        lastTouchX = touchX;
        lastTouchY = touchY;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector) {
        if (detector == null) {
            return false;
        }
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();

        // small focus movements are accumulated until they exceed one pixel
        if (lastFocusX != null && lastFocusY != null) {
            // The first call of a pinch only records the focus. Example: focus moves of 0.4 and
            // then 0.4 only build a residual of 0.8; a following move of 1.5 shifts the content by
            // 2.3 and clears the residual.
            final float dx = focusX - lastFocusX;
            final float dy = focusY - lastFocusY;
            if (Math.abs(dx) > 1.0f || Math.abs(dy) > 1.0f) {
                fusionView.setTranslationX(fusionView.getTranslationX() + dx + residualX);
                fusionView.setTranslationY(fusionView.getTranslationY() + dy + residualY);
                residualX = 0;
                residualY = 0;
            } else {
                residualX += dx;
                residualY += dy;
            }
        }

        // Factors are multiplied together until they differ from 1 by more than 0.005. Three steps
        // of 1.002 hold 1.002 and then about 1.004, and the third applies about 1.006 around the
        // focus.
        if (Math.abs(detector.getScaleFactor() * pendingScale - 1) > 0.005f) {
            fusionView.setScale(fusionView.getScale() * detector.getScaleFactor() * pendingScale,
                    fusionView.toX(focusX), fusionView.toY(focusY));
            pendingScale = 1.0f;
        } else {
            pendingScale *= detector.getScaleFactor();
        }

        lastFocusX = focusX;
        lastFocusY = focusY;

        fusionView.refresh();
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent event) {
        if (event == null) {
            return;
        }
        touchX = event.getX();
        lastTouchX = touchX;
        touchY = event.getY();
        lastTouchY = touchY;
        fusionView.setTouchX(touchX);
        fusionView.setTouchY(touchY);
        fusionView.setTouching(true);

        scrollStartTranslationX = fusionView.getTranslationX();
        scrollStartTranslationY = fusionView.getTranslationY();

        // A fixed 40 is added to the brush size and the sum is divided by getAllScale. For
        // example, a brush of 20 at a total scale of 2 gives a stroke width of 30.
        float maskRestoreBrushSize = fusionView.getMaskRestoreBrushSize() + 40f;
        paint.setStrokeWidth(maskRestoreBrushSize / fusionView.getAllScale());

        // The restore alpha value is truncated to an int for the paint.
        paint.setAlpha((int) fusionView.getMaskRestoreAlphaSize());

        // A feather of 0 removes any blur left from the previous drag. Otherwise the blur radius
        // is also divided by the total scale.
        if (fusionView.getMaskRestoreFeatherSize() == 0f) {
            paint.setMaskFilter(null);
        } else {
            paint.setMaskFilter(new BlurMaskFilter(fusionView.getMaskRestoreFeatherSize() / fusionView.getAllScale(), BlurMaskFilter.Blur.NORMAL));
        }

        fusionView.refresh();
    }

    @Override
    public void onScrollEnd(MotionEvent event) {
        if (event == null) {
            return;
        }
        touchX = event.getX();
        lastTouchX = touchX;
        touchY = event.getY();
        lastTouchY = touchY;
        fusionView.setTouchX(touchX);
        fusionView.setTouchY(touchY);
        fusionView.setTouching(false);
        // Ends any original-only drawing from a long press before the content settles.
        fusionView.setJustDrawOriginal(false);

        resetPosition();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi scaleGestureDetector) {
        if (scaleGestureDetector == null) {
            return false;
        }

        // Clearing the last focus makes the first onScale only record the focus without
        // translating. pendingScale restarts at no change.
        lastFocusX = null;
        lastFocusY = null;
        pendingScale = 1f;

        fusionView.setTouching(false);

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi detector) {
        resetPosition();
    }

    @Override
    public void onUpOrCancel(MotionEvent event) {
        // Ends the long-press original-only drawing when the finger lifts or the gesture is
        // cancelled.
        fusionView.setJustDrawOriginal(false);
        fusionView.refresh();

    }

    /**
     * reset default state
     */
    public final void resetPosition() {

        // Shrunk content animates back to scale 1 about the last pinch focus, while its
        // translation shrinks linearly to zero.
        if (fusionView.getScale() < 1) {

            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.configureAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    float fraction = animation.getAnimatedFraction();
                    fusionView.setScale(value, fusionView.toX(focusX), fusionView.toY(focusY));
                    fusionView.setTranslation(startTranslationX * (1 - fraction), startTranslationY * (1 - fraction));
                });
            }
            // Cancelling first keeps a running scale-back from changing the translation before the
            // new start values are read.
            scaleAnimator.cancel();
            startTranslationX = fusionView.getTranslationX();
            startTranslationY = fusionView.getTranslationY();
            scaleAnimator.setFloatValues(fusionView.getScale(), 1);
            scaleAnimator.start();

        } else {
            float startX = fusionView.getTranslationX();
            float startY = fusionView.getTranslationY();
            float endX = fusionView.getTranslationX();
            float endY = fusionView.getTranslationY();

            RectF boundRectF = fusionView.getBound();
            float width = fusionView.getCenterWidth();
            float height = fusionView.getCenterHeight();
            // A bound that fits is centred: a centre height of 1000 at scale 1.5 gives endY =
            // -250. Otherwise an edge gap is closed; for example, with view height 1000, a bound
            // with top 30 and bottom 1300 moves up by 30.
            if (boundRectF.height() <= fusionView.getHeight()) {
                endY = (height - fusionView.getScale() * height) / 2f;
            } else {
                if (boundRectF.top > 0 && boundRectF.bottom >= fusionView.getHeight()) {
                    endY = endY - boundRectF.top;
                } else if (boundRectF.bottom < fusionView.getHeight() && boundRectF.top <= 0) {
                    endY = endY + fusionView.getHeight() - boundRectF.bottom;
                }
            }

            // The same rules apply horizontally, using width, left and right.
            if (boundRectF.width() <= fusionView.getWidth()) {
                endX = (width - fusionView.getScale() * width) / 2f;
            } else {
                if (boundRectF.left > 0 && boundRectF.right >= fusionView.getWidth()) {
                    endX = endX - boundRectF.left;
                } else if (boundRectF.right < fusionView.getWidth() && boundRectF.left <= 0) {
                    endX = endX + fusionView.getWidth() - boundRectF.right;
                }
            }

            // Built once. Its listener reads startTranslationYAnim and endTranslationY on every
            // frame, so the values set just before start apply to each run.
            if (translateAnimator == null) {
                translateAnimator = new ValueAnimator();
                translateAnimator.setDuration(350);
                WindowHelper.configureAnimator(translateAnimator);
                translateAnimator.addUpdateListener(animation -> {
                    float startY1 = startTranslationYAnim;
                    float value = (float) animation.getAnimatedValue();

                    float x = Interpolation.interpolate(endTranslationY, startY1, animation.getAnimatedFraction(), startY1);
                    fusionView.setTranslation(value, x);
                });
            }
            translateAnimator.setFloatValues(startX, endX);
            startTranslationYAnim = startY;
            endTranslationY = endY;
            translateAnimator.start();
        }
    }

}
