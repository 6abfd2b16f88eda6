package k4

/** A value kept by a string-keyed cache. */
open class CacheValue
