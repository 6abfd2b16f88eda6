package com.prirara.retouch.ui.fragment.gallery;

/**
 * Holds one object for a listener that must reach it later: the gallery fragment whose VIP info
 * the network receiver refreshes (kind 0), the display metrics of the memory settings (kind 2),
 * or the editor engine whose export listener the export task calls (editor).
 */
public final class GalleryFragmentHolder {
    public final Object fragment;
    public Object editor;
    public final int kind;

    public GalleryFragmentHolder(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public GalleryFragmentHolder(int kind) {
        this(null, kind);
    }
}
