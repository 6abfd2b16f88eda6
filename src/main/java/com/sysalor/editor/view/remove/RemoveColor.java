package com.sysalor.editor.view.remove;

/**
 * The colour strokes on the removal mask are shown in.
 */
public class RemoveColor {
    private final int color;

    public RemoveColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
