/*
 * Contract for remote configuration: it reads a dynamic face config and named booleans with a
 * default, both through Kotlin continuations, and declares two refresh calls that return nothing.
 */
package com.sysalor.router.service.remote;

import com.sysalor.router.bean.DynamicFaceBean;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RemoteConfigService {
    @Nullable
    Object getDynamicConfig(@NotNull Continuation<? super DynamicFaceBean> continuation);

    void updateFirebaseRemoteConfig();

    @Nullable
    Object getBoolean(@NotNull String fieldsName, boolean defValue, @NotNull Continuation<? super Boolean> continuation);


    void updateEnergyRemoteConfig();
}
