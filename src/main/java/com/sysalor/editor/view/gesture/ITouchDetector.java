package com.sysalor.editor.view.gesture;

import android.view.MotionEvent;

/**
 * A touch handler a view hands its motion events to, one per editing function.
 */
public interface ITouchDetector {
    boolean onTouchEvent(MotionEvent event);
}
