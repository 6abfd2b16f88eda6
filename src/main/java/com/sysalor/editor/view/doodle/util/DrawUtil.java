package com.sysalor.editor.view.doodle.util;

/**
 * Geometry helpers for the cutout canvas.
 */
public final class DrawUtil {
    private DrawUtil() {
    }

    /** The angle of the line from (px, py) to (x, y), in degrees 0..360, 0 pointing right. */
    public static float computeAngle(float px, float py, float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - py, x - px));
        return (float) (degrees < 0 ? degrees + 360 : degrees);
    }
}
