package app.memory;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.Resource;

import app.util2.SizeCache;

import options.Key;

public final class MemoryResourceCache extends SizeCache {
    public LogCategories engine;

    public MemoryResourceCache(long size) {
        super(size);
    }

    /**
     * A null resource counts as size 1.
     */
    @Override
    public final int sizeOf(Object item) {
        Resource resource = (Resource) item;
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void entryRemoved(Object key, Object old) {
        Key key2 = (Key) key;
        Resource oldValue = (Resource) old;
        LogCategories engine = this.engine;
        if (engine != null) {
            if (oldValue != null) {
                ((Engine) engine).resourceRecycler.recycle(oldValue, true);
            }
        }
    }

    public final void onTrimMemory(int level) {
        // Level 40 or above empties the cache, and 20 to 39 or exactly 15 halves it; for example,
        // 100 MB becomes 50 MB. Other levels leave it unchanged.
        if (level >= 40) {
            trimToSize(0L);
        } else if (level >= 20 || level == 15) {
            long maxSize;
            synchronized (this) {
                maxSize = this.maxSize;
            }
            trimToSize(maxSize / 2L);
        }
    }
}
