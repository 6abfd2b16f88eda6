/*
 * Exposes a lazily built singleton whose video DAO is itself created lazily, so neither object
 * exists until it is first used.
 */
package com.prirara.retouch.repositorys.video;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class VideoDbRepository {
    public static final Lazy instance = LazyKt.lazy(VideoDbRepository$Companion$instance$2.INSTANCE);
    public final Lazy videoDao;

    public VideoDbRepository() {
        this.videoDao = LazyKt.lazy(VideoDbRepository$videoDao$2.INSTANCE);
    }
}
