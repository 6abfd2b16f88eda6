package com.prirara.retouch.viewmodels.home;

import androidx.lifecycle.ViewModel;

import callbacks.ClickCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class HomeProjectDraftViewModel extends ViewModel {
    public final ArrayList drafts = new ArrayList<>();

    public final Object getProjectDraftLists(Continuation continuation) {
        // Runs the draft loading block on Dispatchers.b and returns whatever withContext gives
        // back, including the suspended marker.
        return BuildersKt.withContext(Dispatchers.b, new HomeProjectDraftViewModel$getProjectDraftLists$2(this, null), continuation);
    }

    public static Object downloadImageToPublicDirectory(ArrayList arrayList, ClickCallback clickCallback, Continuation continuation) {
        Object D = BuildersKt.withContext(Dispatchers.b, new HomeProjectDraftViewModel$downloadImageToPublicDirectory$2(arrayList, clickCallback, null), continuation);
        // The suspended marker must pass through unchanged so the caller waits for the result. Any
        // finished result is reduced to Unit.
        return D == CoroutineSingletons.COROUTINE_SUSPENDED ? D : Unit.INSTANCE;
    }

    public static Object getShareImageUris(List list, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.b, new HomeProjectDraftViewModel$getShareImageUris$2(list, null), continuation);
    }
}
