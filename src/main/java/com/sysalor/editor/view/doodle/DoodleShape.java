package com.sysalor.editor.view.doodle;

/**
 * What a trace draws; the cutout tools draw free-hand.
 */
public enum DoodleShape {
    HAND_WRITE
}
