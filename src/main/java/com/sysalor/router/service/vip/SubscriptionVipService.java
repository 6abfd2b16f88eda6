/*
 * Contract for VIP subscription flows: it refreshes VIP info and opens main, propaganda and
 * promotion screens, each either from an Activity with a request code or from a Fragment with a
 * repair image type. It also builds matching Intent-to-Boolean result launchers, shows a guide,
 * and reads or consumes a free AI count through Kotlin continuations.
 */
package com.sysalor.router.service.vip;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sysalor.router.launcher.BaseActivityResultLauncher;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SubscriptionVipService {
    void updateVipInfo();

    void toVipActivityForResult(@NotNull Fragment fragment, int source, int repairImageType);

    /**
     * Activity overloads take an explicit requestCode, while the Fragment overloads carry none.
     */
    void toVipActivity(@NotNull Activity context, int requestCode, int source);

    void toVipPropagandaActivity(@NotNull Activity context, int requestCode, int source);

    void toVipPropagandaActivityForResult(@NotNull Fragment fragment, int source, int repairImageType);

    void toVipPromotionActivity(@NotNull Activity context, int requestCode, int source);

    void toVipPromotionActivityForResult(@NotNull Fragment fragment, int source, int repairImageType);

    @NotNull
    BaseActivityResultLauncher<Intent, Boolean> mainSubVipLauncher(@NotNull ActivityResultCaller registry);


    /**
     * Same launcher shape as the main one, so callers can swap screen kinds without changing
     * result handling.
     */
    @NotNull
    BaseActivityResultLauncher<Intent, Boolean> propagandaSubVipLauncher(@NotNull ActivityResultCaller registry);

    @NotNull
    BaseActivityResultLauncher<Intent, Boolean> promotionSubVipLauncher(@NotNull ActivityResultCaller registry);

    /**
     * revokedCallback is nullable, so callers that need no notice may pass null.
     */
    void showVipGuide(@NotNull FragmentManager fragmentManager, @Nullable Function0<Unit> revokedCallback);

    @Nullable
    Object getAiFreeTimes(@NotNull Continuation<? super Integer> continuation);

    /**
     * Resolves with Unit through the continuation, so completion is the only signal it gives.
     */
    @Nullable
    Object consumeAiFreeTimes(@NotNull Continuation<? super Unit> continuation);


}
