package cache;



/**
 * Cache of k4.h_2 entries keyed by a format string.
 */
public interface ObjectCache {
    void put(String format, k4.h_2 data);
    k4.h_2 get(String format);
    void release();
}
