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
    public static final Lazy instance = LazyKt.lazy(HomeDraftProjectRepositoryInstance.INSTANCE);

    public static Object getProjectDraftLists(Continuation continuation) {
        // Suspends; the draft list is built on the IO dispatcher and returned through the
        // continuation.
        return ProjectDraftLoader.INSTANCE.getProjectDraftLists(continuation);
    }
}
