package com.sysalor.editor.view.doublexposure.gesture;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.sysalor.editor.view.doublexposure.DoubleExposureView;

/**
 * The adjust eraser: the same gestures as the adjust restore brush, but its strokes take the
 * subject mask away instead of painting it back.
 */
public class OnAdjustEraserTouchGestureListener extends OnAdjustRestoreTouchGestureListener {
    public OnAdjustEraserTouchGestureListener(DoubleExposureView doubleExposureView) {
        super(doubleExposureView);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }
}
