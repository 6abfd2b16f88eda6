package com.sysalor.editor.view.doodle.core;

/**
 * A tool of the cutout canvas.
 */
public interface IDoodlePen {
}
