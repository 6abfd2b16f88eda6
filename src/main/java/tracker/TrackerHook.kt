package tracker

/** A lifecycle that listeners are added to; an added listener is started at once. */
interface TrackerHook {
    fun start(permissionListener: LifecycleListener)
}
