package com.sysalor.editor.bean.template;

import android.graphics.RectF;

import java.io.Serializable;

/**
 * The area a template piece is drawn in, in template pixels.
 */
public class FrameRectArrayBean implements Serializable {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public RectF getFrameRect() {
        return new RectF(left, top, right, bottom);
    }
}
