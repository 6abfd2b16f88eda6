package com.apng;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A surface that plays an animated PNG: decoded frames are queued in b for the drawing thread;
 * c is the surface state (0 none, 1 created, 2 destroyed).
 */
public class ApngSurfaceView extends SurfaceView {
    public static int c;

    public final LinkedBlockingQueue<Object> b = new LinkedBlockingQueue<>();

    public ApngSurfaceView(Context context) {
        super(context);
    }

    public ApngSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
