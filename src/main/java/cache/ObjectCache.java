package cache;

import storage.CacheValue;

/**
 * Cache of CacheValue entries keyed by a format string.
 */
public interface ObjectCache {
    void put(String format, CacheValue data);
    CacheValue get(String format);
    void release();
}
