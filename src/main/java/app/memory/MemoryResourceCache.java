/*
 * Glide LRU memory cache of resources that weighs entries by their size, tells a listener about
 * evicted resources, and shrinks on memory-trim callbacks.
 */
package app.memory;

import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.LruCache;

import com.bumptech.glide.load.Key;

public final class MemoryResourceCache extends LruCache {
    public MemoryCache.ResourceRemovedListener engine;

    public MemoryResourceCache(long size) {
        super(size);
    }

    @Override
    protected final int getSize(Object item) {
        Resource resource = (Resource) item;
        // A null resource counts as 1, so it still takes room in the size budget.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    protected final void onItemEvicted(Object key, Object old) {
        Key key2 = (Key) key;
        Resource oldValue = (Resource) old;
        MemoryCache.ResourceRemovedListener engine = this.engine;
        // Eviction is reported only when a listener is set and the removed value is not null.
        if (engine != null) {
            if (oldValue != null) {
                engine.onResourceRemoved(oldValue);
            }
        }
    }

    public final void onTrimMemory(int level) {
        // Level 40 (background) and above empties the cache; 20 to 39 (from UI hidden up) and 15
        // (running critical) halve it, reading the max size under the lock; lower levels change
        // nothing.
        if (level >= 40) {
            trimToSize(0L);
        } else if (level >= 20 || level == 15) {
            long maxSize;
            synchronized (this) {
                maxSize = getMaxSize();
            }
            trimToSize(maxSize / 2L);
        }
    }
}
