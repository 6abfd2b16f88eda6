/*
 * Process-wide holder for a string-keyed IndexBean map and the current TextLayerData. Both live in
 * static fields, so the INSTANCE accessors and direct static access read and write the same state.
 */
package com.sysalor.editor.cache;

import android.util.ArrayMap;

import com.sysalor.editor.bean.IndexBean;
import com.sysalor.editor.view.editor.layer.data.TextLayerData;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LayerCache {
    @NotNull
    public static final LayerCache INSTANCE = new LayerCache();

    @NotNull
    public final static ArrayMap<String, IndexBean> indexMap = new ArrayMap<>();

    /**
     * Returns the live map, not a copy, so entries put through it are seen by every other user.
     */
    @NotNull
    public final Map<String, IndexBean> getIndexMap() {
        return indexMap;
    }

    public static TextLayerData layerData;

    @Nullable
    public final TextLayerData getLayerData() {
        return layerData;
    }

    public final void setLayerData(@Nullable TextLayerData layerData) {
        LayerCache.layerData = layerData;
    }
}
