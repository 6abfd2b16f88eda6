package com.sysalor.editor.view.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Pinch detection over the framework's {@link ScaleGestureDetector}, reporting to listeners
 * that take this type.
 */
public class ScaleGestureDetectorApi {

    public interface OnScaleGestureListener {
        boolean onScale(ScaleGestureDetectorApi detector);

        boolean onScaleBegin(ScaleGestureDetectorApi detector);

        void onScaleEnd(ScaleGestureDetectorApi detector);
    }

    private final ScaleGestureDetector detector;

    public ScaleGestureDetectorApi(Context context, final OnScaleGestureListener listener) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                return listener.onScale(ScaleGestureDetectorApi.this);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                return listener.onScaleBegin(ScaleGestureDetectorApi.this);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                listener.onScaleEnd(ScaleGestureDetectorApi.this);
            }
        });
        // A double tap followed by a drag must not zoom: the editors use double taps themselves.
        detector.setQuickScaleEnabled(false);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public boolean isInProgress() {
        return detector.isInProgress();
    }

    public float getFocusX() {
        return detector.getFocusX();
    }

    public float getFocusY() {
        return detector.getFocusY();
    }

    public float getScaleFactor() {
        return detector.getScaleFactor();
    }
}
