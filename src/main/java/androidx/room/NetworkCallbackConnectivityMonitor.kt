/*
 * Keeps isConnected in step with the default network. register seeds the flag from the active
 * network and installs the callback. The callback's onAvailable and onLost feed
 * onConnectivityChange, which tells the listener only on a real change.
 */
package androidx.room

import android.net.ConnectivityManager
import android.net.Network
import com.bumptech.glide.manager.ConnectivityMonitor
import com.bumptech.glide.util.GlideSuppliers

/** Watches the default network (API 24 and up) and reports whether one is connected. */
class NetworkCallbackConnectivityMonitor(
    private val connectivityManager: GlideSuppliers.GlideSupplier<ConnectivityManager>,
    private val listener: ConnectivityMonitor.ConnectivityListener,
) {
    @Volatile
    var isConnected = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            onConnectivityChange(true)
        }

        override fun onLost(network: Network) {
            onConnectivityChange(false)
        }
    }

    private fun onConnectivityChange(connected: Boolean) {
        val wasConnected = isConnected
        isConnected = connected
        // Repeated events of one state are dropped: two onAvailable calls in a row notify once.
        if (wasConnected != connected) {
            listener.onConnectivityChanged(connected)
        }
    }

    fun register(): Boolean {
        // Seeding first means that when a network is already up, the first onAvailable is a no-op.
        isConnected = connectivityManager.get().activeNetwork != null
        return try {
            connectivityManager.get().registerDefaultNetworkCallback(networkCallback)
            true
        } catch (e: RuntimeException) {
            false
        }
    }

    fun unregister() {
        connectivityManager.get().unregisterNetworkCallback(networkCallback)
    }
}
