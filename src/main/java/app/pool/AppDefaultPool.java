/*
 * A FileCountLimit subclass built with 2, exposed through static shared members: a Default
 * instance, a DefaultCacheId string and an insertion-ordered cacheMap.
 */
package app.pool;

import com.bumptech.glide.load.engine.bitmap_recycle.FileCountLimit;

import java.util.LinkedHashMap;

public final class AppDefaultPool extends FileCountLimit {
    public static final AppDefaultPool Default;
    public static final String DefaultCacheId;
    public static final LinkedHashMap cacheMap;

    static {
        Default = new AppDefaultPool(2);
        DefaultCacheId = "app_default_id";
        // LinkedHashMap iterates in insertion order; the raw type leaves key and value types
        // unchecked.
        cacheMap = new LinkedHashMap<>();
    }

    public AppDefaultPool(int i) {
        super(i);
    }
}
