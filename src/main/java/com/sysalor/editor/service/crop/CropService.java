/*
 * Declares two Fragment factories for cropping: one built from a result Uri and one for ratio
 * cropping of a Uri.
 */
package com.sysalor.editor.service.crop;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public interface CropService {
    /**
     * 裁剪
     * 替换
     */
    @NotNull
    Fragment cropMainFragment(@NotNull Uri resultUri);

    /**
     * 裁剪
     * 替换
     */
    @NotNull
    Fragment cropRatioFragment(@NotNull Uri uri);
}
