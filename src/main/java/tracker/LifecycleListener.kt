package tracker

/** Told when the lifecycle it was added to starts. */
interface LifecycleListener {
    fun onStart()
}
