package com.sysalor.editor.view.doodle;

/**
 * The colour lasso traces are drawn in.
 */
public class DoodleColor {
    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
