package com.obsavel.libenjoyvideoeditor.aeengine;

public abstract class ConfigCaches {

    // -------------------- 缓存 --------------------
    public static final kotlin.Lazy effectConfigCache;

    static {
        // theme and text caches are created lazily but not kept here
        kotlin.LazyKt.lazy(ConfigCacheKt$themeConfigCache$2.INSTANCE);
        kotlin.LazyKt.lazy(ConfigCacheKt$textConfigCache$2.INSTANCE);
        // Built on the first read of its value, not when this class loads.
        effectConfigCache = kotlin.LazyKt.lazy(ConfigCacheKt$effectConfigCache$2.INSTANCE);
    }

}
