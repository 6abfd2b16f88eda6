/*
 * Exposes one shared instance built with the argument 2; the constructor only forwards its
 * argument to the parent.
 */
package com.obsavel.libenjoystore.db;

public final class TwoSlotBitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.FileCountLimit {
    public static final TwoSlotBitmapPool instance = new TwoSlotBitmapPool(2);

    public TwoSlotBitmapPool(int i) {
        super(i);
    }
}
