/*
 * Lets the user drag a RemoveView's content relative to its movable rect, and settles the result
 * inside the view when the drag ends. The constructor puts the COPY pen's copy location at the
 * bitmap centre. onDown then shifts the translation so the touched spot is measured from that
 * rect's centre, and onScroll moves the translation against the finger, scaled by the view's real
 * scale. onScrollEnd calls limitBound, which works out a translation that centres or edge-aligns
 * the bounds for the current rotation and animates to it. The point and translation fields carry
 * state between these callbacks within one gesture.
 */
package com.sysalor.editor.view.remove.gesture;

import app.animation2.ViewAnimationUpdater;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.MotionEvent;

import helper.WindowHelper;

import com.sysalor.editor.view.gesture.TouchGestureDetector;
import com.sysalor.editor.view.remove.CopyLocation;
import com.sysalor.editor.view.remove.RemovePen;
import com.sysalor.editor.view.remove.RemoveView;

public class OnMoveTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {

    public final RemoveView view;

    public OnMoveTouchGestureListener(RemoveView view) {
        this.view = view;
        CopyLocation location = RemovePen.COPY.getCopyLocation();
        // Resetting before updating leaves the copy location at the bitmap centre each time a
        // listener is built, e.g. (500, 400) for a 1000 by 800 bitmap.
        location.reset();
        location.updateLocation(view.getBitmap().getWidth() / 2f, view.getBitmap().getHeight() / 2f);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (e == null) return false;
        RemoveView v = view;
        v.setTouching(true);

        startX = lastX = e.getX();
        startY = lastY = e.getY();
        startTranslationX = v.getTranslationX();
        startTranslationY = v.getTranslationY();

        // 当前触点相对于movablerect的偏移量
        float dx = lastX - v.getMovableRect().centerX();
        float dy = lastY - v.getMovableRect().centerY();
        // 当前触点相对于movablerect的偏移量对应到原始movablerect的距离，相对于原始数据的偏移量
        float realDx = dx / v.getRealScale();
        float realDy = dy / v.getRealScale();
        v.setTranslation(startTranslationX - realDx, startTranslationY - realDy);
        v.refresh();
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

    public float lastX = 0;
    public float lastY = 0;
    public float startX = 0;
    public float startY = 0;
    public float startTranslationX = 0;
    public float startTranslationY = 0;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2 == null || view.isEnableOnlyScale() && e2.getPointerCount() <= 1) return false;

