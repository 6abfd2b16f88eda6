/*
 * Contract for a background-replacement editor: get and set a function mode, supply a required
 * material bitmap with an optional second one, choose an operation type and toggle stroke.
 */
package com.sysalor.editor.interfaces;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IReplaceBg {
    void setFuncMode(int i);

    void setMaterial(@NotNull Bitmap bitmap, @Nullable Bitmap bitmap2);

    int getFuncMode();

    void setOptType(int i);

    void setStrokeState(boolean z);
}
