/*
 * Pans a DoodleView by dragging and keeps it within bounds afterwards. onDown shifts the
 * translation at once by the touch's distance from the movable rect's centre, divided by the real
 * scale. onScrollBegin then saves that translation. onScroll sets the translation from the total
 * finger movement since the down point, and onScrollEnd runs limitBound with animation and resets
 * the preview rect. A tap replays the same begin, scroll and end steps with a one pixel move.
 */
package com.sysalor.editor.view.doodle.gesture;

import app.animation2.ViewAnimationUpdater;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.MotionEvent;

import helper.WindowHelper;

import com.sysalor.editor.view.doodle.CopyLocation;
import com.sysalor.editor.view.doodle.DoodlePen;
import com.sysalor.editor.view.doodle.DoodleView;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

public class DoodleOnMoveTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    public final DoodleView doodleView;

    public float touchX;
    public float touchY;

    public float downX;
    public float downY;

    public float startTranslationX;
    public float startTranslationY;

    /**
     * Animator used by limitBound. It animates X between its float values, while the matching Y
     * range is kept in animStartY/animEndY.
     */
    public ValueAnimator boundAnimator;
    public float animStartY;
    public float animEndY;

    public DoodleOnMoveTouchGestureListener(DoodleView doodleView) {
        super();
        this.doodleView = doodleView;

        // Resets the copy pen's source point to the bitmap centre.
        CopyLocation copyLocation = DoodlePen.COPY.getCopyLocation();
        copyLocation.reset();
        copyLocation.updateLocation(doodleView.getBitmap().getWidth() / 2.0f, doodleView.getBitmap().getHeight() / 2.0f);
    }

    /**
     * Computes a translation that keeps the doodle's bounds inside the view, then applies it at
     * once or animates to it over 350 ms. It runs only when the rotation is a multiple of 90. At
     * 90 and 270 a vertical correction changes X and a horizontal one changes Y, and the sign of
     * each shift depends on the rotation.
     */
    public void limitBound(boolean anim) {

        //check rotate angle is 90*
        if (doodleView.getDoodleRotation() % 90 != 0) {
            return;
        }

        float beginX = doodleView.getDoodleTranslationX();
        float beginY = doodleView.getDoodleTranslationY();

        RectF bounds = doodleView.getDoodleBounds();
        float curX = doodleView.getDoodleTranslationX();
        float curY = doodleView.getDoodleTranslationY();

        float skewW = doodleView.getCenterWidth() * doodleView.getRotateScale();
        float skewH = doodleView.getCenterHeight() * doodleView.getRotateScale();

        // Content that fits vertically is centred. Example: skewH 1000 at scale 0.8 gives (1000 −
        // 800) / 2 = 100.
        if (bounds.height() <= doodleView.getHeight()) {
            if (doodleView.getDoodleRotation() == 0 || doodleView.getDoodleRotation() == 180) {
                curY = (skewH - doodleView.getDoodleScale() * skewH) / 2;
            } else {
                curX = (skewW - doodleView.getDoodleScale() * skewW) / 2;
            }
        } else if (bounds.top > 0 && bounds.bottom >= doodleView.getHeight()) {
            float offset = bounds.top;
            if (doodleView.getDoodleRotation() == 0 || doodleView.getDoodleRotation() == 180) {
                if (doodleView.getDoodleRotation() == 0) {
                    curY -= offset;
                } else {
                    curY += offset;
                }
            } else {
                if (doodleView.getDoodleRotation() == 90) {
                    curX -= offset;
                } else {
                    curX += offset;
                }
            }
        } else if (bounds.bottom < doodleView.getHeight() && bounds.top <= 0) {
            float offset = doodleView.getHeight() - bounds.bottom;
            if (doodleView.getDoodleRotation() == 0 || doodleView.getDoodleRotation() == 180) {
                if (doodleView.getDoodleRotation() == 0) {
                    curY += offset;
                } else {
                    curY -= offset;
                }
            } else {
                if (doodleView.getDoodleRotation() == 90) {
                    curX += offset;
                } else {
                    curX -= offset;
                }
            }
        }

        // Same three cases for width: centre if it fits, otherwise close a gap on the left or on
        // the right.
        if (bounds.width() <= doodleView.getWidth()) {
            if (doodleView.getDoodleRotation() == 0 || doodleView.getDoodleRotation() == 180) {
                curX = (skewW - doodleView.getDoodleScale() * skewW) / 2;
            } else {
                curY = (skewH - doodleView.getDoodleScale() * skewH) / 2;
            }
        } else if (bounds.left > 0 && bounds.right >= doodleView.getWidth()) {
            float offset = bounds.left;
            if (doodleView.getDoodleRotation() == 0 || doodleView.getDoodleRotation() == 180) {
                if (doodleView.getDoodleRotation() == 0) {
                    curX -= offset;
                } else {
                    curX += offset;
                }
            } else {
                if (doodleView.getDoodleRotation() == 90) {
                    curY += offset;
                } else {
                    curY -= offset;
                }
            }
        } else if (bounds.right < doodleView.getWidth() && bounds.left <= 0) {
            float offset = doodleView.getWidth() - bounds.right;
            if (doodleView.getDoodleRotation() == 0 || doodleView.getDoodleRotation() == 180) {
                if (doodleView.getDoodleRotation() == 0) {
                    curX += offset;
                } else {
                    curX -= offset;
                }
            } else {
                if (doodleView.getDoodleRotation() == 90) {
                    curY -= offset;
                } else {
                    curY += offset;
                }
            }
        }

        // The animation starts from the translation read on entry. Without anim, the result is
        // applied immediately.
        if (anim) {
            if (boundAnimator == null) {
                boundAnimator = new ValueAnimator();
                boundAnimator.setDuration(350);
                WindowHelper.setupAnimator(boundAnimator);
                boundAnimator.addUpdateListener(new ViewAnimationUpdater(this, 11));
            }

            boundAnimator.setFloatValues(beginX, curX);
            animStartY = beginY;
            animEndY = curY;
            boundAnimator.start();
        } else {
            doodleView.setDoodleTranslation(curX, curY);
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        if (event == null) {
            return false;
        }

        // Example: a touch 50 px right of the movable rect's centre at real scale 2 gives an
        // offset of 25, so translation X drops by 25.
        touchX = downX = event.getX();
        touchY = downY = event.getY();

        // 记录按下时的translation
        startTranslationX = doodleView.getDoodleTranslationX();
        startTranslationY = doodleView.getDoodleTranslationY();

        // 计算按下点与可移动区域中心的偏移量(屏幕坐标系)
        float offsetX_scr = touchX - doodleView.getMovableRect().centerX();
        float offsetY_scr = touchY - doodleView.getMovableRect().centerY();

        // 转换为realScale空间的偏移量(支持负值)
        float offsetX_rs = (offsetX_scr) / doodleView.getRealScacle();
        float offsetY_rs = (offsetY_scr) / doodleView.getRealScacle();

        // 确定新的translation位置
        float newTranslationX = startTranslationX - offsetX_rs;
        float newTranslationY = startTranslationY - offsetY_rs;

        doodleView.setDoodleTranslation(newTranslationX, newTranslationY);

        doodleView.refresh();

        return true;
    }

    /**
     * Uses the total movement since the down point rather than distanceX/Y, so the result does not
     * drift over many events.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2 == null) {
            return false;
        }

        touchX = e2.getX();
        touchY = e2.getY();

        // 计算相对于按下点的位移
        float deltaX = touchX - downX;
        float deltaY = touchY - downY;

        // 将屏幕坐标系的位移转换为realScale空间的位移
        float rsDeltaX = deltaX / doodleView.getRealScacle();
        float rsDeltaY = deltaY / doodleView.getRealScacle();

        // 确定新的translation位置
        float newTranslationX = startTranslationX - rsDeltaX;
        float newTranslationY = startTranslationY - rsDeltaY;

        doodleView.setDoodleTranslation(newTranslationX, newTranslationY);

        doodleView.refresh();

        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent event) {
        if (event == null) {
            return;
        }

        touchX = event.getX();
        touchY = event.getY();

        doodleView.setScrolling(true);

        // 确保记录滚动开始时的translation
        startTranslationX = doodleView.getDoodleTranslationX();
        startTranslationY = doodleView.getDoodleTranslationY();

        doodleView.refresh();
    }

    /**
     * Settles the view back within bounds with animation, then resets the preview rect.
     */
    @Override
    public void onScrollEnd(MotionEvent event) {
        if (event == null) {
            return;
        }

        touchX = event.getX();
        touchY = event.getY();

        doodleView.setScrolling(false);

        limitBound(true);

        doodleView.refresh();

        doodleView.resetPreviewRect();
    }

    /**
     * The replayed scroll uses a point one pixel beyond the up point, measured from the down
     * point, and ends with the same bounds check as a drag. offsetLocation moves the caller's
     * event.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (event == null) {
            return false;
        }

        touchX = event.getX();
        touchY = event.getY();

        onScrollBegin(event);
        event.offsetLocation(1, 1);
        onScroll(event, event, 1, 1);
        onScrollEnd(event);

        doodleView.refresh();

        return true;
    }
}
