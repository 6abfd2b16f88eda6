package app.request.tracker

import com.bumptech.glide.manager.ConnectivityMonitor

/** Passes a connectivity change on to every listener the tracker holds. */
class ConnectivityCallback(private val tracker: RequestTracker) : ConnectivityMonitor.ConnectivityListener {

    override fun onConnectivityChanged(isConnected: Boolean) {
        // A copy, so a listener may remove itself while being told.
        @Suppress("UNCHECKED_CAST")
        val listeners = synchronized(tracker) {
            ArrayList(tracker.pendingRequests as Set<ConnectivityMonitor.ConnectivityListener>)
        }
        for (listener in listeners) {
            listener.onConnectivityChanged(isConnected)
        }
    }
}
