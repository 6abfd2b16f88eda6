package com.sysalor.editor.view.doodle;

import com.sysalor.editor.view.doodle.core.IDoodlePen;

/**
 * The tools of the cutout canvas: lasso brush, eraser, restore, refine, colour removal (smart
 * eraser), the copy tool (which keeps its source location), and the text and bitmap pens whose
 * items can be picked up.
 */
public enum DoodlePen implements IDoodlePen {
    BRUSH,
    ERASER,
    RESTORE,
    REFINE,
    COLORREMOVAL,
    COPY,
    TEXT,
    BITMAP;

    private CopyLocation copyLocation;

    public CopyLocation getCopyLocation() {
        if (this != COPY) return null;
        if (copyLocation == null) copyLocation = new CopyLocation();
        return copyLocation;
    }
}
