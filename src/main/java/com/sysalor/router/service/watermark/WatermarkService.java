/*
 * Contract that loads a WatermarkConfig through a Kotlin continuation and builds an export
 * PopupWindow for a Context with two Unit-returning callbacks, clickCallback and sure.
 */
package com.sysalor.router.service.watermark;

import android.content.Context;
import android.widget.PopupWindow;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface WatermarkService {
    @Nullable
    Object getWatermarkConfig(@NotNull Continuation<? super WatermarkConfig> continuation);

    @NotNull
    PopupWindow getExportPopupWindow(@NotNull Context context, @NotNull Function0<Unit> clickCallback, @NotNull Function0<Unit> sure);
}
