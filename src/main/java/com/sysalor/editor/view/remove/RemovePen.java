package com.sysalor.editor.view.remove;

/**
 * The tools of the removal canvas: marking what to remove, erasing marks, the clone stamp (which
 * keeps its source location) and the blemish brush.
 */
public enum RemovePen {
    BRUSH,
    ERASER,
    COPY,
    BLEMISH_BRUSH;

    private CopyLocation copyLocation;

    public CopyLocation getCopyLocation() {
        if (this != COPY) return null;
        if (copyLocation == null) copyLocation = new CopyLocation();
        return copyLocation;
    }
}
