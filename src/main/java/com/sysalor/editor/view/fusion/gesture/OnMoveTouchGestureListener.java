/*
 * Handles touch gestures for a FusionView in a transform mode: a one-finger drag rotates, scales
 * or translates the content according to the view's current function, and a two-finger pinch
 * rotates and scales together. Each handler records the screen touch position, passes it to the
 * view, maps points through toX/toY and calls refresh. When a drag or pinch ends, resetPosition
 * animates the content back to scale 1 if it was shrunk, and otherwise into a position where it
 * fills or is centred in the view. A long press draws the original until the finger lifts or taps.
 */
package com.sysalor.editor.view.fusion.gesture;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import helper.WindowHelper;
import interpolation.Interpolation;

import com.sysalor.editor.view.fusion.FusionView;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

public class OnMoveTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    public final FusionView fusionView;

    public OnMoveTouchGestureListener(FusionView fusionView) {
        this.fusionView = fusionView;
    }

    /**
     * Screen coordinates of the latest event. lastTouchX/lastTouchY hold the previous one, so each
     * scroll step is a segment from the last point to the current one.
     */
    public float touchX;
    public float touchY;
    public float lastTouchX;
    public float lastTouchY;

    /**
     * Pinch focus in screen coordinates. It is kept after the pinch ends because resetPosition
     * uses it as the pivot for the scale-back animation.
     */
    public float focusX;
    public float focusY;

    /**
     * Translation captured when the scale-back animation starts. The update listener shrinks it
     * linearly toward zero.
     */
    public float startTranslationX;
    public float startTranslationY;
    public ValueAnimator scaleAnimator;

    /**
     * Start and end Y translation for the settle animation. The listener reads these fields on
     * every frame, so they must be set before translateAnimator starts.
     */
    public float startTranslationYAnim;
    public float endTranslationY;
    public ValueAnimator translateAnimator;


    @Override
    public void onLongPress(MotionEvent event) {
        fusionView.setJustDrawOriginal(true);
        fusionView.refresh();
    }

    @Override
    public boolean onDown(MotionEvent event) {
        touchX = event.getX();
        lastTouchX = touchX;
        touchY = event.getY();
        lastTouchY = touchY;
        fusionView.setTouchX(touchX);
        fusionView.setTouchY(touchY);
        // Hands the down point to setUpMtMode after mapping it through toX/toY, not as raw screen
        // coordinates.
        fusionView.setUpMtMode(fusionView.toX(event.getX()), fusionView.toY(event.getY()));
        fusionView.openIndicator();
        fusionView.refresh();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (event == null) {
            return false;
        }

        // Keeps the previous position before overwriting it. It then clears the touching flag and
        // any original-only drawing that a long press turned on.
        lastTouchX = touchX;
        lastTouchY = touchY;
        touchX = event.getX();
        touchY = event.getY();
        fusionView.setTouchX(touchX);
        fusionView.setTouchY(touchY);
        fusionView.setTouching(false);

        fusionView.setJustDrawOriginal(false);
        fusionView.refresh();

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
        fusionView.openIndicator();

        // Both ends of this step are mapped through toX/toY, so the chosen operation gets the
        // segment from the previous event to this one, not the whole drag from the down point.
        PointF lastTouchPointF = new PointF(fusionView.toX(lastTouchX), fusionView.toY(lastTouchY));
        PointF currentTouchPointF = new PointF(fusionView.toX(touchX), fusionView.toY(touchY));
        switch (fusionView.getCurrentFun()) {
            case ROTATE:
                fusionView.rotate(lastTouchPointF, currentTouchPointF);
                break;
            case ZOOM:
                fusionView.scale(lastTouchPointF, currentTouchPointF);
                break;
            case MOVE:
                fusionView.translate(lastTouchPointF, currentTouchPointF);
            default:
                break;
        }
        fusionView.refresh();
        // The last point advances only after the operation, which keeps the steps incremental.
        // Without it, each call would reapply the whole distance since the scroll began.
        lastTouchX = touchX;
        lastTouchY = touchY;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector, MotionEvent motionEvent) {
        if (detector == null) {
            return false;
        }

        // Stored before the event check because resetPosition uses it as the scale pivot.
        focusX = detector.getFocusX();
        focusY = detector.getFocusY();

        if (motionEvent == null) {
            return false;
        }
        fusionView.openIndicator();


        // Reads pointers 0 and 1, so the event is expected to carry at least two pointers. The
        // view gets both mapped finger positions and the detector's scale factor for this step.
        fusionView.rotateAndScale(new PointF(fusionView.toX(motionEvent.getX(0)), fusionView.toY(motionEvent.getY(0))), new PointF(fusionView.toX(motionEvent.getX(1)), fusionView.toY(motionEvent.getY(1))), detector.getScaleFactor());


        fusionView.refresh();
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent event) {
        if (event == null) {
            return;
        }
        // Sets the last and current points to the same place, so the first onScroll step measures
        // from here and not from an older position.
        touchX = event.getX();
        lastTouchX = touchX;
        touchY = event.getY();
        lastTouchY = touchY;
        fusionView.setTouchX(touchX);
        fusionView.setTouchY(touchY);
        fusionView.setTouching(true);

        fusionView.openIndicator();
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

        // Settles the content after a drag. onScaleEnd does the same after a pinch.
        resetPosition();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi scaleGestureDetector) {
        if (scaleGestureDetector == null) {
            return false;
        }
        fusionView.setTouching(true);
        fusionView.openIndicator();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetectorApi detector) {
        resetPosition();
    }

    @Override
    public void onUpOrCancel(MotionEvent event) {
        super.onUpOrCancel(event);
        fusionView.closeIndicator();
        fusionView.setJustDrawOriginal(false);
        fusionView.refresh();
    }

    /**
     * reset default state
     */
    public final void resetPosition() {

        // Below scale 1 the content is smaller than the view, so it animates back to scale 1
        // instead of being repositioned.
        if (fusionView.getScale() < 1) {

            if (scaleAnimator == null) {
                scaleAnimator = new ValueAnimator();
                scaleAnimator.setDuration(350);
                WindowHelper.configureAnimator(scaleAnimator);
                scaleAnimator.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    float fraction = animation.getAnimatedFraction();
                    // Each frame sets the animated scale about the last pinch focus and shrinks
                    // the captured translation. With a start of (40, -20), fraction 0.5 gives (20,
                    // -10) and fraction 1 gives (0, 0).
                    fusionView.setScale(value, fusionView.toX(focusX), fusionView.toY(focusY));
                    fusionView.setTranslation(startTranslationX * (1 - fraction), startTranslationY * (1 - fraction));
                });
            }
            // Cancelling first stops a running animation from changing the translation before the
            // new start values are read.
            scaleAnimator.cancel();
            startTranslationX = fusionView.getTranslationX();
            startTranslationY = fusionView.getTranslationY();
            scaleAnimator.setFloatValues(fusionView.getScale(), 1);
            scaleAnimator.start();

        } else {
            // Start and end begin equal, so an axis that needs no correction animates to where it
            // already is.
            float startX = fusionView.getTranslationX();
            float startY = fusionView.getTranslationY();
            float endX = fusionView.getTranslationX();
            float endY = fusionView.getTranslationY();

            RectF boundRectF = fusionView.getBound();
            float width = fusionView.getCenterWidth();
            float height = fusionView.getCenterHeight();
            // When the scaled bound fits vertically, it is centred. With a centre height of 1000
            // and scale 1.2, endY is (1000 - 1200) / 2 = -100.
            if (boundRectF.height() <= fusionView.getHeight()) {
                endY = (height - fusionView.getScale() * height) / 2f;
            } else {
                // Otherwise only an edge gap is closed. With view height 1000, a bound with top 30
                // and bottom 1300 moves up by 30, and one with top -400 and bottom 900 moves down
                // by 100. A bound that overhangs both edges keeps its translation.
                if (boundRectF.top > 0 && boundRectF.bottom >= fusionView.getHeight()) {
                    endY = endY - boundRectF.top;
                } else if (boundRectF.bottom < fusionView.getHeight() && boundRectF.top <= 0) {
                    endY = endY + fusionView.getHeight() - boundRectF.bottom;
                }
            }

            // The horizontal axis follows the same rules, using width, left and right.
            if (boundRectF.width() <= fusionView.getWidth()) {
                endX = (width - fusionView.getScale() * width) / 2f;
            } else {
                if (boundRectF.left > 0 && boundRectF.right >= fusionView.getWidth()) {
                    endX = endX - boundRectF.left;
                } else if (boundRectF.right < fusionView.getWidth() && boundRectF.left <= 0) {
                    endX = endX + fusionView.getWidth() - boundRectF.right;
                }
            }

            // Created once and reused. X comes from the animated value, while Y is recomputed each
            // frame from startTranslationYAnim and endTranslationY through
            // Interpolation.interpolate.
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
