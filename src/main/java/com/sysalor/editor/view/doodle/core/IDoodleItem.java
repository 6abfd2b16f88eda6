package com.sysalor.editor.view.doodle.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * One step on the cutout canvas, in picture coordinates.
 */
public interface IDoodleItem {
    /** Where the item sits in the picture. */
    PointF getLocation();

    /** Whether the user can pick the item up and move it (text and bitmap items). */
    boolean isDoodleEditable();

    /**
     * Applies the step to the cutout as it was before it: returns the cutout after the step
     * (the same bitmap changed in place, or a new one).
     */
    Bitmap apply(Bitmap cutout);

    /** Draws what the step shows while it is still being made. */
    void drawPreview(Canvas canvas);
}
