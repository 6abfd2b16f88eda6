package tracker

/** A lifecycle that listeners are removed from. */
interface RequestTracker {
    fun stop(requestTracker: LifecycleListener)
}
