/*
 * Declares calls that open screens for an image Uri from an Activity or a Fragment, where the
 * result-returning variants also carry a repair image type. It also declares a Kotlin
 * suspend-style check whose Boolean comes back through a continuation.
 */
package com.sysalor.router.service.melnotro;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MelnoTroService {
    void startMelnoTroActivity(@NotNull Activity context, @NotNull Uri path);

    /**
     * Result variants exist for both Fragment and Activity callers, and repairImageType passes
     * through as a plain int with no range fixed here.
     */
    void startMelnoTroActivityForResult(@NotNull Fragment fragment, @NotNull Uri path, int repairImageType);

    void startMelnoTroActivityForResult(@NotNull Activity context, @NotNull Uri path, int repairImageType);

    /**
     * 开始进入修复图片中的去斑
     */
    void startBlemishActivityForResult(@NotNull Fragment fragment, @NotNull Uri path, int repairImageType);

    /**
     * 开始进入修复图片中的仿制图章
     */
    void startCloneStampActivityForResult(@NotNull Fragment fragment, @NotNull Uri path, int repairImageType);


    /**
     * Kotlin suspend shape: the Boolean arrives through the continuation or as the return value,
     * hence the nullable Object.
     */
    @Nullable
    Object useServiceRetouch(@NotNull Continuation<? super Boolean> continuation);
}
