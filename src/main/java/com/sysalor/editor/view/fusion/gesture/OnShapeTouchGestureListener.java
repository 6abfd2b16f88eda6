package com.sysalor.editor.view.fusion.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.sysalor.editor.view.fusion.FusionView;
import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi;
import com.sysalor.editor.view.gesture.TouchGestureDetector;

/**
 * Gestures on the fusion view's shape: the touch-down picks the handle under the finger (close,
 * zoom, rotate, or the shape itself), a drag then moves, scales or turns the shape, and a pinch
 * scales it.
 */
public class OnShapeTouchGestureListener extends TouchGestureDetector.OnTouchGestureListener {
    public final FusionView fusionView;
    public float touchX, touchY, lastTouchX, lastTouchY;

    public OnShapeTouchGestureListener(FusionView fusionView) {
        this.fusionView = fusionView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        lastTouchX = touchX = e.getX();
        lastTouchY = touchY = e.getY();
        fusionView.setUpShapeMode(fusionView.toX(touchX), fusionView.toY(touchY));
        fusionView.refresh();
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        fusionView.setTouching(true);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2 == null || e2.getPointerCount() > 1) return false;
        touchX = e2.getX();
        touchY = e2.getY();
        PointF last = new PointF(fusionView.toX(lastTouchX), fusionView.toY(lastTouchY));
        PointF current = new PointF(fusionView.toX(touchX), fusionView.toY(touchY));
        switch (fusionView.getCurrentFun()) {
            case SHAPE_ZOOM:
                fusionView.scaleShape(last, current);
                break;
            case SHAPE_ROTATE:
                fusionView.rotateAndScaleShape(last, current);
                break;
            case SHAPE_MOVE:
                fusionView.translateShape(last, current);
                break;
            default:
                break;
        }
        lastTouchX = touchX;
        lastTouchY = touchY;
        fusionView.refresh();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi detector, MotionEvent event) {
        if (detector == null || event == null || event.getPointerCount() < 2) return false;
        // Two points on a line through the shape's centre, the second moved out by the scale
        // factor, scale the shape evenly.
        float cx = fusionView.getShapeRect().centerX();
        float cy = fusionView.getShapeRect().centerY();
        float d = Math.max(fusionView.getShapeRect().width(), 100f);
        PointF from = new PointF(cx + d, cy + d);
        PointF to = new PointF(cx + d * detector.getScaleFactor(), cy + d * detector.getScaleFactor());
        fusionView.scaleShape(from, to);
        fusionView.refresh();
        return true;
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        fusionView.setTouching(false);
        fusionView.refresh();
    }
}
