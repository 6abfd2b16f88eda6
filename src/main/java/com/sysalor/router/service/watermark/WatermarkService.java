package com.sysalor.router.service.watermark;

import android.content.Context;
import android.widget.PopupWindow;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import callbacks.ClickCallback;

public interface WatermarkService {
    /**
     * Suspend function; the WatermarkConfig arrives through the continuation.
     */
    @Nullable
    Object getWatermarkConfig(@NotNull Continuation<? super WatermarkConfig> continuation);

    @NotNull
    PopupWindow getExportPopupWindow(@NotNull Context context, @NotNull ClickCallback clickCallback, @NotNull ClickCallback sure);
}