        RemoveView v = view;
        v.setTouching(true);
        lastX = e2.getX();
        lastY = e2.getY();
        // Travel is measured from the onDown point, not the previous event, so each call sets an
        // absolute translation. The sign is inverted, so the content moves opposite to the finger.
        float diffX = lastX - startX;
        float diffY = lastY - startY;
        // 当前触点相对于movablerect的触点偏移量
        float realDiffX = diffX / v.getRealScale();
        float realDiffY = diffY / v.getRealScale();
        v.setTranslation(startTranslationX - realDiffX, startTranslationY - realDiffY);
        v.refresh();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (e == null) return false;
        RemoveView v = view;
        v.setTouching(false);
        lastX = e.getX();
        lastY = e.getY();
        v.refresh();
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e1) {
        if (e1 == null) return;
        RemoveView v = view;
        v.setTouching(true);
        lastX = e1.getX();
        lastY = e1.getY();
        // onDown has already shifted the translation, so the base for the drag is re-read here,
        // while startX/startY keep the onDown point.
        startTranslationX = v.getTranslationX();
        startTranslationY = v.getTranslationY();
        v.refresh();
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        if (e == null) return;
        lastX = e.getX();
        lastY = e.getY();
        // The translation is first eased back into bounds with animation, and only then is the
        // preview rect reset.
        limitBound(true);
        RemoveView v = view;
        v.refresh();
        v.resetPreviewRect();
    }

    public float targetTranslationX;
    public float targetTranslationY;

    public void limitBound(boolean animate) {
        RemoveView v = view;
        // Despite its name, the vertical variable holds translation X and the horizontal one holds
        // translation Y; every branch below keeps that pairing.
        float currentVerticalTranslation = v.getTranslationX();
        float currentHorizontalTranslation = v.getTranslationY();
        RectF bounds = v.getBounds();
        float newVerticalTranslation = currentVerticalTranslation;
        float newHorizontalTranslation = currentHorizontalTranslation;
        // Centre dimensions times the rotation scale, used only in the centring cases below.
        float rotatedWidth = v.getCenterWidth() * v.getRotateScale();
        float rotatedHeight = v.getCenterHeight() * v.getRotateScale();
        // Each axis is handled the same way: if the bounds fit, they are centred; otherwise, if
        // only one edge leaves a gap, that edge is aligned. When both edges are inside or both
        // outside, that axis keeps its current translation.
        if (bounds.height() <= v.getHeight()) {
            if (v.getRotate() == 0 || v.getRotate() == 180) {
                // 控件高度小于视图高度
                newHorizontalTranslation = (rotatedHeight - rotatedHeight * v.getScale()) / 2f;
            } else {
                newVerticalTranslation = (rotatedWidth - rotatedWidth * v.getScale()) / 2f;
            }
        } else {
            if (bounds.top > 0 && bounds.bottom >= v.getHeight()) {
                // 顶对齐
                float diffY = bounds.top;
                if (v.getRotate() == 0 || v.getRotate() == 180) {
                    if (v.getRotate() == 0) {
                        newHorizontalTranslation = currentHorizontalTranslation - diffY;
                    } else {
                        newHorizontalTranslation = currentHorizontalTranslation + diffY;
                    }
                } else {
                    if (v.getRotate() == 90) {
                        newVerticalTranslation = currentVerticalTranslation - diffY;
                    } else {
                        newVerticalTranslation = currentVerticalTranslation + diffY;
                    }
                }
            } else if (bounds.bottom < v.getHeight() && bounds.top <= 0) {
                // 底对齐
                float diffY = v.getHeight() - bounds.bottom;
                if (v.getRotate() == 0 || v.getRotate() == 180) {
                    if (v.getRotate() == 0) {
                        newHorizontalTranslation = currentHorizontalTranslation + diffY;
                    } else {
                        newHorizontalTranslation = currentHorizontalTranslation - diffY;
                    }
                } else {
                    if (v.getRotate() == 90) {
                        newVerticalTranslation = currentVerticalTranslation + diffY;
                    } else {
                        newVerticalTranslation = currentVerticalTranslation - diffY;
                    }
                }
            }
        }

        // Width uses the same scheme: at rotation 0 or 180 it drives translation X, otherwise
        // translation Y.
        if (bounds.width() <= v.getWidth()) {
            // 控件宽度小于视图宽度
            if (v.getRotate() == 0 || v.getRotate() == 180) {
                newVerticalTranslation = (rotatedWidth - rotatedWidth * v.getScale()) / 2f;
            } else {
                newHorizontalTranslation = (rotatedHeight - rotatedHeight * v.getScale()) / 2f;
            }
        } else {
            if (bounds.left > 0 && bounds.right >= v.getWidth()) {
                // 左对齐
                float diffX = bounds.left;
                if (v.getRotate() == 0 || v.getRotate() == 180) {
                    if (v.getRotate() == 0) {
                        newVerticalTranslation = currentVerticalTranslation - diffX;
                    } else {
                        newVerticalTranslation = currentVerticalTranslation + diffX;
                    }
                } else {
                    if (v.getRotate() == 90) {
                        newHorizontalTranslation = currentHorizontalTranslation + diffX;
                    } else {
                        newHorizontalTranslation = currentHorizontalTranslation - diffX;
                    }
                }
            } else if (bounds.right < v.getWidth() && bounds.left <= 0) {
                // 右对齐
                float diffX = v.getWidth() - bounds.right;
                if (v.getRotate() == 0 || v.getRotate() == 180) {
                    if (v.getRotate() == 0) {
                        newVerticalTranslation = currentVerticalTranslation + diffX;
                    } else {
                        newVerticalTranslation = currentVerticalTranslation - diffX;
                    }
                } else {
                    if (v.getRotate() == 90) {
                        newHorizontalTranslation = currentHorizontalTranslation - diffX;
                    } else {
                        newHorizontalTranslation = currentHorizontalTranslation + diffX;
                    }
                }
            }
        }

        // When animating, only translation X is given to the animator as float values, and the
        // start and end for translation Y are stored in targetTranslationX and targetTranslationY.
        // The animator is created once with a 350 ms duration and reused. Without animation, both
        // values are applied at once through setTranslation.
        if (animate) {
            if (translationAnimator == null) {
                translationAnimator = new ValueAnimator();
                translationAnimator.setDuration(350);
                WindowHelper.setupAnimator(translationAnimator);
                translationAnimator.addUpdateListener(new ViewAnimationUpdater(this, 20));
            }
            translationAnimator.setFloatValues(currentVerticalTranslation, newVerticalTranslation);
            targetTranslationX = currentHorizontalTranslation;
            targetTranslationY = newHorizontalTranslation;
            translationAnimator.start();
        } else {
            v.setTranslation(newVerticalTranslation, newHorizontalTranslation);
        }
    }

    public ValueAnimator translationAnimator;
}
