package com.obsavel.libenjoyvideoeditor.aeengine;

public abstract class ConfigCaches {

    // -------------------- 缓存 --------------------
    public static final kotlin.Lazy<java.util.HashMap<String, EEFxConfig>> effectConfigCache;

    static {
        // theme and text caches are created lazily but not kept here
        kotlin.LazyKt.lazy(java.util.HashMap::new);
        kotlin.LazyKt.lazy(java.util.HashMap::new);
        // Built on the first read of its value, not when this class loads.
        effectConfigCache = kotlin.LazyKt.lazy(java.util.HashMap::new);
    }

}
