/*
 * Thin pass-through that hands three bitmaps and a float factor to IphotoManager's native
 * gradient-blend routine, with no checks of its own.
 */
package com.sysalor.editor.interfaces;

import android.graphics.Bitmap;

import com.brarazo.iphoto.IphotoManager;

import org.jetbrains.annotations.Nullable;

public final class GradientBlendApi {
    public final void gradientBlend(@Nullable Bitmap bitmap, @Nullable Bitmap bitmap2, @Nullable Bitmap bitmap3, float f) {
        IphotoManager.nativeGradienBlend(bitmap, bitmap2, bitmap3, f);
    }
}
