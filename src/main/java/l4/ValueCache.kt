package l4

/** A cache of values by string key. */
interface ValueCache {
    fun get(key: String?): k4.CacheValue?

    fun put(key: String?, value: k4.CacheValue?)
}
