package com.prirara.retouch.repositorys.home;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class HomeDraftProjectRepository {

    /**
     * Built on first access, not at class load.
     */
    public static final Lazy instance = LazyKt.lazy(HomeDraftProjectRepository$Companion$instance$2.INSTANCE);

    public static Object getProjectDraftLists(Continuation continuation) {
        // Suspends; the draft list is built on Dispatchers.b and returned through the
        // continuation.
        return BuildersKt.withContext(Dispatchers.b, new HomeDraftProjectRepository$getProjectDraftLists$2(null), continuation);
    }
}
