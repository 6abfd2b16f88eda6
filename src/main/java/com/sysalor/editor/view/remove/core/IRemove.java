package com.sysalor.editor.view.remove.core;

/**
 * The removal canvas as its listener sees it.
 */
public interface IRemove {
    /** The brush size, in screen pixels. */
    void setSize(float size);

    float getSize();
}
