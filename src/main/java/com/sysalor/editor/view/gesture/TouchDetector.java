package com.sysalor.editor.view.gesture;

import android.content.Context;

/**
 * The touch handler the editing views bind per function: a {@link TouchGestureDetector} driving
 * one gesture listener.
 */
public class TouchDetector extends TouchGestureDetector implements ITouchDetector {

    public TouchDetector(Context context, TouchGestureDetector.OnTouchGestureListener listener) {
        super(context, listener);
    }
}
