/*
 * Tracks network connectivity through the platform's connectivity broadcast. register reads the
 * current state as a baseline, then registers the receiver. Each broadcast re-reads the state and
 * calls the listener only when it differs from isConnected, the value both paths share. unregister
 * removes the receiver.
 */
package app.request.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.bumptech.glide.manager.ConnectivityMonitor
import com.bumptech.glide.util.GlideSuppliers

/** Watches connectivity broadcasts (before API 24) and reports whether a network is connected. */
class LegacyConnectivityMonitor(
    private val context: Context,
    private val connectivityManager: GlideSuppliers.GlideSupplier<ConnectivityManager>,
    private val listener: ConnectivityMonitor.ConnectivityListener,
) {
    /**
     * Volatile, so a read on another thread sees the receiver's latest write.
     */
    @Volatile
    var isConnected = false

    @Suppress("DEPRECATION")
    private fun currentlyConnected(): Boolean {
        return try {
            connectivityManager.get().activeNetworkInfo?.isConnected == true
        } catch (e: RuntimeException) {
            // Treated as connected when the state can't be read.
            true
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val wasConnected = isConnected
            isConnected = currentlyConnected()
            if (wasConnected != isConnected) {
                listener.onConnectivityChanged(isConnected)
            }
        }
    }

    @Suppress("DEPRECATION")
    fun register(): Boolean {
        // Set before registering, so a broadcast that only repeats the current state does not call
        // the listener.
        isConnected = currentlyConnected()
        return try {
            context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            true
        } catch (e: SecurityException) {
            false
        }
    }

    fun unregister() {
        context.unregisterReceiver(receiver)
    }
}
