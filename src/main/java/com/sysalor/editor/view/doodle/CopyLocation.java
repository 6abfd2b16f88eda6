package com.sysalor.editor.view.doodle;

/**
 * The copy tool's source point, in picture coordinates.
 */
public class CopyLocation {
    public float x;
    public float y;

    public void reset() {
        x = 0;
        y = 0;
    }

    public void updateLocation(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
