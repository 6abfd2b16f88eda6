package cache;



/**
 * Cache of k4.CacheValue entries keyed by a format string.
 */
public interface ObjectCache {
    void put(String format, k4.CacheValue data);
    k4.CacheValue get(String format);
    void release();
}
