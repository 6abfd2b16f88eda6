package p3

/** Marks a cache that can be handed to the caches' registry. */
interface CacheMarker
