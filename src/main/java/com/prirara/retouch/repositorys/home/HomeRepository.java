package com.prirara.retouch.repositorys.home;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The repository of the homepage
 */
public final class HomeRepository {
    /**
     * Built on first access to instance, not at class load.
     */
    public static final Lazy instance = LazyKt.lazy(HomeRepositoryInstance.INSTANCE);
}
