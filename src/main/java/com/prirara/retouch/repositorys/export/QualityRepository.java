package com.prirara.retouch.repositorys.export;

import kotlin.LazyKt;

/**
 * save export of quality repository
 */
public final class QualityRepository {

    static {
        // Creating the Lazy does not run its initializer.
        LazyKt.lazy(QualityRepositoryInstance.INSTANCE);
    }

}
