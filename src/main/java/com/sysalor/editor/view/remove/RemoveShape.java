package com.sysalor.editor.view.remove;

/**
 * What a stroke draws: a free-hand line, or a shape spanned from the down point to the current one.
 */
public enum RemoveShape {
    HAND_WRITE,
    RECT,
    CIRCLE
}
