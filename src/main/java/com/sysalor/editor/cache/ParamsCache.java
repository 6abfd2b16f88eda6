/*
 * Static slot for one AdjustParams shared across the process. The INSTANCE getter and setter both
 * work on the same static field, which stays null until it is set.
 */
package com.sysalor.editor.cache;

import com.sysalor.editor.view.editor.params.AdjustParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParamsCache {
    @NotNull
    public static final ParamsCache INSTANCE = new ParamsCache();

    public static AdjustParams adjustParams;

    @Nullable
    public final AdjustParams getAdjustParams() {
        return adjustParams;
    }

    public final void setAdjustParams(@Nullable AdjustParams adjustParams) {
        ParamsCache.adjustParams = adjustParams;
    }

}
