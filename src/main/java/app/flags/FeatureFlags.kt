package app.flags


/**
 * Holds a set of flags together with a copy of the flag sets listed by name.
 */
class FeatureFlags(
    namedFlags: Map<String, Set<*>>,
    flags: Set<*>
) {
    @JvmField
    val activeFlags: Set<*> = flags

    @JvmField
    val namedFlags: LinkedHashMap<String, Set<*>>

    init {
        // The copy keeps the source map's order, and later changes to the passed map do not reach
        // it; the sets themselves are shared.
        val copy = LinkedHashMap<String, Set<*>>()
        for ((name, set) in namedFlags) {
            copy[name] = set
        }
        this.namedFlags = copy
    }

    companion object {
        /**
         * Default instance with no active flags.
         */
        @JvmField
        val DEFAULT = FeatureFlags(emptyMap(), emptySet<Any>())
    }
}
